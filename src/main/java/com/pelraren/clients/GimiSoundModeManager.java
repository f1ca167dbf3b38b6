/*
 * Forwards each sound-mode call one-to-one to the remote interface through a process-wide
 * instance. getInstance builds that instance on first use, and rebuilds it once the held binder
 * has died, by fetching a new binder through PelrarenAidlServiceManager.getBinder. When no binder
 * is available, getBinder throws GimiException and the exception leaves getInstance. Call
 * getInstance() for each use rather than keeping its result, because a kept reference stays on the
 * dead binder.
 */
package com.pelraren.clients;

import android.os.RemoteException;

import com.pelraren.aidl.IGimiSoundMode;

/**
 * Client of the sound-mode service (normal, Wi-Fi music, Bluetooth music), bound by
 * PelrarenAidlServiceManager.initSoundMode or looked up as "PELRAREN_SOUND". Every call catches
 * RemoteException and returns a fixed fallback.
 */
public class GimiSoundModeManager {
    private static GimiSoundModeManager mInstance;
    private IGimiSoundMode mService;

    private GimiSoundModeManager() {
        mService = IGimiSoundMode.Stub.asInterface(PelrarenAidlServiceManager.INSTANCE
                .getBinder("PELRAREN_SOUND", PelrarenAidlServiceManager.INSTANCE.getSoundBinder()));
    }

    public static GimiSoundModeManager getInstance() {
        // isBinderAlive turns false after the remote process dies, so the next call replaces the
        // whole instance instead of reusing its stale proxy.
        if (mInstance == null || (mInstance.mService != null
                && !mInstance.mService.asBinder().isBinderAlive())) {
            mInstance = new GimiSoundModeManager();
        }
        return mInstance;
    }

    /**
     * @return "Run", "Sleeping", "Sleep" or "Wakeup" (laser models only)
     */
    public String getCurrenLenStatus() {
        try {
            return mService.getCurrenLenStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCurrentSoundMode() {
        try {
            return mService.getCurrentSoundMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            // -1 is the fallback for every int call here, so a caller cannot tell a remote failure
            // from a service that itself answers -1.
            return -1;
        }
    }

    public void setCurrentSoundMode(int mode) {
        try {
            mService.setCurrentSoundMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int goToSleep() {
        try {
            return mService.goToSleep();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int setCommonCmd(String cmd) {
        try {
            return mService.setCommonCmd(cmd);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int strResum() {
        try {
            return mService.strResum();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
