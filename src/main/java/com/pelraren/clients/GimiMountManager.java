/*
 * Lazily creates a client for the PELRAREN service's IGimiMount sub-interface, covering USB
 * volumes, ISO images and Samba mounts. Most methods forward to the proxy and return null or false
 * when a RemoteException occurs. ISO events use a fan-out: one binder callback stub is handed to
 * the service, and it relays each event to every PelrarenMountListener in mListeners. mountISO
 * adds listeners to that list and removeOnISOEventListener takes them out. All access to the list
 * is synchronized on the manager instance, because service callbacks can arrive on a binder thread
 * while app code adds or removes listeners.
 */
package com.pelraren.clients;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.pelraren.aidl.IGimiMount;
import com.pelraren.aidl.IGimiMountListener;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.exception.GimiException;
import com.pelraren.listener.PelrarenMountListener;

import java.util.ArrayList;
import java.util.List;

public class GimiMountManager {
    private static GimiMountManager mInstance;
    private IGimiMount mService;
    private String TAG = GimiMountManager.class.getSimpleName();
    /**
     * Stays null until the first mountISO creates it. After that it holds each registered listener
     * once.
     */
    private ArrayList<PelrarenMountListener> mListeners = null;
    /**
     * One stub is shared by all ISO mounts, so the service sees a single callback object whatever
     * the number of app listeners.
     */
    private IGimiMountListener.Stub callback = new IGimiMountListener.Stub() {

        @Override
        public void onISOStateChange(String filePath, int position) {
            // Copies the list under the lock and dispatches outside it. Listeners can then add or
            // remove themselves during onISOStateChange without changing the list being iterated,
            // and the lock is not held during listener code.
            PelrarenMountListener[] snapshot;
            synchronized (GimiMountManager.this) {
                snapshot = mListeners.toArray(new PelrarenMountListener[0]);
            }
            // Every listener receives every event, whichever ISO path it was registered with.
            for (PelrarenMountListener iso : snapshot) {
                iso.onISOStateChange(filePath, position);
            }
        }
    };

    private GimiMountManager() {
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
            Log.d(TAG, "PELRAREN service doesn't exist!!");
            throw new GimiException("PELRAREN service doesn't exist");
        }
        try {
            mService = IPelrarenService.Stub.asInterface(b).getGimiMount();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN mount service unavailable");
        }
    }

    public static GimiMountManager getInstance() {
        if (mInstance == null) {
            mInstance = new GimiMountManager();
        }
        return mInstance;
    }

    public List<String> loadUSBDevice() {
        try {
            return mService.loadUSBDevice();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void unMountUSB(String name) {
        try {
            mService.unMountUSB(name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both this and getVolumeList return null after a failed call, through the fallthrough return
     * rather than from inside the catch.
     */
    public String getVolumeState(String path) {
        try {
            return mService.getVolumeState(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public StorageVolume[] getVolumeList() {
        try {
            return mService.getVolumeList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String[] getVolumePaths() {
        try {
            return mService.getVolumePaths();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getVolumeLabel(String mountPoint) {
        try {
            return mService.getVolumeLabel(mountPoint);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getVolumeUUID(String path) {
        try {
            return mService.getVolumeUUID(path);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The force and remove flags are passed through unchanged. Failures are only logged.
     */
    public void unmountVolume(String mountPoint, boolean force, boolean remove) {
        try {
            mService.unmountVolume(mountPoint, force, remove);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean formatVolume(String path) {
        try {
            return mService.formatVolume(path);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean mountVolume(String path) {
        try {
            return mService.mountVolume(path);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean mountISO(String isoPath, final PelrarenMountListener listener) {
        try {
            // The listener is recorded before the remote call. If mountISO then throws
            // RemoteException, the method returns false but the listener stays in the list.
            synchronized (this) {
                if (mListeners == null) {
                    mListeners = new ArrayList<PelrarenMountListener>();
                }
                // contains uses equals, so adding the same listener twice is ignored and it gets
                // each event once.
                if (!mListeners.contains(listener)) {
                    mListeners.add(listener);
                }
            }
            // The same shared callback is handed over on every mount. The service therefore
            // receives one object however many listeners are attached.
            return mService.mountISO(isoPath, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void removeOnISOEventListener(PelrarenMountListener listener) {
        boolean empty;
        // Removal and the emptiness check happen under one lock, so a concurrent mountISO cannot
        // add a listener between them.
        synchronized (this) {
            mListeners.remove(listener);
            empty = mListeners.isEmpty();
        }
        // The service callback is unregistered only when the last app listener is gone. Earlier
        // removals stay local.
        if (empty) {
            try {
                mService.removeOnISOEventListener(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public String getISOFileMountPath(String filePath) {
        try {
            return mService.getISOFileMountPath(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isISOFileMounted(String filePath) {
        try {
            return mService.isISOFileMounted(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean unmountISO(String filePath, boolean forced) {
        try {
            return mService.unmountISO(filePath, forced);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String[] getMountedISOFileList() {
        try {
            return mService.getMountedISOFileList();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The credentials and mount point are passed to the service as given, and a failed call
     * returns false.
     */
    public boolean mountSamba(String url, String domain, String userName, String password, String mountPoint) {
        try {
            return mService.mountSamba(url, domain, userName, password, mountPoint);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean unmountSamba(String mountPoint, boolean force) {
        try {
            return mService.unmountSamba(mountPoint, force);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
