/*
 * Extension functions that register an anonymous wrapper Observer, which forwards values to the
 * caller's observer and can remove itself. It removes itself after the first value, or once a
 * predicate returns true, or it skips LiveDataBean values flagged as init. The variants that take
 * a LifecycleOwner are also detached by LiveData when the owner is destroyed. The forever variants
 * stay registered until they remove themselves or are removed.
 */
package com.pelraren.server.user.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelraren.server.user.bean.LiveDataBean

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {

    // The wrapper removes itself (this) because it is the registered observer. The caller's
    // observer was never registered directly.
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })

}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })

}

fun <T> LiveData<T>.observeWithEnd(observer: Observer<T>,func:(T)->Boolean) {

    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // The caller's observer sees every value, including the one for which func returns
            // true. The wrapper unregisters right after that final delivery.
            if (func(t)){
                removeObserver(this)
            }
        }
    })
}

fun <T> LiveData<T>.observeWithEnd(owner: LifecycleOwner,observer: Observer<T>,func:(T)->Boolean) {

    observe(owner,object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            if (func(t)){
                removeObserver(this)
            }
        }
    })
}

/**
 * Behaves the same as the owner-less observeWithEnd.
 */
fun <T> LiveData<T>.observeForeverWithEnd(observer: Observer<T>,func:(T)->Boolean) {

    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            if (func(t)){
                removeObserver(this)
            }
        }
    })
}

fun <T> LiveData<T>.observeOnlyEnd(observer: Observer<T>,func:(T)->Boolean) {

    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            // Values for which func returns false are dropped. Only the first matching value is
            // delivered, and the wrapper is already removed when it arrives.
            if (func(t)){
                removeObserver(this)
                observer.onChanged(t)
            }
        }
    })
}

fun <T> MutableLiveData<LiveDataBean<T>>.observeFilterInit(owner: LifecycleOwner,observer: Observer<T>):Observer<LiveDataBean<T>>{
    val observer1 = object : Observer<LiveDataBean<T>>{
        override fun onChanged(bean: LiveDataBean<T>) {
            // Beans whose isInit is true are swallowed, so the observer only receives data from
            // beans posted with isInit false.
            if (!bean.isInit){
                observer.onChanged(bean.data)
            }
        }
    }
    observe(owner,observer1)
    // The wrapper is returned because it is the instance to pass to removeObserver.
    return observer1
}

fun <T> MutableLiveData<LiveDataBean<T>>.observeForeverFilterInit(observer: Observer<T>):Observer<LiveDataBean<T>>{
    val observer1 = object : Observer<LiveDataBean<T>>{
        override fun onChanged(bean: LiveDataBean<T>) {
            if (!bean.isInit){
                observer.onChanged(bean.data)
            }
        }
    }
    observeForever(observer1)
    return observer1
}
