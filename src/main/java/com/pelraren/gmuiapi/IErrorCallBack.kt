/*
 * Callback for failures with an int tag; the default onError only prints the stack trace.
 */
package com.pelraren.gmuiapi

interface IErrorCallBack {

    companion object {
        const val NO_ERROR = 0
        const val EXCEPTION = 1
        const val VERSIONERROR = 2
        const val THROWABLE = 3
    }

    fun onError(throwable: Throwable?, tag: Int = NO_ERROR) {
        throwable?.printStackTrace()
    }
}
