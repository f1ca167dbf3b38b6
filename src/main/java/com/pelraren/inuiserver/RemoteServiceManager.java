package com.pelraren.inuiserver;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelraren.inuiserver.bean.BinderBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Asks the dispatcher for remote services by name and keeps them, so each is fetched once while its
 * binder lives. RemoteTransfer clears the cache when the dispatcher dies.
 * @hide
 */
public class RemoteServiceManager {

    private static final String TAG = "RemoteServiceManager";

    private final Map<String, BinderBean> mServiceCache = new ConcurrentHashMap<>();

    /**
     * @return the named service, or null when the dispatcher has none or the call fails
     */
    public BinderBean getService(String action, IDispatcher dispatcher) {
        BinderBean binderBean = mServiceCache.get(action);
        IBinder binder = binderBean == null ? null : binderBean.getBinder();
        // A service that died is asked for again.
        if (binder != null && binder.isBinderAlive()) {
            return binderBean;
        }
        try {
            binderBean = dispatcher.getService(action);
        } catch (RemoteException e) {
            Log.e(TAG, "Fail to get service " + action, e);
            return null;
        }
        if (binderBean == null || binderBean.getBinder() == null) {
            mServiceCache.remove(action);
            return null;
        }
        mServiceCache.put(action, binderBean);
        return binderBean;
    }

    /**
     * @return the dispatcher's version code, -1 when the call fails
     */
    public int getVersionCode(IDispatcher dispatcher) {
        try {
            return dispatcher.getVersionCode();
        } catch (RemoteException e) {
            Log.e(TAG, "Fail to get version code", e);
        }
        return -1;
    }

    public void clearServiceCache() {
        mServiceCache.clear();
    }
}
