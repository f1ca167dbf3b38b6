package com.pelraren.networklib.entity

/**
 * The server's envelope: code 200 with data means success.
 */
class HttpResult<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
