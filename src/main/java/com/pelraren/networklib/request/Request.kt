/*
 * Wraps an RxJava Observable so callers can chain lifecycle binding and retry onto it, then
 * subscribe with a chosen delivery thread. Each builder method replaces the stored stream with a
 * wrapped one and returns the same Request, so the wrappers nest in the order they are called.
 * Every terminal method reads the observable property, which adds io subscription and
 * unsubscription. It then picks an observeOn scheduler, subscribes, and returns the Disposable to
 * the caller. Each terminal call makes its own subscription to the stream.
 */
package com.pelraren.networklib.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.pelraren.networklib.callback.ISimpleCallback
import com.pelraren.networklib.request.retry.RetryWithDelay
import com.pelraren.rxlifecycle.LifecycleManager

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class Request<T> constructor(private var mObservable: Observable<T>?) {
    /**
     * Read only by the observable getter; defaults to true.
     */
    private var cacheEnable = true

    init {
        // Fails fast with OBSERVABLE_EMPTY, so the later !! dereferences in the builder methods
        // start from a non-null stream.
        if (mObservable == null) throw NullPointerException(OBSERVABLE_EMPTY)
    }

    /**
     * 是否缓存
     */
    fun cacheEnable(enable: Boolean): Request<T> {
        cacheEnable = enable
        return this
    }

    /**
     * 使用该方法后Activity销毁网络请求自动断开连接
     */
    @JvmOverloads
    fun bindLifecycle(
        lifecycleOwner: LifecycleOwner?,
        event: Lifecycle.Event? = null
    ): Request<T> {
        if (lifecycleOwner != null) {
            // A null owner leaves the request unbound.
            mObservable = if (event == null) LifecycleManager.bindLife(mObservable!!, lifecycleOwner)
            else LifecycleManager.bindLife(mObservable!!, lifecycleOwner, event)
        }
        return this
    }

    /**
     * 使用该方法后Activity销毁网络请求自动断开连接
     */
    fun bindLifecycleAutoDestroy(lifecycleOwner: LifecycleOwner?): Request<T> {
        if (lifecycleOwner != null)
            // Same pattern as bindLifecycle: the stream is replaced by what
            // LifecycleManager.bindLifeAutoDestroy returns, and a null owner leaves it unchanged.
            mObservable = LifecycleManager.bindLifeAutoDestroy(mObservable!!, lifecycleOwner)
        return this
    }

    /**
     * 最大重试次数
     */
    fun retry(times: Int): Request<T> {
        // retryWhen wraps everything chained so far, so calling retry after bindLifecycle retries
        // the lifecycle-bound stream; times is handed to RetryWithDelay unchanged.
        mObservable = mObservable!!.retryWhen(RetryWithDelay(times))
        return this
    }

    /**
     * 发起网络请求
     */
    fun start(): Disposable {
        // Emitted values are discarded and errors are only printed, but the returned Disposable
        // still allows cancelling.
        return observable.observeOn(Schedulers.io())
            .subscribe({ }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * 在子线程中获取网络请求返回
     *
     * @param listener 监听器
     */
    fun newThread(listener: ISimpleCallback<T>): Disposable {
        // The newThread scheduler gives this subscription its own new thread for delivery, whereas
        // io draws from the shared io pool.
        return observable.observeOn(Schedulers.newThread())
            .subscribe({ t -> listener.onSuccess(t) }, { throwable -> listener.onError(throwable) })
    }

    /**
     * 在子线程中获取网络请求返回
     *
     * @param listener 监听器
     */
    fun io(listener: ISimpleCallback<T>): Disposable {
        return observable.observeOn(Schedulers.io())
            .subscribe({ t -> listener.onSuccess(t) }, { throwable -> listener.onError(throwable) })
    }

    /**
     * 在主线程中获取网络请求返回
     * @param listener 监听器
     */
    fun main(listener: ISimpleCallback<T>): Disposable {
        return observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t -> listener.onSuccess(t) }, { throwable -> listener.onError(throwable) })
    }

    /**
     * 在子线程中获取网络请求返回
     * @param onSuccess 成功结果
     * @param onError 失败结果
     */
    @JvmOverloads
    fun newThread(
        onSuccess: ((T) -> Unit),
        onError: ((Throwable) -> Unit)? = null
    ): Disposable {
        // When onError is null, the error lambda does nothing, so failures are dropped without any
        // report; values still go to onSuccess on a new thread.
        return observable.observeOn(Schedulers.newThread())
            .subscribe({ t -> onSuccess(t) }, { throwable -> if (onError != null) onError(throwable) })
    }

    /**
     * 在子线程中获取网络请求返回
     *
     * @param onSuccess 成功结果
     * @param onError 失败结果
     */
    @JvmOverloads
    fun io(
        onSuccess: ((T) -> Unit),
        onError: ((Throwable) -> Unit)? = null
    ): Disposable {
        return observable.observeOn(Schedulers.io())
            .subscribe({ t -> onSuccess(t) }, { throwable -> if (onError != null) onError(throwable) })
    }

    /**
     * 在主线程中获取网络请求返回
     * @param onSuccess 成功结果
     * @param onError 失败结果
     */
    @JvmOverloads
    fun main(
        onSuccess: ((T) -> Unit),
        onError: ((Throwable) -> Unit)? = null
    ): Disposable {
        // Delivery happens on the Android main thread, so onSuccess may touch views directly.
        return observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t -> onSuccess(t) }, { throwable -> if (onError != null) onError(throwable) })
    }

    /**
     * Recomputed on every access, so each terminal call gets a freshly scheduled chain over
     * whatever the stream is at that moment.
     */
    val observable: Observable<T>
        get() {
            // The local copy shadows the field so that the smart cast holds even though the field
            // is a mutable var.
            val mObservable = mObservable ?: throw NullPointerException(OBSERVABLE_EMPTY)
            // Both branches apply the same subscribeOn(io) and unsubscribeOn(io); with caching on
            // they go through compose with an ObservableTransformer, with it off they are applied
            // directly.
            return if (!cacheEnable) {
                mObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            } else {
                mObservable.compose(ObservableTransformer<T, T> { upstream ->
                    upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                })
            }
        }

    companion object {
        private const val OBSERVABLE_EMPTY = "observable is null"
    }
}
