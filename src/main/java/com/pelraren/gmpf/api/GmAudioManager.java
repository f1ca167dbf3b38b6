/*
 * Exposes audio output selection, audio and video delay, sound effects, amplifier version and mute
 * as native methods on one lazily created shared instance. The constructor binds an EventHandler
 * to a looper and passes a weak reference to itself to native_setup. postEventFromNative then
 * carries native events through that handler's message queue to the GmAudioListener that is set
 * when each message is handled. The constructor is private, so getInstance is the only way to get
 * the object.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.GmAudioListener;

import java.lang.ref.WeakReference;

/**
 * 音量控制
**/
public class GmAudioManager {
    /**
        * @brief 音频输出通道命令，用于 setAudioOutput(byte channelID)
    **/
    public static final byte EN_AUDIO_BUILD_IN_SPEAKER = 0;
    public static final byte EN_AUDIO_SPDIF = 1;
    public static final byte EN_AUDIO_ARC = 2;
    public static final byte EN_AUDIO_BT = 3;
    public static final byte EN_AUDIO_HEADSET = 4;
    public static final byte EN_AUDIO_LINEOUT = 5;

    /**
        * @brief 音效控制命令:Sound Effects
    **/
    public static final byte EN_AMP_SOUND_EFFECTS_MOVIE = 1;
    /**
     * Sound effect values start at 1, so 0 is not one of the named effects here.
     */
    public static final byte EN_AMP_SOUND_EFFECTS_MUSIC = 2;

    static {
        // A load failure is only printed, so class loading continues without the native library
        // and its init call.
        try {
            System.loadLibrary("gmaudiomanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Cannot load " + "gmaudiomanager_jni" + " library:\n"
                    + e.toString());
        }
    }

    private EventHandler       mEventHandler;
    private GmAudioListener    mGmAudioListener = null;
    private long               mNativeContext;  // used by native code
    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile GmAudioManager mAudioManager    = null;

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each building an instance.
     */
    public static GmAudioManager getInstance() {
        if(null == mAudioManager){
            synchronized (GmAudioManager.class) {
                if(null == mAudioManager){
                    mAudioManager = new GmAudioManager();
                }
            }
        }

        return mAudioManager;
    }

    /**
     * Events run on the looper of the thread that first calls getInstance if it has one, otherwise
     * on the main looper; with neither, mEventHandler stays null and posted events are dropped.
     */
    private GmAudioManager() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // Native code gets only a weak reference, so it does not by itself keep this object alive;
        // it comes back as thisObject in postEventFromNative.
        native_setup(new WeakReference<GmAudioManager>(this));
    }

    public void setAudioListener(GmAudioListener listener) {
        mGmAudioListener = listener;
    }

    private class EventHandler extends Handler {
        private GmAudioManager _gmAudioManager;

        public EventHandler(GmAudioManager display, Looper looper) {
            super(looper);
            _gmAudioManager = display;
        }

        @Override
        public void handleMessage(Message msg) {
            // The listener is read when the message is handled, not when it was posted, so a
            // listener set or cleared in between decides who receives the event.
            if (_gmAudioManager.mEventHandler != null) {
                GmAudioListener listener = _gmAudioManager.mGmAudioListener;
                if (listener != null) {
                    listener.onAudioEvent(msg.what, (String)msg.obj);
                }
            }
        }
    }

    /**
     * If the weak reference has been cleared the event is discarded; otherwise what and detail are
     * packed into a Message, so the listener runs on the handler's looper thread rather than the
     * calling thread.
     */
    private static void postEventFromNative(Object thisObject, int what, String detail) {
        GmAudioManager display = (GmAudioManager) ((WeakReference) thisObject).get();
        if (display == null) {
            return;
        }

        if (display.mEventHandler != null) {
            Message m = display.mEventHandler.obtainMessage(what, detail);
            display.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Releases the native side, then clears the static instance so that a later getInstance builds
     * a new manager.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        native_finalize();
        mAudioManager = null;
        mGmAudioListener = null;
    }

    private final native void native_finalize();

    private static final native void native_init();

    private final native void native_setup(Object mdisplay_this);

    /**
        * @param channelID
        * @brief 音频输出通道命令
    **/
    public final native void setAudioOutput(byte channelID);

    /**
        * @return value 当前通道
        * @brief get audio output channel
    **/
    public final native byte getAudioOutput();

    /**
        * @param audioDelay
        * @brief set audio delay
    **/
    public final native void setAudioDelay(int audioDelay);

    /**
        * @return audioDelay
        * @brief get audio delay
    **/
    public final native int getAudioDelay();

    /**
        * @param videoDelay
        * @brief set video delay
    **/
    public final native void setVideoDelay(int videoDelay);

    /**
        * @return videoDelay
        * @brief get video delay
    **/
    public final native int getVideoDelay();

    /**
        * @brief 自动音效
    **/
    public final native void setAutoSoundeffect(byte sourceID);

    /**
        * @brief 音效控制命令:Sound Effects
    **/
    public final native void setSoundeffect(byte sourceID);

    /**
        * @return value 当前音效
        * @brief get sound mode
    **/
    public final native byte getSoundeffect();

    /**
        * @return Version 当前版本
        * @brief get Amp version
    **/
    public final native String getAmpVersion();

    /**
        * @param MuteFlag
        * @param type
        * @brief 设置静音
    **/
    public final native void setMute(byte type, boolean MuteFlag);

    /**
        * @param type
        * @return mute
        * @brief 获取静音
    **/
    public final native boolean getMute(byte type);
}
