/*
 * Runs a callback later, periodically or once, by wrapping RxJava timer, interval and just
 * sources. Work is subscribed on the io scheduler, and results are usually observed on the Android
 * main thread. Every scheduling helper returns the Disposable from subscribe. Callers can cancel
 * it with rxDispose or collect it in the shared compositeDisposable through addDisposable.
 * Depending on the helper, errors are printed, passed to an error lambda, or dropped.
 */
package com.pelraren.atmosphere.util

import com.pelraren.gmuiapi.simpleCatch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Shared container filled by addDisposable, which replaces it with a new one whenever it is null
 * or already disposed.
 */
var compositeDisposable: CompositeDisposable? = null

/**
 * 释放Disposable
 */
fun rxDispose(dispose: Disposable?) {
    // The comparison is true only for a non-null, live Disposable, so null or already disposed
    // input is skipped, and the smart cast allows dispose() without a safe call.
    if (dispose?.isDisposed==false) {
        dispose.dispose()
    }
}

    /**
 * 从子线程发送到主线程
 */
fun postToMain(time:Long,timeUnit: TimeUnit, action: () -> Unit) =
    Observable.timer(time, timeUnit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            action()
        }, {
            it?.printStackTrace()
        })

/**
 * 从子线程周期性发送到主线程
 */
fun postToMainPeriod(delay:Long,period:Long, action: () -> Unit) =
    Observable.interval(delay, period, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Interval never completes, so action keeps running on every tick until the returned
            // Disposable is disposed.
            action()
        }, {
            it?.printStackTrace()
        })

/**
 * 从子线程发送到主线程
 */
fun postToMain(action: () -> Unit) =
    Observable.just("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // The empty string is only a trigger; action runs once on the main thread,
            // asynchronously even when the caller is already on it.
            action()

        }, {
            it?.printStackTrace()
        })

/**
 * 延时执行
 */
fun postMainDelay(delay: Long, action: () -> Unit) =
    Observable.timer(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            action()
        }, {
            it?.printStackTrace()
        })

/**
 * 添加rx对象到CompositeDisposable
 */
fun addDisposable(disposable: Disposable?) {
    simpleCatch {
        // The safe-call comparison is true for both null and disposed, so a fresh container is
        // created, because RxJava disposes anything added to a disposed CompositeDisposable right
        // away.
        if (compositeDisposable?.isDisposed != false || compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        disposable?.let { compositeDisposable?.add(it) }
    }
}

fun rxSetPosDelay(delay: Long,timeUnit: TimeUnit, action: () -> Unit, error:()->Unit) =
    Observable.timer(delay, timeUnit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            action()
        }, {
            // The error lambda receives no Throwable, so the cause is lost.
            error()
        })
fun rxSetPosDelayIo(time: Long, action: () -> Unit) =
    Observable.timer(time, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({
            // Both subscribe and observe use io, so action runs on a background thread, and the
            // empty error handler swallows failures.
            action()
        }, {
        })

fun rxSetPosDelayMain(action: () -> Unit) =
    Observable.timer(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Even with zero delay, the timer emits asynchronously, so action runs on the main
            // thread after the caller returns.
            action()
        }, {
        })

/**
 * 按固定间隔在主线程执行
 */
fun rxSetIntervalTimer(time: Long, timeUnit: TimeUnit, action: (Long) -> Unit, error:()->Unit) =
    Observable.interval(time,timeUnit).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({
            // The tick count starts at 0 after the first interval and rises by one each interval.
            action(it)
        }, {
            error()
        })
