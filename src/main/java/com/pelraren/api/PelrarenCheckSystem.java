/*
 * Offers a lazily built singleton over the IGimiUpdate remote interface, reached through the
 * PELRAREN binder by the same two routes that PelrarenAudioManager uses. The methods forward a
 * system check, a root query, three update triggers and a cache clean to mService. A
 * RemoteException is printed and swallowed, so checkSystem returns -1, isRoot returns false and
 * the void methods return normally.
 */
package com.pelraren.api;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.IGimiUpdate;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.clients.PelrarenAidlServiceManager;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

import java.lang.reflect.Method;

public class PelrarenCheckSystem {
    /**
     * Assigned only after the constructor succeeds, so a failed lookup is tried again on the next
     * getInstance call.
     */
    private static PelrarenCheckSystem mInstance;
    private IGimiUpdate mService;

    /**
     * Same lookup as in PelrarenAudioManager: a missing PELRAREN binder throws GimiException, and
     * getInstance tries again on the next call because mInstance is still null.
     */
    private PelrarenCheckSystem() {
        IBinder binder = null;
        if(!PelrarenAidlServiceManager.INSTANCE.isNeedBindService()) {
            try {
                Class<?> serviceManager = Class.forName("android.os.ServiceManager");
                Method getService = serviceManager.getDeclaredMethod("getService", String.class);
                binder = (IBinder) getService.invoke(serviceManager, "PELRAREN");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            binder = PelrarenAidlServiceManager.INSTANCE
                .getiBinder();
        }
        if (binder == null) {
            KLog.d("PELRAREN service doesn't exist!!");
            throw new GimiException("PELRAREN_SOUND service doesn't exist");
        }
        // If getGimiUpdate throws, the failure is logged and GimiException is thrown so getInstance tries again.
        try{
            mService = IPelrarenService.Stub.asInterface(binder).getGimiUpdate();
        }catch (Exception e){
            e.printStackTrace();
            throw new GimiException("PELRAREN update service unavailable");
        }
    }

    public static PelrarenCheckSystem getInstance() {
        if (mInstance == null) {
            mInstance = new PelrarenCheckSystem();
        }
        return mInstance;
    }

    /**
     * file, md5 and flag go to the service unchanged. -1 means the remote call failed, and any
     * other result comes from the service.
     */
    public int checkSystem(String file, boolean md5, int flag) {
        try {
            return mService.checkSystem(file, md5, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * false stands both for a non-root result and for a failed call.
     */
    public boolean isRoot() {
        try {
            return mService.isRoot();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only updateNetOtaNow is called. A RemoteException is printed and the method returns
     * normally, so callers cannot tell whether the update started.
     */
    public void NowUpdateNetOta(Context mContext) {
            try {
                mService.updateNetOtaNow();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * filePath is passed as given, with no check here that it is non-null or exists.
     */
    public void NowUpdateLocalOta(Context mContext,String filePath) {
        try {
            mService.updateLocalOtaNow(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as NowUpdateNetOta, but calls updateBinNow on the service.
     */
    public void NowUpdateBin(Context mContext) {
        try {
            mService.updateBinNow();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void cleanCache() {
            try {
                mService.cleanCache();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

}
