/*
 * Wraps IBinder death notification so that a plain Runnable runs once the remote process dies.
 */
package com.pelraren.inuiserver.utils;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Binder工具类。
 * @hide
 */
public final class BinderUtils {

    /**
     * 给远端Binder对象设置死亡代理。
     * @param listener 远端Binder死亡时的回调函数。
     * @param binder 远端Binder对象，如果为空，不会触发死亡代理。
     * @throws RemoteException 可出现远程异常。
     */
    public static void linkToDeath(final Runnable listener, final IBinder binder) throws RemoteException {
        if (binder == null) {
            return;
        }
        // Uses flags 0; if the binder is already dead, linkToDeath throws RemoteException, which
        // reaches the caller.
        binder.linkToDeath(new IBinder.DeathRecipient() {

            @Override
            public void binderDied() {
                try {
                    // Unlinks the recipient before running the listener; an exception from the
                    // unlink or the listener is swallowed, so a failing listener goes unreported.
                    binder.unlinkToDeath(this, 0);
                    listener.run();
                } catch (Exception e) {

                }
            }
        }, 0);
    }
}
