/*
 * Lazily builds one instance whose constructor fetches the IGimiVideo proxy from
 * PelrarenAidlServiceManager and keeps it in mService; each method is then one direct call on that
 * proxy. If fetching fails, the constructor throws GimiException and getInstance passes it on with
 * mInstance still null, so a later getInstance tries again. Settings come as getter and setter
 * pairs over ints, except setZoomMode, getVideoArcType and resetPictureMode, which stand alone.
 */
package com.pelraren.video;

import android.os.RemoteException;

import com.pelraren.aidl.IGimiVideo;
import com.pelraren.clients.PelrarenAidlServiceManager;
import com.pelraren.exception.GimiException;

/**
 * Client of the picture part of the video service (IGimiVideo): picture mode and items, colour
 * temperature, white balance, zoom, noise reduction, MFC.
 * Every call catches RemoteException and returns a fixed fallback (-1, false or null).
 */
public class MstPictureManager {
    /**
     * Null until a constructor call succeeds; an exception from the constructor leaves it null.
     */
    private static MstPictureManager mInstance;
    private IGimiVideo mService;

    private MstPictureManager() {
        try {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getGimiVideo();
        } catch (RemoteException e) {
            e.printStackTrace();
            // GimiException leaves a constructor that declares no throws, so it must be unchecked;
            // callers of getInstance see it directly.
            throw new GimiException("PELRAREN video interface doesn't exist");
        }
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, guarded by a
     * plain null check.
     */
    public static MstPictureManager getInstance() {
        if (mInstance == null) {
            mInstance = new MstPictureManager();
        }
        return mInstance;
    }

    public int getPictureMode() {
        try {
            return mService.getPictureMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Passes the service's own boolean through, so false means either the service's false result
     * or a caught RemoteException.
     */
    public boolean setPictureMode(int mode) {
        try {
            return mService.setPictureMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getColorTemp() {
        try {
            return mService.getColorTemp();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setColorTemp(int temp) {
        try {
            return mService.setColorTemp(temp);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each white-balance channel has its own setter and binder call. Setting all three takes three
     * calls, and one can fail while the others succeed.
     */
    public boolean setWbRedGain(int gain) {
        try {
            return mService.setWbRedGain(gain);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setWbGreenGain(int gain) {
        try {
            return mService.setWbGreenGain(gain);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setWbBlueGain(int gain) {
        try {
            return mService.setWbBlueGain(gain);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Nothing is cached here: after setWbRedGain(128), a read whose remote call fails returns -1,
     * not 128.
     */
    public int getWbRedGain() {
        try {
            return mService.getWbRedGain();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getWbGreenGain() {
        try {
            return mService.getWbGreenGain();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getWbBlueGain() {
        try {
            return mService.getWbBlueGain();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The only zoom call in this class; no matching getter reads the mode back.
     */
    public boolean setZoomMode(int mode) {
        try {
            return mService.setZoomMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getVideoArcType() {
        try {
            return mService.getVideoArcType();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * type picks which picture item is read. setPictureItem takes the same type, so
     * setPictureItem(t, 50) then getPictureItem(t) asks the service about that same item.
     */
    public int getPictureItem(int type) {
        try {
            return mService.getPictureItem(type);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setPictureItem(int type, int value) {
        try {
            return mService.setPictureItem(type, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getNoiseReduction() {
        try {
            return mService.getNoiseReduction();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setNoiseReduction(int value) {
        try {
            return mService.setNoiseReduction(value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns nothing, so a RemoteException is only printed. Reading getMfcLevel afterwards is the
     * way to check the value, and that read yields -1 if it fails too.
     */
    public void setMfcLevel(int value) {
        try {
            mService.setMfcLevel(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMfcLevel() {
        try {
            return mService.getMfcLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Also void: both arguments go to the service unchanged and a failure is only printed.
     */
    public void resetPictureMode(int mode, boolean autoSwitch) {
        try {
            mService.resetPictureMode(mode, autoSwitch);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
