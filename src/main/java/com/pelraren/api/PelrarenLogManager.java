/*
 * Wraps the log sub-interface in a singleton and adapts caller listeners to Binder callbacks.
 * mListeners pairs each PelrarenLogListener with one IPelrarenLogListener.Stub that forwards
 * onLogCreate to it. That Stub is what the service registers, and the same Stub is looked up and
 * sent back on unregister. The other methods forward one call each and return -1, false or null
 * when the transaction fails.
 */
package com.pelraren.api;

import android.content.Context;
import android.os.RemoteException;

import com.pelraren.aidl.IPelrarenLog;
import com.pelraren.aidl.IPelrarenLogListener;
import com.pelraren.clients.PelrarenAidlServiceManager;
import com.pelraren.exception.GimiException;
import com.pelraren.listener.PelrarenLogListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the logcat-capture part of the vendor service: start and stop a capture, where the
 * logs go, delete one. Listeners hear of each log file the service writes.
 */
public class PelrarenLogManager {
    private static PelrarenLogManager mInstance;
    private IPelrarenLog mService;
    /**
     * Keyed by the caller's listener; the value is the exact Binder object given to the service,
     * which unregister must pass again.
     */
    private final Map<PelrarenLogListener, IPelrarenLogListener.Stub> mListeners = new HashMap<>();

    private PelrarenLogManager() {
        try {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getPelrarenLog();
        } catch (RemoteException e) {
            e.printStackTrace();
            // The RemoteException becomes a GimiException that propagates out of getInstance.
            // mInstance stays null, so the next getInstance tries again.
            throw new GimiException("PELRAREN log interface doesn't exist");
        }
    }

    public static PelrarenLogManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PelrarenLogManager();
        }
        return mInstance;
    }

    public void registerListener(final PelrarenLogListener listener) {
        // Ignores a null listener or one already present, so each listener is registered with the
        // service at most once.
        if (listener == null || mListeners.containsKey(listener)) {
            return;
        }
        IPelrarenLogListener.Stub callback = new IPelrarenLogListener.Stub() {
            @Override
            public void onLogCreate(int type, String path, String param) {
                // For a cross-process call this runs on a binder thread, not on the caller's main
                // thread.
                listener.onLogCreate(type, path, param);
            }
        };
        mListeners.put(listener, callback);
        try {
            mService.registerListener(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unregisterListener(PelrarenLogListener listener) {
        // Removing first means an unknown or already removed listener yields null, and no remote
        // call is made.
        IPelrarenLogListener.Stub callback = mListeners.remove(listener);
        if (callback == null) {
            return;
        }
        try {
            mService.unregisterListener(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int startLog(int level) {
        try {
            return mService.startLog(level);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int stopLog(int level) {
        try {
            return mService.stopLog(level);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean isLogcatRunning() {
        try {
            return mService.isLogcatRunning();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getLogDir(int type) {
        try {
            return mService.getLogDir(type);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteLog(String path) {
        try {
            mService.deleteLog(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
