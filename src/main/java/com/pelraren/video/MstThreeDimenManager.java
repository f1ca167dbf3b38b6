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

    public static MstThreeDimenManager getInstance() {
        if (mInstance == null) {
            mInstance = new MstThreeDimenManager();
        }
        return mInstance;
    }

    public boolean set3dDisplayFormat(int format) {
        try {
            return mService.set3dDisplayFormat(format);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getCurrent3dType() {
        try {
            return mService.getCurrent3dType();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int get3dDisplayFormat() {
        try {
            return mService.get3dDisplayFormat();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean set3DTo2D(int mode) {
        try {
            return mService.set3DTo2D(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int get3DTo2DDisplayMode() {
        try {
            return mService.get3DTo2DDisplayMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean is3Dto2D() {
        try {
            return mService.is3Dto2D();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
