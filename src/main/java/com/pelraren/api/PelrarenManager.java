/*
 * Wraps one remote manager interface, fetched once when the singleton is built. Every command
 * method goes through cmd, which adds a fixed group name and turns a null reply or a
 * RemoteException into an empty string. Listeners are grouped by type in mListeners. The service
 * sees one shared callback per type: it is registered when the first listener of that type arrives
 * and removed together with the whole group. Notifications are routed by type to a copy of that
 * group, and mListeners is the lock for every list change, while remote calls run outside it.
 */
package com.pelraren.api;

import android.os.RemoteException;
import android.util.SparseArray;

import com.pelraren.aidl.IPelrarenListener;
import com.pelraren.aidl.IPelrarenManager;
import com.pelraren.clients.PelrarenAidlServiceManager;
import com.pelraren.exception.GimiException;
import com.pelraren.listener.PelrarenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the vendor string-command API: each pelrarenXxx call sends its command group, the
 * command and up to three parameters, and returns the service's reply ("" when there is none).
 * Local listeners are kept per type behind one shared remote callback.
 */
public class PelrarenManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PelrarenManager mInstance;
    /**
     * Set only in the constructor; every command and every listener registration goes through it.
     */
    private IPelrarenManager mService;
    /**
     * Keyed by listener type. A key is present exactly while the shared callback counts as
     * registered for that type, so presence decides whether a remote register or remove call is
     * needed.
     */
    private final SparseArray<List<PelrarenListener>> mListeners = new SparseArray<>();

    /**
     * The same binder object is handed over for every type, so removeListener can name the exact
     * callback the service holds.
     */
    private final IPelrarenListener.Stub callback = new IPelrarenListener.Stub() {
        @Override
        public void onCommonNotify(int type, int what, String value) {
            List<PelrarenListener> listeners;
            synchronized (mListeners) {
                // The group is copied under the lock and notified outside it. A listener that
                // registers or removes from inside its callback therefore cannot change the list
                // being walked. An unknown type yields an empty list, so nothing is called.
                listeners = new ArrayList<>(mListeners.get(type, new ArrayList<>()));
            }
            for (PelrarenListener listener : listeners) {
                listener.onCommonNotify(what, value);
            }
        }
    };

    private PelrarenManager() {
        try {
            // If this throws, getInstance throws GimiException and mInstance stays null, so the
            // next getInstance call tries again.
            mService = PelrarenAidlServiceManager.INSTANCE.getPelrarenService().getPelrarenManager();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GimiException("PELRAREN manager interface doesn't exist");
        }
    }

    public static PelrarenManager getInstance() {
        if (mInstance == null) {
            mInstance = new PelrarenManager();
        }
        return mInstance;
    }

    /**
     * func is the group name each public method fixes, e.g. pelrarenFan("x", a, b, c) sends "fan",
     * "x", a, b, c.
     */
    private String cmd(String func, String cmd, String param1, String param2, String param3) {
        try {
            String res = mService.pelrarenCmd(func, cmd, param1, param2, param3);
            // Callers never receive null: no reply and a failed call both come back as "".
            return res == null ? "" : res;
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String pelrarenDebug(String cmd, String param1, String param2, String param3) {
        return cmd("debug", cmd, param1, param2, param3);
    }

    public String pelrarenCommon(String cmd, String param1, String param2, String param3) {
        return cmd("common", cmd, param1, param2, param3);
    }

    public String pelrarenMcu(String cmd, String param1, String param2, String param3) {
        return cmd("mcu", cmd, param1, param2, param3);
    }

    public String pelrarenIchip(String cmd, String param1, String param2, String param3) {
        return cmd("ichip", cmd, param1, param2, param3);
    }

    public String pelrarenMotor(String cmd, String param1, String param2, String param3) {
        return cmd("motor", cmd, param1, param2, param3);
    }

    public String pelrarenAutoFocus(String cmd, String param1, String param2, String param3) {
        return cmd("autofocus", cmd, param1, param2, param3);
    }

    public String pelrarenKeystone(String cmd, String param1, String param2, String param3) {
        return cmd("keystone", cmd, param1, param2, param3);
    }

    public String pelrarenAudio(String cmd, String param1, String param2, String param3) {
        return cmd("audio", cmd, param1, param2, param3);
    }

    public String pelrarenPIP(String cmd, String param1, String param2, String param3) {
        return cmd("pip", cmd, param1, param2, param3);
    }

    public String pelrarenFan(String cmd, String param1, String param2, String param3) {
        return cmd("fan", cmd, param1, param2, param3);
    }

    public String pelrarenDlp(String cmd, String param1, String param2, String param3) {
        return cmd("dlp", cmd, param1, param2, param3);
    }

    /**
     * Dump takes a single parameter; the second and third are sent as null.
     */
    public String pelrarenDump(String cmd, String param1) {
        return cmd("dump", cmd, param1, null, null);
    }

    /**
     * The first listener of a type registers the shared callback for that type with the service.
     */
    public void registerListener(PelrarenListener... listeners) {
        for (PelrarenListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            boolean first;
            synchronized (mListeners) {
                List<PelrarenListener> list = mListeners.get(listener.getType());
                // first is decided under the lock, so of two concurrent registrations for a new
                // type only one makes the remote call.
                first = list == null;
                if (first) {
                    list = new ArrayList<>();
                    mListeners.put(listener.getType(), list);
                }
                // Registering the same listener twice leaves one entry.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
            if (first) {
                try {
                    mService.registerListener(listener.getType(), callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    synchronized (mListeners) {
                        // Dropping the whole group makes the next registration of this type count
                        // as first, so the remote registration is tried again.
                        mListeners.remove(listener.getType());
                    }
                }
            }
        }
    }

    public void removeListener(int type) {
        synchronized (mListeners) {
            // A type with no group makes no remote call.
            if (mListeners.get(type) == null) {
                return;
            }
            // Every listener of the type goes at once; there is no per-listener removal.
            mListeners.remove(type);
        }
        try {
            mService.removeListener(type, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void removeAllListener() {
        int[] types;
        synchronized (mListeners) {
            // Keys are copied under the lock because removeListener deletes from the array while
            // the loop below runs.
            types = new int[mListeners.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = mListeners.keyAt(i);
            }
        }
        for (int type : types) {
            removeListener(type);
        }
    }
}
