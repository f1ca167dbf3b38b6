/*
 * Moves work onto RxJava schedulers so the caller does not wait for the consumer. io(consumer) and
 * new(consumer) behave the same way: they emit 0, deliver it to the consumer on the io scheduler,
 * and print and log any error. The value form of io skips null and empty strings and logs errors
 * at debug level. delay emits 0 after the given milliseconds on a new thread.
 */
package com.pelraren.commondr.util

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RxUtils {
    fun io(consumer: Consumer<Any>) {
        Observable.just(0).observeOn(Schedulers.io()).subscribe(consumer) { throwable ->
            throwable.printStackTrace()
            LogUtils.e("Error: " + throwable?.message)
        }
    }
    private const val TAG = "RxUtils"

    fun new(consumer: Consumer<Any>){
        Observable.just(0).observeOn(Schedulers.io()).subscribe(consumer) { throwable ->
            throwable.printStackTrace()
            LogUtils.e("Error: " + throwable?.message)
        }
    }

    fun <T> io(value:T?,consumer: Consumer<T>) {
        if(value == null){
            return
        }
        if(value is String){
            if(value.isEmpty()){
                return
            }
        }
        Observable.just(value).observeOn(Schedulers.io()).subscribe({ consumer.accept(it) }) {
            LogUtils.d(TAG,"Error: ${it?.message}")
        }
    }

    fun delay(consumer: Consumer<Any>, time:Long) {
        Observable.just(0).delay(time, TimeUnit.MILLISECONDS,Schedulers.newThread()).subscribe(consumer) { throwable ->
            throwable.printStackTrace()
            LogUtils.e("Error: " + throwable?.message)
        }
    }
}
