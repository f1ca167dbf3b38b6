/*
 * Wrappers that run a block and turn any Throwable into null or a default. They either report the
 * error to an IErrorCallBack with the tag THROWABLE or log it under "GmuiApi".
 */
package com.pelraren.gmuiapi

import com.pelraren.utils.KLog

internal fun <T> catchWithListener(apiFun: () -> T?, errorListener: IErrorCallBack? = null): T? {
    return try { apiFun() } catch (e: Throwable) { errorListener?.onError(e, IErrorCallBack.THROWABLE); null }
}

/**
 * A null result is also replaced by defaultValue, so this overload never returns null.
 */
internal fun <T> catchWithListener(apiFun: () -> T?, defaultValue: T, errorListener: IErrorCallBack? = null): T {
    return try { apiFun() ?: defaultValue } catch (e: Throwable) { errorListener?.onError(e, IErrorCallBack.THROWABLE); defaultValue }
}

/**
 * A block that returns null and a block that throws both give null here.
 */
internal fun <T> simpleCatch(apiFun: () -> T?): T? =
    runCatching { apiFun() }.onFailure { KLog.e("GmuiApi", "$it") }.getOrElse { null }

/**
 * The trailing elvis also turns a successful null result into defaultValue.
 */
internal fun <T> simpleCatch(apiFun: () -> T?, defaultValue: T): T =
    runCatching { apiFun() }.onFailure { KLog.e("GmuiApi", "$it") }.getOrElse { defaultValue } ?: defaultValue

/**
 * The same helpers called on the block itself: { ... }.catchWithListener(listener), { ... }.simpleCatch().
 */
@JvmName("catchWithListenerOf")
internal fun <T> (() -> T?).catchWithListener(errorListener: IErrorCallBack?): T? = catchWithListener(this, errorListener)

@JvmName("simpleCatchOf")
internal fun <T> (() -> T?).simpleCatch(): T? = simpleCatch(this)
