/*
 * Adapts IPCCallback so that subclass handlers run on the main thread. The Binder-side onSuccess
 * and onFail only post to a main-looper Handler and return; onSucceed or onFailed then run there
 * in posting order.
 */
package com.pelraren.inuiserver.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.pelraren.inuiserver.IPCCallback;

/**
 * 在IPCCallback的基础上继续包装，增加了主线程处理器使其回调方法在主线程中执行。
 * @hide
 */
public abstract class BaseCallback extends IPCCallback.Stub {

    //主线程中的Handler
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(Bundle result) throws RemoteException {
        // The Handler is tied to the main looper when it is built, so instances may be created on
        // any thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSucceed(result);
            }
        });
    }

    @Override
    public void onFail(String reason) throws RemoteException {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(reason);
            }
        });
    }

    /**
     * 成功回调方法
     * @param result Bundle包装类型
     */
    public abstract void onSucceed(Bundle result);

    /**
     * 失败回调方法
     * @param s 失败原因
     */
    public abstract void onFailed(String s);
}
