/*
 * Sets and reads fan and temperature values through JNI and relays native temperature events to a
 * single listener. The static block loads the library and calls native_init before any instance
 * exists. The lazily built singleton wires a Handler and passes native_setup a WeakReference to
 * itself. postEventFromNative turns each native callback into a Message on that Handler, and
 * handleMessage forwards what and the detail string to ontemperatureEvent.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.TemperatureListener;

import java.lang.ref.WeakReference;

/**
 * Fan and temperature of the projector, through the native side.
 */
public class TemperatureManager {
    /**
     * @param enFanMode speed 0..9 (X1..X10), 10 auto or 11 max
     */
    public final native void setFanMode(byte enFanMode);

    public final native byte getFanMode();

    /**
     * @return the system temperature in degrees Celsius
     */
    public final native byte getSystemTemperature();

    public final native short getFanRotationRate(byte fan);

    static {
        // A load failure is only printed; every native method then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("gmtemperaturemanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Cannot load gmtemperaturemanager_jni library:\n" + e.toString());
        }
    }

    private EventHandler mEventHandler;
    private TemperatureListener mListener = null;
    private long mNativeContext; // used by native code
    private static volatile TemperatureManager mInstance = null;

    public static TemperatureManager getInstance() {
        if (null == mInstance) {
            synchronized (TemperatureManager.class) {
                if (null == mInstance) {
                    mInstance = new TemperatureManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The calling thread's looper is tried first, so a manager first obtained on a thread with no
     * looper delivers its events on the main thread.
     */
    private TemperatureManager() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        native_setup(new WeakReference<TemperatureManager>(this));
    }

    public void setTemperatureListener(TemperatureListener listener) {
        mListener = listener;
    }

    private class EventHandler extends Handler {
        private TemperatureManager _manager;

        public EventHandler(TemperatureManager manager, Looper looper) {
            super(looper);
            _manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            TemperatureListener listener = _manager.mListener;
            // Reading mListener once keeps the check and the call on the same listener, even if
            // setTemperatureListener runs in between.
            if (_manager.mEventHandler != null && listener != null) {
                listener.ontemperatureEvent(msg.what, (String) msg.obj);
            }
        }
    }

    private static void postEventFromNative(Object thisObject, int what, String detail) {
        // thisObject must be the WeakReference given to native_setup. A cleared reference ends the
        // call without posting.
        TemperatureManager manager = (TemperatureManager) ((WeakReference) thisObject).get();
        if (manager == null) {
            return;
        }
        if (manager.mEventHandler != null) {
            Message m = manager.mEventHandler.obtainMessage(what, detail);
            // sendMessage queues the event, so the listener runs on the handler's thread rather
            // than on the native caller's thread.
            manager.mEventHandler.sendMessage(m);
        }
    }

    private static final native void native_init();

    private final native void native_setup(Object manager_this);
}
