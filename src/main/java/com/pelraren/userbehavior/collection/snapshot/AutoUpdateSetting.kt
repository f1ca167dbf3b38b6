/*
 * Memberless class; ISnapshotCollection.autoUpdateSetting takes it as its nullable argument.
 */
package com.pelraren.userbehavior.collection.snapshot

class AutoUpdateSetting
