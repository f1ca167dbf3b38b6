/*
 * Memberless class; ISnapshotCollection.eyeCareSetting takes it as its nullable argument.
 */
package com.pelraren.userbehavior.entity.snapshot

class EyeCareSetting
