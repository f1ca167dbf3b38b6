/*
 * Exposes a native projector focus, camera and keystone calibration library as a lazily built
 * singleton. It follows the same lifecycle as the other managers: the static block loads
 * projectorfocusmanager_jni, the constructor picks a looper and calls native_setup with a weak
 * self-reference, and native events come back through postEventFromNative. Those events are handed
 * to the ProjectorFocusListener on that looper's thread. Commands and status queries are thin
 * native calls. Their byte arguments come from the constant groups at the end of the class, whose
 * values overlap between groups.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.ProjectorFocusListener;
import com.pelraren.gmpf.rp.CameraBufInfo;
import com.pelraren.gmpf.rp.KeyStoneFullCoordinates;

import java.lang.ref.WeakReference;

public class ProjectorFocusManager {
    /**
     * This field is null only if no looper was found at construction. In that case every native
     * event is discarded in postEventFromNative.
     */
    private EventHandler mEventHandler;
    private ProjectorFocusListener mProjectorFocusListener = null;
    private static volatile ProjectorFocusManager mProjectorFocusManager = null;

    /**
     * The first caller's thread decides where onProjectorFocusEvent runs. Call this from a thread
     * with a looper, or from the main thread, when UI work happens in the listener.
     */
    public static ProjectorFocusManager getInstance() {
        if (null == mProjectorFocusManager) {
            synchronized (ProjectorFocusManager.class) {
                if (null == mProjectorFocusManager) {
                    mProjectorFocusManager = new ProjectorFocusManager();
                }
            }
        }

        return mProjectorFocusManager;
    }

    private ProjectorFocusManager() {
        Looper looper = null;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // Registration happens last, after mEventHandler is assigned, so events posted during
        // native_setup already find a handler.
        native_setup(new WeakReference<ProjectorFocusManager>(this));
    }

    /**
     * The listener is read at delivery time, not at posting time. Replacing it, or setting null,
     * also affects messages already queued.
     */
    public void setProjectorFocusListener(ProjectorFocusListener projectorFocusListener) {
        mProjectorFocusListener = projectorFocusListener;
    }

    /**
     * @param status ui状态
     */
    public final native void sendFocusStatus(byte status);

    /**
     * Returns the buffer description that closeCamera expects back. The CameraBufInfo from this
     * call is the object to pass when closing.
     */
    public final native CameraBufInfo openCamera();

    public final native byte closeCamera(CameraBufInfo buf);

    public native boolean setCameraAE(boolean status);

    /**
     * readCamera takes no buffer argument and returns only an int. Any image data must be reached
     * through the CameraBufInfo from openCamera or through listener events.
     */
    public final native int readCamera();

    /**
     * 校验过程中，监测是否有设备接入
     */
    public native boolean checkMotor();

    /**
     * startCalibration and finishCalibration are a pair; each reports success as a boolean.
     */
    public final native boolean startCalibration();

    public final native boolean finishCalibration();

    /**
     * 校验
     */
    public final native boolean factoryCalibration();

    /**
     * 拍照
     * @param mode 是否多重拍照
     * @param isSave 是否保存图片
     */
    public final native boolean photo(int mode,boolean isSave);

    /**
     * 开/关对焦
     */
    public final native void focusAutoCompensateEnable(boolean enable);

    /**
     * 是否开机对焦
     */
    public final native boolean isPowerOnAFEnabled();

    /**
     * 开机对焦 开/关
     */
    public final native void powerOnAFEnable(boolean enable);

    /**
     * 是否自动对焦
     */
    public final native boolean isFocusAutoCompensateEnable();

    /**
     * 手动调试
     * 对焦前后移动
     */
    public final native void manualFocus(byte type);

    /**
     * 特殊对焦
     */
    public final native boolean specialAutoFocus();

    /**
     * 自动对焦
     */
    public final native void autoFocus(byte type);

    /**
     * 靠近对焦，6次
     */
    public final native byte autoKst();

    /**
     * 对焦复位
     */
    public final native boolean akMotorReset();

    /**
     * 获取校准状态
     */
    public final native int getCalibrationStatus();

    /**
     * 设置校准状态
     */
    public final native void setCalibrationStatus(int status);

    /**
     * 计算四个点的坐标
     */
    public final native void calculteCoordinates(KeyStoneFullCoordinates p);

    /**
     * The byte opt selects the variant. Success comes back as a boolean, while the point data
     * itself is not returned here.
     */
    public final native boolean calculteCharacteristicPoints(byte opt);

    /**
     * 获取烧录结果
     * @return 0 -- 返回说明烧录不成功
     *            组成方式：bit0～bit7：梯形检测 固件加载的结果
     *                    bit8～bit15：焦点检测 固件加载的结果
     *                    bit16～bit23：对焦与梯形分开
     *                                  1 -- 表示涵盖梯形和焦点的结果
     *                                  0 -- 表示梯形和焦点结果各自独立
     */
    public final native int calibrationCheck();

    /**
     * 获取最终校验状态
     */
    public final native int getFinalCheckStatus();

    /**
     * 设置最终校验状态
     */
    public final native boolean setFinalCheckStatus(int result);

    private long mNativeContext;

    private static final native void native_init();

    private final native void native_setup(Object projectorFocus_this);

    private final native void native_finalize();

    /**
     * The Object argument is cast to WeakReference and unwrapped. A collected manager makes the
     * event a no-op. what and data travel in Message.what and Message.obj.
     */
    private static void postEventFromNative(Object projectorFocus_ref,int what, String data) {
        ProjectorFocusManager projectorFocusManager = (ProjectorFocusManager)((WeakReference)projectorFocus_ref).get();
        if (null == projectorFocusManager) {
            return;
        }

        if (null != projectorFocusManager.mEventHandler) {
            Message message = projectorFocusManager.mEventHandler.obtainMessage(what,data);
            projectorFocusManager.mEventHandler.sendMessage(message);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        native_finalize();
        mProjectorFocusManager = null;
        mProjectorFocusListener = null;
    }

    private class EventHandler extends Handler {
        private ProjectorFocusManager _projectorFocusManager;

        public EventHandler(ProjectorFocusManager projectorFocusManager,Looper looper) {
            super(looper);
            _projectorFocusManager = projectorFocusManager;
        }

        @Override
        public void handleMessage(Message message) {
            // The listener is copied into a local, so it cannot change between the null check and
            // the callback.
            ProjectorFocusListener listener = _projectorFocusManager.mProjectorFocusListener;
            if (_projectorFocusManager.mEventHandler != null && listener != null) {
                listener.onProjectorFocusEvent(message.what,(String)message.obj);
            }
        }
    }

    static {
        // An UnsatisfiedLinkError is caught and printed, so the class initializes anyway.
        // native_init then never runs, and the first native call throws instead.
        try {
            System.loadLibrary("projectorfocusmanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError ule) {
            System.err.println("Cannot load projectorfocusmanager_jni library:\n" + ule.toString());
        }

        // The static block runs once before getInstance can be used, so the singleton always
        // starts empty.
        mProjectorFocusManager = null;
    }

    /**
     * 校正焦点 消息表Start and End,在SendMessage中使用。
     */
    public static final byte EN_FOCUS_FRONT_ONESTEP = 8;
    /**
     * The EN_FOCUS_* values are not unique across groups. EN_FOCUS_HW_TEST is 7, like
     * AF_POWERON_TRIGGER, and EN_FOCUS_FRONT_ONESTEP is 8, like AF_STR_POWERON_TRIGGER. A constant
     * must therefore be passed only where its own group is expected.
     */
    public static final byte EN_FOCUS_BACK_ONESTEP = 9;
    public static final byte EN_FOCUS_GET_PARAMETERS = 10;
    public static final byte EN_FOCUS_STOP = 2;
    public static final byte EN_FOCUS_BOOTWIZARD_START = 3;
    /**
     * 用于factory page
     */
    public static final byte EN_FOCUS_HW_TEST = 7;
    public static final byte EN_FOCUS_BOOTWIZARD_END = 4;
    public static final byte EN_FOCUS_TEST_TYPE = 5;
    public static final byte EN_FOCUS_LEFT = 0;
    public static final byte EN_FOCUS_RIGHT = 1;

    public static final byte AF_MISSKEY_TRIGGER = 2;
    /**
     * AF_MISSKEY_TRIGGER_NEW (18) is a separate code from AF_MISSKEY_TRIGGER (2). Its trailing
     * comment marks it as the trigger for the new AF algorithm.
     */
    public static final byte AF_MISSKEY_TRIGGER_NEW = 18;//enable new algorithm for af
    public static final byte AF_WINSERVICE_OK = 17;
    public static final byte AF_BOOTWIZARD_TRIGGER = 6;
    public static final byte AF_POWERON_TRIGGER = 7;
    public static final byte AF_STR_POWERON_TRIGGER = 8;
    public static final byte AF_AK_AF = 11;
    public static final byte AF_AK_AK_MENU_CLOSE = 12;
    public static final byte AF_UI_OPEN = 4;
    public static final byte AF_UI_CLOSE = 5;
    public static final byte AF_STOP = 3;
    public static final byte AF_MOTION_TRIGGER = 16;
    /**
     * Idle is 0x01 and running is 0x00, the reverse of a 0/1 busy flag. Compare against these
     * names rather than treating the value as a boolean.
     */
    public static final byte EN_IDEL = 0x01;
    public static final byte EN_AF_RUNNING = 0x00;
    public static final byte AF_AK_FAC_ADJUST = 10;
    public static final byte AF_AK_FAC_ADJUST_PARA_MENU_CLOSE = 13;
    public static final byte AF_AK_FAC_AK_AF_BEGIN = 14;
    public static final byte AF_AK_FAC_AK_AF_END = 15;
    public static final byte AF_POWERON_AF_OFF = 0;
    public static final byte AF_POWERON_AF_ON = 1;
    public static final byte AF_AK_RETURN_MOTOR_STEP = 9;
    /**
     * UI_SHOWING is 0 and UI_HIDE is 1, matching the byte status that sendFocusStatus takes.
     */
    public static final byte UI_HIDE = 1;
    public static final byte UI_SHOWING = 0;

}
