/*
 * Adapts an Rx subscriber of HttpResult wrappers so that subclasses receive only the payload in
 * _onSuccess, and every failure in _onError.
 */
package com.pelraren.atmosphere.webservice;

import com.pelraren.common.common.KLog;

import rx.Subscriber;

public abstract class HttpResultSubscriber<T> extends Subscriber<HttpResult<T>> {

    @Override
    public void onError(Throwable e) {
        // If _onError itself throws an Exception, that exception is only logged, so it does not
        // reach the Rx chain.
        try {
            _onError(e);
        } catch (Exception x) {
            KLog.e("Err", x.toString());
        }
    }

    @Override
    public void onNext(final HttpResult<T> httpResult) {
        // A null httpResult raises a NullPointerException here, which reaches _onError through
        // onError, as do exceptions from _onSuccess.
        try {
            _onSuccess(httpResult.data);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
    }

    public abstract void _onError(Throwable e);

    public abstract void _onSuccess(T t);

}
