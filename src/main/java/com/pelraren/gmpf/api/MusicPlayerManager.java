/*
 * Forwards music player settings to JNI and relays native events to one listener. Loading the
 * class loads the library and runs native_init. getInstance then builds a single manager that
 * picks a looper and hands native_setup a weak reference to itself. Native code reports events
 * through postEventFromNative, which queues them on that looper. There EventHandler passes the
 * code and the detail to the current listener.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.MusicPlayerListener;

import java.lang.ref.WeakReference;

/**
 * Settings of the built-in music player (auto play, mode, priority, boot sounder), through the
 * native side.
 */
public class MusicPlayerManager {

    public final native boolean getMusicPlayerAutoPlay();

    public final native void setMusicPlayerAutoPlay(boolean autoPlay);

    public final native byte getMusicPlayerMode();

    public final native void setMusicPlayerMode(byte mode);

    public final native byte getMusicPlayerPriority();

    public final native void setMusicPlayerPriority(byte priority);

    public final native void syncMusicPlayerStatus(byte status);

    public final native boolean isBootSounderMode();

    static {
        // A load failure is only printed; every native method then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("gmmusicplayermanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Cannot load gmmusicplayermanager_jni library:\n" + e.toString());
        }
    }

    private EventHandler mEventHandler;
    private MusicPlayerListener mListener = null;
    private long mNativeContext; // used by native code
    private static volatile MusicPlayerManager mInstance = null;

    public static MusicPlayerManager getInstance() {
        if (null == mInstance) {
            synchronized (MusicPlayerManager.class) {
                if (null == mInstance) {
                    mInstance = new MusicPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The handler binds to the looper of the thread that first calls getInstance, falling back to
     * the main looper. That thread then receives all later events.
     */
    private MusicPlayerManager() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // Native code holds only a weak reference, which postEventFromNative unwraps and checks
        // before use.
        native_setup(new WeakReference<MusicPlayerManager>(this));
    }

    public void setMusicPlayerListener(MusicPlayerListener listener) {
        mListener = listener;
    }

    private class EventHandler extends Handler {
        private MusicPlayerManager _manager;

        public EventHandler(MusicPlayerManager manager, Looper looper) {
            super(looper);
            _manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            MusicPlayerListener listener = _manager.mListener;
            // The listener is read once into a local. With no listener set, the event is dropped,
            // not kept for a later listener.
            if (_manager.mEventHandler != null && listener != null) {
                listener.onMusicPlayerEvent(msg.what, (String) msg.obj);
            }
        }
    }

    private static void postEventFromNative(Object thisObject, int what, String detail) {
        MusicPlayerManager manager = (MusicPlayerManager) ((WeakReference) thisObject).get();
        if (manager == null) {
            return;
        }
        if (manager.mEventHandler != null) {
            // The event code goes in what and the detail string in obj, which handleMessage casts
            // back to String.
            Message m = manager.mEventHandler.obtainMessage(what, detail);
            manager.mEventHandler.sendMessage(m);
        }
    }

    private static final native void native_init();

    private final native void native_setup(Object manager_this);
}
