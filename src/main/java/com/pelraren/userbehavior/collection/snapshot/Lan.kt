/*
 * Lets snapshot code name commondr's hardwareio LAN type as Lan, as ISnapshotCollection.lan does.
 */
package com.pelraren.userbehavior.collection.snapshot

typealias Lan = com.pelraren.commondr.entity.hardwareio.LAN
