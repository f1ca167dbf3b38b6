/*
 * Lazily creates a single client that forwards common commands to the PELRAREN system service. On
 * first use the constructor finds the service binder and asks it for the IGimiCommon
 * sub-interface. Each later call goes through that cached proxy. When a call fails remotely, it is
 * logged and the method returns a fixed default rather than throwing.
 */
package com.pelraren.clients;

import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.IGimiCommon;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

public class GimiCommonManager {
    private static GimiCommonManager mInstance;
    private IGimiCommon mService;

    private GimiCommonManager() {
        IBinder b = null;
        // Either looks the binder up by name through the hidden android.os.ServiceManager by
        // reflection, or takes the binder held by PelrarenAidlServiceManager.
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
        // If neither lookup produced a binder, construction fails with GimiException. The
        // constructor declares no throws clause, so this exception is unchecked and reaches the
        // caller of getInstance.
        if (b == null) {
            KLog.d("PELRAREN service doesn't exist!!");
            throw new GimiException("PELRAREN service doesn't exist");
        }
        // On RemoteException getInstance throws and mInstance stays null, so the next call tries
        // again.
        try {
            mService = IPelrarenService.Stub.asInterface(b).getGimiCommon();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN common service unavailable");
        }
    }

    /**
     * Creates the manager on the first call and then returns that same object. The cached proxy is
     * never fetched again, even if later calls fail.
     */
    public static GimiCommonManager getInstance() {
        if (mInstance == null) {
            mInstance = new GimiCommonManager();
        }
        return mInstance;
    }

    @Deprecated
    public int pelrarenCommonCmd(String cmd1, String cmd2) {
        try {
            // Passes both strings to the service unchanged. It returns -1 on RemoteException, so a
            // service result of -1 cannot be told apart from a failed call.
            return mService.pelrarenCommonCmd(cmd1, cmd2);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String getCurrentChip() {
        try {
            return mService.getCurrentChip();
        } catch (RemoteException e) {
            e.printStackTrace();
            // On failure it returns the literal "PELRAREN", which looks the same as a successful
            // reply carrying that value.
            return "PELRAREN";
        }
    }

    public void setSTR(int isOn) {
        try {
            mService.setSTR(isOn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getSTR() {
        // Starts at 1, so a failed remote call reports 1.
        int isOpen = 1;
        try {
            isOpen = mService.getSTR();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isOpen;
    }
}
