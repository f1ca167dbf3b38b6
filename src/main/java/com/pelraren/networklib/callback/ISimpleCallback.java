package com.pelraren.networklib.callback;

/**
 * Result of a request: one of the two is called.
 */
public interface ISimpleCallback<T> {
    void onSuccess(T t);

    void onError(Throwable throwable);
}
