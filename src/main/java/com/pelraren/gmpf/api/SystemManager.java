/*
 * Gives a singleton front end to a native system library covering storage size, shutdown and
 * factory reset, the device and model names, and the USB update, boot wizard and power-on music
 * settings. The static block loads systemmanager_jni and runs native_init. The constructor binds
 * an EventHandler to a looper and registers a WeakReference through native_setup. Native events
 * posted through postEventFromNative reach the SystemListener on that looper's thread.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.SystemListener;

import java.lang.ref.WeakReference;

public class SystemManager {
    /**
     * GM_ERROR is negative while the GM_ERR_* codes are positive. A check like result < 0
     * therefore misses GM_ERR_NOT_INITED through GM_ERR_NOT_IMPLEMENT, so compare against GM_OK
     * instead.
     */
    public static final int GM_OK = 0;

    public static final int GM_ERROR = -1;

    public static final int GM_ERR_NOT_INITED = 1;

    public static final int GM_ERR_NOT_SUPPORT = 2;

    public static final int GM_ERR_NOT_IMPLEMENT = 3;

    /**
     * These byte values suit goToShutdown(byte): 0 shuts down and 1 reboots. The 1 matches
     * PowerManager.EN_REBOOT, though that constant is an int.
     */
    public static final byte EN_SHOWDOWN = 0;

    public static final byte EN_REBOOT = 1;

    private EventHandler mEventHandler;
    private SystemListener mSystemListener = null;
    private static volatile SystemManager mSystemManager = null;

    /**
     * Double-checked locking on a volatile field builds one instance. The first caller's looper is
     * the one all later events use.
     */
    public static SystemManager getInstance() {
        if (null == mSystemManager) {
            synchronized (SystemManager.class) {
                if (null == mSystemManager) {
                    mSystemManager = new SystemManager();
                }
            }
        }
        return mSystemManager;
    }

    private SystemManager() {
        Looper looper = null;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        // native_setup runs after mEventHandler is set, and the WeakReference keeps the native
        // side from pinning the manager.
        native_setup(new WeakReference<SystemManager>(this));
    }

    /**
     * 获取整体内存大小
     * @return MB
     */
    public final native int getTotalStorageSize();

    public final native void goToShutdown(byte shutdown);

    /**
     * 重置系统到出厂设置
     */
    public final native void resetToDefault(byte opt);

    public final native String getDeviceName();

    public final native void setDeviceName(String deviceName);

    public final native String getModelName();

    /**
     * 设置usb升级标志
     * @param type 升级文件类型
     */
    public final native void setUSBUpdateBinFlag(int type);

    /**
     * 获取usb升级标志
     */
    public final native int getUSBUpdateBinFlag();

    /**
     * 获取开机向导值，是否进入开机向导
     */
    public final native boolean getBootWizard();

    /**
     * 设置是否进入开机向导
     */
    public final native void setBootWizard(boolean value);

    /**
     * 获取是否开启开机音乐
     */
    public final native boolean isPowerOnMusicEnabled();

    /**
     * 设置是否开启开机音乐
     */
    public final native void enablePowerOnMusic(boolean enable);

    public void setSystemListener(SystemListener systemListener) {
        this.mSystemListener = systemListener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        native_finalize();
        mSystemManager = null;
        mSystemListener = null;
    }

    private long mNativeContext;

    private static final native void native_init();

    private final native void native_setup(Object systemListener_this);

    private final native void native_finalize();

    /**
     * A cleared reference or a missing handler drops the event silently. Otherwise data rides in
     * Message.obj and is delivered on the handler's looper, not the posting thread.
     */
    private static void postEventFromNative(Object systemListener_ref,int what, String data) {
        SystemManager manager = (SystemManager)((WeakReference)systemListener_ref).get();
        if (null == manager) {
            return;
        }

        if (null != manager.mEventHandler) {
            Message message = manager.mEventHandler.obtainMessage(what,data);
            manager.mEventHandler.sendMessage(message);
        }
    }

    private class EventHandler extends Handler {
        private SystemManager _systemManager;

        public EventHandler(SystemManager systemManager,Looper looper) {
            super(looper);
            _systemManager = systemManager;

        }

        @Override
        public void handleMessage(Message message) {
            // The listener is read once when the message is handled, so a listener set after
            // posting still receives the event.
            SystemListener listener = _systemManager.mSystemListener;
            if (_systemManager.mEventHandler != null && listener != null) {
                listener.onSystemEvent(message.what,(String)message.obj);
            }
        }
    }

    static {
        // A missing library is only printed, so the class loads. Any native method, including
        // native_setup on first getInstance, then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("systemmanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError ule) {
            System.err.println("Cannot load systemmanager_jni library:\n" + ule.toString());
        }

        mSystemManager = null;
    }
}
