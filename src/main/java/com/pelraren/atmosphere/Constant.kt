package com.pelraren.atmosphere

object Constant {
    /**
     * The folder of the downloaded videos, in the app's own storage; names are appended directly.
     */
    val PATH_TEMP: String
        get() = App.instance.filesDir.path + "/atmosphere/"
}
