/*
 * Wraps the common sub-interface of the vendor service in a process-wide singleton whose methods
 * forward to it one to one. The constructor fetches the sub-interface from
 * PelrarenAidlServiceManager and keeps it in mService. service() fetches it again only while
 * mService is still null, so a failed first fetch is retried on the next call. Each public method
 * calls service() and the remote method inside one try, so a failure in either step ends in the
 * same fallback.
 */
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
    /**
     * The first getInstance call creates it, and every later call returns it.
     */
    private static PelrarenCommonManager mInstance;
    private IPelrarenCommon mService;

    private PelrarenCommonManager() {
        try {
            // On RemoteException, mService stays null and the object is still built, leaving
            // service() to retry.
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

    private IPelrarenCommon service() throws RemoteException {
        // Once set, mService is never cleared, so later calls keep using the same binder.
        if (mService == null) {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getPelrarenCommon();
        }
        return mService;
    }

    public int getCurrentPelrarenApiVersion() {
        try {
            // Returns -1 when either fetching the service or the call itself throws
            // RemoteException.
            return service().getCurrentPelrarenApiVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String getCurrentGMUIVersion() {
        try {
            return service().getCurrentGMUIVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCurrentProduct() {
        try {
            return service().getCurrentProduct();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCurrentProductVersion() {
        try {
            return service().getCurrentProductVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * def is sent to the service and is also returned here when the transaction fails.
     */
    public boolean getSystemPropertiesBoolean(String name, boolean def) {
        try {
            return service().getSystemPropertiesBoolean(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    public int getSystemPropertiesInt(String name, int def) {
        try {
            return service().getSystemPropertiesInt(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    public long getSystemPropertiesLong(String name, long def) {
        try {
            return service().getSystemPropertiesLong(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * Unlike getSystemPropertiesStrDef, a failed call yields null rather than a caller default.
     */
    public String getSystemPropertiesStr(String name) {
        try {
            return service().getSystemPropertiesStr(name);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getSystemPropertiesStrDef(String name, String def) {
        try {
            return service().getSystemPropertiesStrDef(name, def);
        } catch (RemoteException e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * Setters return nothing, so a failed call only prints a stack trace and the caller is not
     * told.
     */
    public void setSystemProperties(String name, String value) {
        try {
            service().setSystemProperties(name, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getEnvironment(String env) {
        try {
            return service().getEnvironment(env);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setEnvironment(String env, String value) {
        try {
            service().setEnvironment(env, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setEnvironmentHideInsecure(String env, String value) {
        try {
            service().setEnvironmentHideInsecure(env, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setGpioDeviceStatus(int gpio, boolean enable) {
        try {
            service().setGpioDeviceStatus(gpio, enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 marks a failed call; any value from the service is passed through unchanged.
     */
    public int getGpioDeviceStatus(int gpio) {
        try {
            return service().getGpioDeviceStatus(gpio);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * As with the GPIO status, -1 stands for a failed call.
     */
    public int getAdcSar(int sar) {
        try {
            return service().getAdcSar(sar);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
