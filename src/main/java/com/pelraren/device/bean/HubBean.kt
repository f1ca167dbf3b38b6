/*
 * Immutable value holding a model, battery flag and Signal list.
 */
package com.pelraren.device.bean

data class HubBean(val model: String?, val isBattery: Boolean, val signal: List<Signal>)
