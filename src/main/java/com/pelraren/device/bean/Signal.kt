/*
 * Immutable holder of three nullable strings: name, source and sw.
 */
package com.pelraren.device.bean

data class Signal(val name: String?, val source: String?, val sw: String?)
