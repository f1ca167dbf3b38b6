/*
 * Wraps the video service's input-source, signal-source and playback calls for app code.
 * getInstance creates one shared manager on first use, and the constructor tries once to fetch the
 * IGimiVideo interface from the service manager. Every public method goes through getService,
 * which fetches the interface again while it is still null. Each call forwards its arguments
 * unchanged and turns a RemoteException into a printed stack trace plus a default result, so
 * callers never see the exception.
 */
package com.pelraren.video;

import android.os.RemoteException;

import com.pelraren.aidl.IGimiVideo;
import com.pelraren.clients.PelrarenAidlServiceManager;

/**
 * Client of the play part of the video service (IGimiVideo): input source and signal, video state.
 * Every call catches RemoteException and returns a fixed fallback (-1, false or null).
 */
public class MstPlayManager {
    private static MstPlayManager mInstance;
    private IGimiVideo mService;

    public MstPlayManager() {
        try {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getGimiVideo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null field left by a failed constructor is looked up again on each call until one
     * succeeds; a RemoteException thrown here lands in the caller's catch, like one from the
     * remote call itself.
     */
    private IGimiVideo getService() throws RemoteException {
        if (mService == null) {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getGimiVideo();
        }
        return mService;
    }

    public static MstPlayManager getInstance() {
        if (mInstance == null) {
            mInstance = new MstPlayManager();
        }
        return mInstance;
    }

    public String getCurrentInputSource() {
        try {
            return getService().getCurrentInputSource();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean checkSignalSource(String pkgName) {
        try {
            return getService().checkSignalSource(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Nothing comes back, so a failed switch shows only in the log.
     */
    public void switchToSignalSource(String pkgName, String className) {
        try {
            getService().switchToSignalSource(pkgName, className);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isVideoPlaying() {
        try {
            return getService().isVideoPlaying();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
