/*
 * Lazily creates a client that asks the PELRAREN service's IGimiPkg sub-interface to install a
 * package from a path or uninstall one by name. Binder lookup happens once in the constructor,
 * which throws GimiException if no binder is found or the sub-interface cannot be fetched. Both
 * operations are void and swallow RemoteException, so callers get no result and no error either
 * way.
 */
package com.pelraren.clients;

import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.IGimiPkg;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

public class GimiPkgManager {

    private static GimiPkgManager mInstance;
    private IGimiPkg mService;

    private GimiPkgManager() {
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
            mService = IPelrarenService.Stub.asInterface(b).getGimiPkg();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN package service unavailable");
        }
    }

    /**
     * Returns the cached manager. If construction throws, nothing is cached and the next call
     * retries.
     */
    public static GimiPkgManager getInstance() {
        if (mInstance == null) {
            mInstance = new GimiPkgManager();
        }
        return mInstance;
    }

    /**
     * The path string goes to the service unchanged. Whether the install succeeds is not reported
     * back.
     */
    public void installPkg(String path) {
        try {
            mService.installPkg(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed remote call is only logged, and the caller cannot detect it.
     */
    public void uninstallPkg(String pkgName) {
        try {
            mService.uninstallPkg(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
