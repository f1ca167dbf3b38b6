/*
 * Memberless class; ISnapshotCollection.deviceControlSetting takes it as its nullable argument.
 */
package com.pelraren.userbehavior.collection.snapshot

class DeviceControlSetting
