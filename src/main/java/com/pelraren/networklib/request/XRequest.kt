package com.pelraren.networklib.request

import io.reactivex.Observable

/**
 * Entry of the Rx request wrapper: XRequest.create(observable).io(listener).
 */
object XRequest {
    @JvmStatic
    fun <T> create(observable: Observable<T>): Request<T> = Request(observable)
}
