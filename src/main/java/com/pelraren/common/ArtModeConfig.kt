/*
 * Art mode key, two mode values and a reassignable package name.
 */
package com.pelraren.common

object ArtModeConfig {
    const val KEY = "ArtMode"
    const val WALL_PAPER_MODE = 1
    const val WALL_SHADING_MODE = 2

    var PKG = "com.pelraren.atmosphere"
}
