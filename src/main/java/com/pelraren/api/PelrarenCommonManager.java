package com.pelraren.api;

import android.os.RemoteException;

import com.pelraren.aidl.IPelrarenCommon;
import com.pelraren.clients.PelrarenAidlServiceManager;

/**
 * Client of the common part of the vendor service: versions, system properties and environment
 * variables kept by the service, GPIO and ADC. Every call catches RemoteException and returns
 * the fallback (the given default, null or -1).
 */
public class PelrarenCommonManager {
    private static PelrarenCommonManager mInstance;
    private IPelrarenCommon mService;

    private PelrarenCommonManager() {
        try {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getPelrarenCommon();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static PelrarenCommonManager getInstance() {
        if (mInstance == null) {
            mInstance = new PelrarenCommonManager();
        }
        return mInstance;
    }

    public int getCurrentPelrarenApiVersion() {
        try {
            return mService.getCurrentPelrarenApiVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String getCurrentGMUIVersion() {
        try {
            return mService.getCurrentGMUIVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCurrentProduct() {
        try {
            return mService.getCurrentProduct();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCurrentProductVersion() {
        try {
            return mService.getCurrentProductVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean getSystemPropertiesBoolean(String name, boolean def) {
        try {
            return mService.getSystemPropertiesBoolean(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    public int getSystemPropertiesInt(String name, int def) {
        try {
            return mService.getSystemPropertiesInt(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    public long getSystemPropertiesLong(String name, long def) {
        try {
            return mService.getSystemPropertiesLong(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    public String getSystemPropertiesStr(String name) {
        try {
            return mService.getSystemPropertiesStr(name);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getSystemPropertiesStrDef(String name, String def) {
        try {
            return mService.getSystemPropertiesStrDef(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    public void setSystemProperties(String name, String value) {
        try {
            mService.setSystemProperties(name, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getEnvironment(String env) {
        try {
            return mService.getEnvironment(env);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setEnvironment(String env, String value) {
        try {
            mService.setEnvironment(env, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setEnvironmentHideInsecure(String env, String value) {
        try {
            mService.setEnvironmentHideInsecure(env, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setGpioDeviceStatus(int gpio, boolean enable) {
        try {
            mService.setGpioDeviceStatus(gpio, enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getGpioDeviceStatus(int gpio) {
        try {
            return mService.getGpioDeviceStatus(gpio);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getAdcSar(int sar) {
        try {
            return mService.getAdcSar(sar);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
