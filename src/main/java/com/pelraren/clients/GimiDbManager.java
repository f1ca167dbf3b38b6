/*
 * Lazily creates a client that reads and writes int and string values by key through the PELRAREN
 * service's IGimiDb sub-interface. The constructor finds the service binder and stores the
 * sub-interface proxy. Each accessor forwards its key, and any value and updateNow flag, without
 * change. Reads fall back to -1 or null on RemoteException, and writes swallow the error.
 */
package com.pelraren.clients;

import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.IGimiDb;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

public class GimiDbManager {

    private static GimiDbManager mInstance;
    /**
     * Unlike the other managers' proxies, this field is static, so every construction overwrites
     * one value shared by the class.
     */
    private static IGimiDb mService;

    private GimiDbManager() {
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
            mService = IPelrarenService.Stub.asInterface(b).getGimiDb();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN database interface unavailable");
        }
    }

    public static GimiDbManager getInstance() {
        if (mInstance == null) {
            mInstance = new GimiDbManager();
        }
        return mInstance;
    }

    @Deprecated
    public int queryGimiDbInt(String key) {
        try {
            return mService.queryDbInt(key);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Deprecated
    public void updateGimiDbInt(String key, int value, boolean updateNow) {
        try {
            mService.updateDbInt(key, value, updateNow);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public String queryGimiDbString(String key) {
        try {
            return mService.queryDbString(key);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public void updateGimiDbString(String key, String value, boolean updateNow) {
        try {
            mService.updateDbString(key, value, updateNow);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
