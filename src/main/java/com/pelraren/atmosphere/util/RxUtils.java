/*
 * RxJava 1 shortcuts for running a callback on the IO scheduler, on the Android main thread, or on
 * the main thread after a delay. Each emits one value and discards the Subscription, so callers
 * cannot cancel the work.
 */
package com.pelraren.atmosphere.util;

import com.pelraren.common.common.KLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxUtils {


    public static void IO(Action1<Integer> action1) {
        // just(0) emits at once and observeOn hops delivery to an IO thread; the 0 is only a
        // trigger value.
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe(action1);
    }

    /**
     * Passes t to the action on an IO thread; an exception thrown by the action reaches the error
     * handler and is logged.
     */
    public static <T> void IO(T t, Action1<T> action1) {
        Observable.just(t)
                .observeOn(Schedulers.io())
                .subscribe(action1, s -> KLog.e("Err", "IO err = " + s));
    }

    public static void UI(Action1<Integer> action1) {
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, s -> KLog.e("Err", "IO err = " + s));
    }


    public static void Delay(long delay, Action1<Long> aciton1) {
        // timer emits 0L after delay milliseconds on the computation scheduler; observeOn then
        // moves delivery to the main thread.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aciton1, s -> KLog.e("Err", "IO err = " + s));
    }
}
