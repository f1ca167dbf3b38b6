/*
 * Wraps native motion sensing: switches for angle-triggered AF and acceleration-triggered AK, a
 * gyroscope correction call and a read of motion data into a MotionData object. getInstance
 * creates the shared instance lazily. The instance binds an EventHandler to the creating thread's
 * looper or the main looper and gives native_setup a weak reference to itself, so that native
 * events reach MotionDetectionListener.onMotionDetectionEvent through that handler.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.MotionDetectionListener;
import com.pelraren.gmpf.rp.MotionData;

import java.lang.ref.WeakReference;

/**
 * 运动检测
**/
public class MotionDetectionManager
{
    static {
        // A load failure is only printed, so the class still loads without its native library.
        try {
            System.loadLibrary("gmmotionmanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Cannot load " + "gmmotionmanager_jni" + " library:\n"
                    + e.toString());
        }
    }
    private EventHandler       mEventHandler;
    private MotionDetectionListener mMotionDetectionListener = null;
    private long               mNativeContext;
    /**
     * Being volatile makes the double-checked locking in getInstance see a fully constructed
     * manager.
     */
    private static volatile MotionDetectionManager mMotionDetectionManager    = null;

    public static MotionDetectionManager getInstance()
    {
        if(null == mMotionDetectionManager){
            synchronized (MotionDetectionManager.class) {
                if(null == mMotionDetectionManager){
                    mMotionDetectionManager = new MotionDetectionManager();
                }
            }
        }

        return mMotionDetectionManager;
    }

    /**
     * Uses the caller's looper if it has one, otherwise the main looper; with neither,
     * mEventHandler is null and native events are dropped.
     */
    private MotionDetectionManager()
    {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // Only a weak reference goes to native code, so it does not by itself keep this manager
        // alive.
        native_setup(new WeakReference<MotionDetectionManager>(this));
    }

    public void setMotionDetectionListener(MotionDetectionListener listener)
    {
        mMotionDetectionListener = listener;
    }

    private class EventHandler extends Handler
    {
        private MotionDetectionManager _motionDetectionManager;

        public EventHandler(MotionDetectionManager display, Looper looper){
            super(looper);
            _motionDetectionManager = display;
        }

        @Override
        public void handleMessage(Message msg){
            // The listener is read when the message is handled, so one replaced or cleared after
            // posting decides the outcome.
            if (_motionDetectionManager.mEventHandler != null) {
                MotionDetectionListener listener = _motionDetectionManager.mMotionDetectionListener;
                if (listener != null) {
                    listener.onMotionDetectionEvent(msg.what, (String)msg.obj);
                }
            }
        }
    }

    /**
     * Discards the event if the weak reference has been cleared; otherwise it queues what and
     * detail so the listener runs on the handler's thread.
     */
    private static void postEventFromNative(Object thisObject, int what, String detail)
    {
        MotionDetectionManager display = (MotionDetectionManager) ((WeakReference) thisObject).get();
        if (display == null) {
            return;
        }

        if (display.mEventHandler != null) {
            Message m = display.mEventHandler.obtainMessage(what, detail);
            display.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Clears the static instance and the listener so that a later getInstance builds a new
     * manager.
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        mMotionDetectionManager = null;
        mMotionDetectionListener = null;
    }

    private final native void native_finalize();

    private static final native void native_init();

    private final native void native_setup(Object motion_this);

    /**
     * Each setter returns a boolean result, and each getter returns the current state of its
     * switch.
     */
    public final native boolean getAngTriggerAF();
    public final native boolean setAngTriggerAF(boolean value);
    public final native boolean getAccTriggerAK();
    public final native boolean setAccTriggerAK(boolean value);
    // gyroscope sensor
    public final native boolean gyroscopeCorrection();
    /**
     * Returns nothing, so any motion values reach the caller only through the MotionData object it
     * passes in.
     */
    public final native void    getMotionDetection(MotionData motion);
}
