package com.pelraren.networklib.request.retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: resubscribes up to maxRetries times, each after a delay, then passes the error on.
 */
class RetryWithDelay(private val maxRetries: Int) : Function<Observable<Throwable>, ObservableSource<*>> {
    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        var retryCount = 0
        return errors.flatMap { throwable ->
            if (++retryCount <= maxRetries) Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            else Observable.error<Any>(throwable)
        }
    }

    companion object {
        private const val RETRY_DELAY_MILLIS = 1000L
    }
}
