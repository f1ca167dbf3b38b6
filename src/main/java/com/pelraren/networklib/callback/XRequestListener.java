package com.pelraren.networklib.callback;

import android.util.Log;

/**
 * Request callback whose error handling is optional: by default an error is only logged.
 */
public abstract class XRequestListener<T> implements ISimpleCallback<T> {
    @Override
    public void onError(Throwable throwable) {
        Log.w("XRequest", "request failed: " + throwable);
    }
}
