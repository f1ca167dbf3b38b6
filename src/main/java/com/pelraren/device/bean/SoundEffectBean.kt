/*
 * Immutable name and integer value pair, equal when both fields match.
 */
package com.pelraren.device.bean

data class SoundEffectBean(val name: String, val value: Int)
