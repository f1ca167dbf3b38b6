/*
 * Lazily creates a single client for the PELRAREN service's IGimiConfig sub-interface, which
 * serves global config, per-user config, keyed config and a list of feature-support entries.
 * Construction finds the binder either by reflection through android.os.ServiceManager or from
 * PelrarenAidlServiceManager, and throws GimiException when no binder is found. Every query
 * returns null on RemoteException, so callers must handle null both for "not set" and for a failed
 * call.
 */
package com.pelraren.clients;

import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.FeatureSupportBean;
import com.pelraren.aidl.IGimiConfig;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

import java.util.List;

public class GimiConfigManager {
    /**
     * These int codes are public values for callers. Nothing in this class reads them.
     */
    public static final int USER_TYPE_SETTINGS_CONFIG = 0;
    public static final int USER_TYPE_MISCKEY_CONFIG = 1;
    public static final int USER_TYPE_SYSWINDOW_CONFIG = 2;
    public static final int USER_TYPE_ELECTORNIC_CONFIG = 3;

    private static GimiConfigManager mInstance;
    private IGimiConfig mService;

    private GimiConfigManager() {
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
        // On RemoteException the constructor throws, so the instance is not cached.
        try {
            mService = IPelrarenService.Stub.asInterface(b).getGimiConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN config service unavailable");
        }
    }

    /**
     * Caches the manager after the first construction succeeds. A constructor that throws leaves
     * mInstance null, so the next call tries the full lookup again.
     */
    public static GimiConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new GimiConfigManager();
        }
        return mInstance;
    }

    public String getGlobalConfig() {
        try {
            return mService.getGlobalConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The int is passed to the service as given, with no check against the USER_TYPE constants.
     */
    public String getUserConfig(int usertype_config) {
        try {
            return mService.getUserConfig(usertype_config);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getPelrarenConfig(String type) {
        try {
            return mService.getPelrarenConfig(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the service's list, or null if the call failed. An empty list and a failure
     * therefore look different to the caller.
     */
    public List<FeatureSupportBean> getAllFeatureSupport() {
        try {
            return mService.getAllFeatureSupport();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
}
