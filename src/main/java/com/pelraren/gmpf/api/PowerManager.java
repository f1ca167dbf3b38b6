/*
 * Wraps a native power library behind a lazily created singleton. The static initializer loads
 * gmpowermanager_jni and runs native_init before any instance exists. The constructor binds an
 * EventHandler to a looper and registers itself through native_setup. Battery, adapter, sleep,
 * standby and boot calls go straight to native methods. Native events enter through
 * postEventFromNative, are queued on the handler, and reach whatever PowerListener is set when
 * each message is delivered.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.PowerListener;

import java.lang.ref.WeakReference;

/**
 * The two int constant pairs reuse 0 and 1, so EN_STANDBY_STAGE_WAKE_UP equals EN_SHUTDOWN and
 * EN_STANDBY_STAGE_SUSPENDING equals EN_REBOOT. A value only has meaning through the method it is
 * passed to.
 */
public class PowerManager {

    /**
     * 唤醒状态
     */
    public static final int EN_STANDBY_STAGE_WAKE_UP = 0;

    /**
     * 休眠状态
     */
    public static final int EN_STANDBY_STAGE_SUSPENDING = 1;

    /**
     * 关机
     */
    public static final int EN_SHUTDOWN = 0;

    /**
     * 重启
     */
    public static final int EN_REBOOT = 1;

    /**
     * 开机，会启动ktv和boot服务
     */
    public static final byte EN_PERSISTENT_SERVICE_BOOT = 0;

    /**
     * 广播开机，不启动ktv和boot服务，只会广播boot
     */
    public static final byte EN_RECEIVE_BOOT_COMPLETED = 1;

    private EventHandler mEventHandler;

    /**
     * 监听实例
     */
    private PowerListener mPowerListener = null;

    /**
     * 实例
     */
    private static volatile PowerManager mPowerManager = null;

    /**
     * The volatile field plus the second null check under the lock give exactly one constructor
     * call, even when two threads race. The thread of that first call fixes the looper that every
     * later event is delivered on.
     */
    public static PowerManager getInstance() {
        if (null == mPowerManager) {
            synchronized (PowerManager.class) {
                if (null == mPowerManager) {
                    mPowerManager = new PowerManager();
                }
            }
        }
        return mPowerManager;
    }

    private PowerManager() {
        Looper looper = null;
        // The calling thread's looper is preferred, so callbacks run on that thread. A worker
        // thread without a looper falls back to the main thread.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        // A WeakReference is passed instead of this, so the native handle never keeps the manager
        // reachable.
        native_setup(new WeakReference<PowerManager>(this));
    }

    /**
     * 获取当前电池信息，包括电池当前电量，充电状态
     * @return 电池当前电量百分比，1-100，-1为未检测到电池
     */
    public final native byte getBatteryLevel();

    /**
     * 是否插有电源对外供电
     * @return true=有对外供电，false=没有对外供电
     */
    public final native boolean isAdapterPowered();

    /**
     * 电池是否充满
     * @return true=电池已充满电，false=电池未满电
     */
    public final native boolean isBatteryChargedFull();

    /**
     * 进入休眠状态
     * @param type 休眠关机类型
     * @param power 关机或待机
     */
    public final native void goToSleep(int type,int power);

    /**
     * 获取待机状态
     * @return EN_STANDBY_STAGE_WAKE_UP 或 EN_STANDBY_STAGE_SUSPENDING
     */
    public final native int getStandbyStage();

    /**
     * 设置进入运行状态或待机状态
     * @param standbyStage EN_STANDBY_STAGE_WAKE_UP 或 EN_STANDBY_STAGE_SUSPENDING
     */
    public final native int setStandbyStage(int standbyStage);

    /**
     * 设置开机类型
     */
    public final native boolean goToBootCompleted(int bootType);

    public void setPowerListener(PowerListener powerListener) {
        this.mPowerListener = powerListener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        native_finalize();
        mPowerManager = null;
        mPowerListener = null;
    }

    private long mNativeContext;

    private static final native void native_init();

    private final native void native_setup(Object powerManager_this);

    private final native void native_finalize();

    /**
     * Events are dropped once the reference is cleared. obtainMessage stores data in Message.obj,
     * which handleMessage casts back to String. sendMessage only enqueues, so listener code never
     * runs on the native caller's thread.
     */
    private static void postEventFromNative(Object powerManager_ref,int what, String data) {
        PowerManager powerManager = (PowerManager)((WeakReference)powerManager_ref).get();
        if (null == powerManager) {
            return;
        }

        if (null != powerManager.mEventHandler) {
            Message message = powerManager.mEventHandler.obtainMessage(what,data);
            powerManager.mEventHandler.sendMessage(message);
        }
    }

    private class EventHandler extends Handler {
        private PowerManager _powerManager;

        public EventHandler(PowerManager powerManager,Looper looper) {
            super(looper);
            _powerManager = powerManager;
        }

        @Override
        public void handleMessage(Message message) {
            // The listener is copied to a local, so a concurrent setPowerListener(null) cannot
            // clear it between the check and the call.
            PowerListener listener = _powerManager.mPowerListener;
            if (_powerManager.mEventHandler != null && listener != null) {
                listener.onPowerEvent(message.what,(String)message.obj);
            }
        }
    }

    static {
        // A load failure is printed, not thrown, so the class still loads. Later native calls,
        // including native_setup in the constructor, then throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("gmpowermanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError ule) {
            System.err.println("Cannot load gmpowermanager_jni library:\n" + ule.toString());
        }

        mPowerManager = null;
    }
}
