/*
 * Lazily creates a client for the PELRAREN service's IGimiProjector sub-interface, which reads and
 * sets an LED state. getInstance finds the binder and fetches that sub-interface once, then caches
 * the manager. The LED calls go through the cached proxy, and a RemoteException is logged instead
 * of thrown.
 */
package com.pelraren.clients;

import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.IGimiProjector;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

public class GimiProjectorManager {
    private static GimiProjectorManager mInstance;
    private IGimiProjector mService;

    private GimiProjectorManager() {
        IBinder b = null;
        if (!PelrarenAidlServiceManager.INSTANCE.isNeedBindService()) {
            try {
                Class sm = Class.forName("android.os.ServiceManager");
                java.lang.reflect.Method method = sm.getDeclaredMethod("getService", String.class);
                b = (IBinder) method.invoke(sm, "PELRAREN");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            b = PelrarenAidlServiceManager.INSTANCE.getiBinder();
        }
        if (b == null) {
            KLog.d("PELRAREN service doesn't exist!!");
            throw new GimiException("PELRAREN service doesn't exist");
        }
        try {
            mService = IPelrarenService.Stub.asInterface(b).getGimiProjector();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN projector interface unavailable");
        }
    }

    /**
     * Construction throws GimiException if no binder is found or the projector sub-interface
     * cannot be fetched.
     */
    @Deprecated
    public static GimiProjectorManager getInstance() {
        if (mInstance == null) {
            mInstance = new GimiProjectorManager();
        }
        return mInstance;
    }

    @Deprecated
    public boolean isLedOn() {
        try {
            return mService.isLedOn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a RemoteException, so a failed call reports the LED as on.
        return true;
    }

    @Deprecated
    public void setLedOn(boolean state) {
        try {
            // The requested state is forwarded as given. A failed call is logged and the caller is
            // not told.
            mService.setLedOn(state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
