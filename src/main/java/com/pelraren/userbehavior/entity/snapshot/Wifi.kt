/*
 * Aliases commondr's hardwareio Wifi so ISnapshotCollection.wifi can name it here.
 */
package com.pelraren.userbehavior.entity.snapshot

typealias Wifi = com.pelraren.commondr.entity.hardwareio.Wifi
