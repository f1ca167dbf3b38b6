/*
 * Lazily creates a client for the PELRAREN service's IGimiFactory sub-interface. It exposes
 * factory-restore actions, a factory-menu item restore, a UART debug switch and an audio balance
 * setter. Binder lookup and failure handling match the other managers: no binder or a failing
 * sub-interface fetch throws GimiException. After that, void calls swallow RemoteException, and
 * the one boolean call reports false.
 */
package com.pelraren.clients;

import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.IGimiFactory;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

public class GimiFactoryManager {

    private static GimiFactoryManager mInstance;
    private IGimiFactory mService;

    private GimiFactoryManager() {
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
            mService = IPelrarenService.Stub.asInterface(b).getGimiFactory();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN factory service unavailable");
        }
    }

    /**
     * Once construction succeeds, every caller shares this one instance and its proxy.
     */
    public static GimiFactoryManager getInstance() {
        if (mInstance == null) {
            mInstance = new GimiFactoryManager();
        }
        return mInstance;
    }

    /**
     * Void and fire-and-forget: a remote failure is logged and the caller gets no sign of it.
     */
    public void setRestoryFactory() {
        try {
            mService.setRestoryFactory();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setRestoryFactoryAndClearData() {
        try {
            mService.setRestoryFactoryAndClearData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The item code goes to the service unchanged, with no range check on this side.
     */
    public void setFactoryMenuRestory(int item) {
        try {
            mService.setFactoryMenuRestory(item);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean enableUartDebug() {
        // It returns false both when the service refuses and when the call fails.
        try {
            return mService.enableUartDebug();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The balance int is passed to the service unchanged, with no range check on this side.
     */
    public void setAudioBalance(int balance) {
        try {
            mService.setAudioBalance(balance);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
