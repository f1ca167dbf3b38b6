/*
 * Memberless class; ISnapshotCollection.micVolSetting takes it as its nullable argument.
 */
package com.pelraren.userbehavior.entity.snapshot

class MicVolSetting
