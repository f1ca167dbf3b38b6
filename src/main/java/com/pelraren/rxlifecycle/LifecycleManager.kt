package com.pelraren.rxlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Ends an Observable when its owner reaches a lifecycle event: the returned Observable completes
 * and disposes its upstream. Call it on the main thread, where the owner's lifecycle lives.
 */
object LifecycleManager {

    /**
     * Ends on the event that closes the owner's current state: ON_PAUSE when resumed, ON_STOP when
     * started, else ON_DESTROY.
     */
    @JvmStatic
    fun <T> bindLife(observable: Observable<T>, owner: LifecycleOwner): Observable<T> {
        val event = when (owner.lifecycle.currentState) {
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
            else -> Lifecycle.Event.ON_DESTROY
        }
        return bindLife(observable, owner, event)
    }

    /**
     * Ends on the given event, or on ON_DESTROY if that comes first.
     */
    @JvmStatic
    fun <T> bindLife(observable: Observable<T>, owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> {
        val end = BehaviorSubject.create<Lifecycle.Event>()
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
                if (e == event || e == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    end.onNext(e)
                }
            }
        })
        return observable.takeUntil(end)
    }

    @JvmStatic
    fun <T> bindLifeAutoDestroy(observable: Observable<T>, owner: LifecycleOwner): Observable<T> =
        bindLife(observable, owner, Lifecycle.Event.ON_DESTROY)
}
