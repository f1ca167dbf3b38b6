/*
 * Wraps the 3D calls of the video service: setting and reading the 3D display format, reading the
 * current 3D type, and setting and reading the 3D-to-2D mode. It follows one pattern throughout. A
 * single instance is made on the first getInstance call, and the constructor fetches the
 * IGimiVideo interface. service() fetches it again while it is still null, and each
 * RemoteException is logged and turned into a default value.
 */
package com.pelraren.video;

import android.os.RemoteException;

import com.pelraren.aidl.IGimiVideo;
import com.pelraren.clients.PelrarenAidlServiceManager;

/**
 * Client of the 3D part of the video service (IGimiVideo): 3D display format and 3D to 2D.
 * Every call catches RemoteException and returns a fixed fallback (-1, false or null).
 */
public class MstThreeDimenManager {
    private static MstThreeDimenManager mInstance;
    private IGimiVideo mService;

    public MstThreeDimenManager() {
        try {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getGimiVideo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at the top of every public method, so a service that could not be reached at
     * construction is looked up again on the next call.
     */
    private IGimiVideo service() throws RemoteException {
        if (mService == null) {
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getGimiVideo();
        }
        return mService;
    }

    public static MstThreeDimenManager getInstance() {
        if (mInstance == null) {
            mInstance = new MstThreeDimenManager();
        }
        return mInstance;
    }

    public boolean set3dDisplayFormat(int format) {
        try {
            return service().set3dDisplayFormat(format);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getCurrent3dType() {
        try {
            return service().getCurrent3dType();
        } catch (RemoteException e) {
            e.printStackTrace();
            // When the call fails, the int getters return -1, and the boolean setters and is3Dto2D
            // return false.
            return -1;
        }
    }

    public int get3dDisplayFormat() {
        try {
            return service().get3dDisplayFormat();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean set3DTo2D(int mode) {
        try {
            return service().set3DTo2D(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int get3DTo2DDisplayMode() {
        try {
            return service().get3DTo2DDisplayMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean is3Dto2D() {
        try {
            return service().is3Dto2D();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
