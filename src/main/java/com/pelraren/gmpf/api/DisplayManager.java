package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.DisplayListener;
import com.pelraren.gmpf.rp.ColorUniformity;
import com.pelraren.gmpf.rp.DlpLumens;
import com.pelraren.gmpf.rp.KeyStoneCoordinates;
import com.pelraren.gmpf.rp.KeyStoneFullCoordinates;
import com.pelraren.gmpf.rp.KeyStoneFullCoordinatesOffset;
import com.pelraren.gmpf.rp.KeyStoneInfo;
import com.pelraren.gmpf.rp.KeyStonePoint;
import com.pelraren.gmpf.rp.ScreenResolution;

import java.lang.ref.WeakReference;

/**
 * 显示管理：梯形校正、缩放、测试信号、分辨率、3D、DLP和均匀度
**/
public class DisplayManager
{
    /**
        * @brief 梯形校正命令
    **/
    public static final byte ENUM_KST_2_2 = 0;
    public static final byte ENUM_KST_3_3 = 1;
    public static final byte ENUM_KST_3_5 = 2;
    public static final byte ENUM_KST_5_3 = 3;
    public static final byte ENUM_KST_5_5 = 4;
    public static final byte ENUM_KST_9_9 = 5;

    /**
        * @brief 比例命令
    **/
    public static final byte RATIO_16_9 = 0;
    public static final byte RATIO_16_10 = 1;

    /**
        * @brief 测试信号命令，用于 testPattern(byte testPattern, byte mutePattern)
    **/
    public static final byte ClOSE_PATTERN = 0;// 信号关闭
    public static final byte NORMAL_PATTERN = 1;// Normal模式
    public static final byte BLACK_MUTE = 1;// 黑色模式
    public static final byte RED_MUTE = 2;// 红色模式
    public static final byte GREEN_MUTE = 3;// 绿色模式
    public static final byte BLUR_MUTE = 4;// 蓝色模式
    public static final byte CYAN_MUTE = 5;// 青色模式
    public static final byte MAGENTA_MUTE = 6;// 品红模式
    public static final byte YELLOW_MUTE = 7;// 黄色模式
    public static final byte WHITE_MUTE = 8;// 白色模式

    /**
        * @brief 测试信号类型
    **/
    public static final byte EN_DLP_PATTERN = 0;// DLP类型测试信号
    public static final byte EN_MSTAR_PATTERN = 0;// Mstar芯片类型的测试信号
    public static final byte EN_ICHIPS_PATTERN = 0;// 奕芯Ic的测试信号

    /**
        * @brief 屏幕Mute命令
    **/
    public static final byte DISABLE_MUTE = 0x0;

    /**
     * The 3D format codes do not follow declaration order. NONE is 1, SBS 2, TAB 3, FP 4 and
     * 2Dto3D 5, so 0 is not one of these codes.
     */
    public final static byte EN_PELRAREN_3D_NONE = (byte)1;
    public final static byte EN_XGIMI_3D_FORMAT_2Dto3D = (byte)5;
    public final static byte EN_PELRAREN_3D_FORMAT_SBS = (byte)2;
    public final static byte EN_PELRAREN_3D_FORMAT_TAB = (byte)3;
    public final static byte EN_PELRAREN_3D_FORMAT_FP = (byte)4;

    /**
     * The lumens modes run from 0 to 6 with no gaps.
     */
    public static final byte EN_LUMENS_MOVIE = 0;
    public static final byte EN_LUMENS_OFFICE = 1;
    public static final byte EN_LUMENS_DYNAMIC = 2;
    public static final byte EN_LUMENS_POWER_SAVING = 3;
    public static final byte EN_LUMENS_BATTERY = 4;
    public static final byte EN_LUMENS_COLOR = 5;
    public static final byte EN_LUMENS_USER = 6;

    public static final byte EN_PUT_POSITIVE_FRONT = 0;
    public static final byte EN_PUT_NAGATIVE_BACK = 1;
    public static final byte EN_PUT_POSITIVE_BACK = 2;
    public static final byte EN_PUT_NAGATIVE_FRONT = 3;

    public static final byte EN_VIDEO_AV = 1;
    public static final byte EN_VIDEO_HDMI = 2;
    public static final byte EN_VIDEO_MM = 3;

    static {
        // This runs once, when the class is first used. If the library is missing, the error is
        // only printed and the class still loads, but every later native call then throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("displaymanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Cannot load displaymanager_jni library:\n" + e.toString());
        }
    }

    /**
     * This stays null only when neither the creating thread nor the process has a looper. In that
     * case postEventFromNative drops every native event.
     */
    private EventHandler mEventHandler;
    private DisplayListener mDisplayListener = null;
    private long mNativeContext; // used by native code
    private static volatile DisplayManager mDisplayManager = null;

    /**
     * Creates the single instance lazily. The constructor runs on the first caller's thread, so
     * that thread's looper decides where every later listener callback runs.
     */
    public static DisplayManager getInstance() {
        if (mDisplayManager == null) {
            synchronized (DisplayManager.class) {
                if (mDisplayManager == null) {
                    mDisplayManager = new DisplayManager();
                }
            }
        }
        return mDisplayManager;
    }

    private DisplayManager() {
        Looper looper;
        // The calling thread's looper is preferred so callbacks arrive on the thread that created
        // the manager. The main looper is the fallback.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // This is called last, after mEventHandler is set, so an event posted from native code
        // during or after setup finds a handler. Native code holds only a weak reference, so it
        // does not keep the manager alive.
        native_setup(new WeakReference<DisplayManager>(this));
    }

    /**
     * The listener may be replaced or set to null at any time. Queued events go to whichever
     * listener is set when they are handled, and they are dropped while it is null.
     */
    public void setDisplayListener(DisplayListener l) {
        mDisplayListener = l;
    }

    /**
     * Hands events from the native side over to the looper thread, then forwards the event code
     * and detail string to the listener.
     */
    private class EventHandler extends Handler {
        private DisplayManager _displayManager;

        public EventHandler(DisplayManager mdisplay, Looper looper) {
            super(looper);
            _displayManager = mdisplay;
        }

        @Override
        public void handleMessage(Message msg) {
            DisplayListener listener = _displayManager.mDisplayListener;
            if (_displayManager.mEventHandler == null || listener == null) {
                return;
            }

            // msg.obj is the detail String put there by postEventFromNative. Any other object in
            // obj would fail this cast.
            listener.onDisplayEvent(msg.what, (String)msg.obj);
        }
    }

    /**
     * Native code calls this, so its name and signature must not change even though no Java code
     * calls it. thisObject is the WeakReference given to native_setup. Once the manager has been
     * collected, the event is discarded.
     */
    private static void postEventFromNative(Object thisObject, int what, String detail) {
        DisplayManager display = (DisplayManager) ((WeakReference) thisObject).get();
        if (display == null) {
            return;
        }

        if (display.mEventHandler != null) {
            // obtainMessage takes a pooled Message. what becomes msg.what and detail becomes
            // msg.obj.
            Message m = display.mEventHandler.obtainMessage(what, detail);
            display.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Releases the native state created in native_setup and clears the static instance, so a later
     * getInstance builds and sets up a new manager.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        native_finalize();
        mDisplayManager = null;
        mDisplayListener = null;
    }

    private final native void native_setup(Object mdisplay_this);

    private final native void native_finalize();

    private static final native void native_init();

    // DisplayManagerCommon
    /**
        * @brief correct keystone
        * @param coordinates
        * @return void
    **/
    public final native void correctKeystone(KeyStoneCoordinates coordinates);
    /**
        * @brief correct keystone
        * @param coordinates
        * @return void
    **/
    public final native void correctKeystone(KeyStoneFullCoordinates coordinates);
    /**
     * Unlike the correctKeystoneEx forms, this returns nothing, so a failed command is not
     * reported to the caller.
     */
    public final native void correctKeystone(short horizontal, short vertical);
    
    /**
        * @brief correct keystone
        * @param correctionLevel
        * @return command result
    **/
    public final native int correctKeystoneEx(byte correctionLevel);
    /**
        * @brief correct keystone
        * @param coordinates
        * @return command result
    **/
    public final native int correctKeystoneEx(KeyStoneCoordinates coordinates);
    /**
        * @brief correct keystone
        * @param coordinates
        * @return command result
    **/
    public final native int correctKeystoneEx(KeyStoneFullCoordinates coordinates);
    /**
        * @brief correct keystone
        * @param horizontal
        * @param vertical
        * @return command result
    **/
    public final native int correctKeystoneEx(short horizontal, short vertical);

    /**
        * @brief get keystone point
        * @return void
    **/    
    public final native void getCorrectKeystone(KeyStoneCoordinates coordinates);
    /**
        * @brief get keystone point
        * @return void
    **/  
    public final native void getCorrectKeystone(KeyStoneFullCoordinates coordinates);
    /**
        * @brief get keystone point
        * @return void
    **/ 
    public final native void getCorrectKeystone(byte algoType, KeyStonePoint[][] output);
    /**
        * @brief get keystone
    **/ 
    public native byte getCorrectKeystone();
    /**
        * @brief get keystone point
        * @return void
    **/ 
    public final native void getCorrectKeystone(short[] points);
    /**
        * @brief correct keystone
        * @return void
    **/
    public final native void correctKeystone(byte level, KeyStoneInfo info);
    /**
        * @brief reset keystone correction
        * @return void
    **/ 
    public final native void correctKeystoneReset(byte algoType);

    /**
        * @brief 缩放
        * @return void
    **/ 
    public final native void setScreenZoomfactor(byte zoomFactor);
    /**
        * @brief 缩放
        * @return ZoomFactor
    **/              
    public final native byte getScreenZoomfactor();

    /**
        * @brief 投映校正命令
    **/
    public final native void correctKeystone(byte algorithmType);

    /**
        * @brief 生产辅助功能：test pattern and mute pattern
    **/
    public final native void testPattern(byte testPattern, byte mutePattern);

    /**
        * @brief 屏幕Mute命令
    **/
    public final native void setScreenMute(byte mutePattern);

    /**
        * @brief 设置输出分辨率命令
        * @param ScreenResolution resolution
    **/
    public final native void setScreenResolution(ScreenResolution resolution);
    /**
        * @brief 设置输出分辨率命令
        * @param ScreenResolution resolution
        * @return int
    **/
    public final native int setScreenResolutionEx(ScreenResolution resolution);
    /**
        * @brief 获取输出分辨率
        * @param ScreenResolution resolution
        * @return void
    **/
    public final native void getScreenResolution(ScreenResolution resolution);
    /**
        * @brief 获取输出参数
        * @return int
    **/
    public final native int getOutputTiming(int codec);
    /**
        * @brief 输出参数
        * @return boolean
    **/
    public final native boolean setOutputTiming(int cmd);

    /**
        * @brief 屏幕on/off
    **/
    public final native boolean getScreenOnOff();
    /**
        * @brief 屏幕on/off
    **/
    public final native void setScreenOnOff(boolean cmd);

    /**
        * @brief 设置按键灵敏度命令
    **/
    public final native void setSensitivity(byte sensitivity);
    /**
        * @brief 获取按键灵敏度命令
    **/        
    public final native byte getSensitivity();

    // DisplayManager 3D
    /**
        * @brief set #video3D mode
        * @return Enable
    **/
    public final native boolean enable3D(byte value);
    /**
        * @brief is #video3D mode supported ?
    **/
    public final native boolean is3DFormatSupported(byte value);
    /**
        * @brief set 2D Way of #video3D mode
    **/
    public final native boolean enable3DTo2D(byte value);
    /**
        * @brief is 3D to 2D enabled ?
    **/
    public final native boolean is3DTo2DEnabled();
    /**
        * @brief get #video3D mode
    **/
    public final native byte getCurrent3DFormat();

    // DisplayManager Factory
    public final native void setProjectorPutMode(byte mode);
    public final native byte getProjectorPutMode();
    
    // DisplayManager DLP
    public final native void setDlpLumensMode(byte mode);
    public final native byte getDlpLumensMode();
    public final native void setDlpLumensLevel(byte level);
    public final native byte getDlpLumensLevel();
    /**
     * Both methods return void, so the RGB levels travel only through the fields of the DlpLumens
     * passed in.
     */
    public final native void setDlpLumensComponent_RGB_Level(DlpLumens rgb);
    public final native void getDlpLumensComponent_RGB_Level(DlpLumens rgb);

    // DisplayManager Self-test
    /**
        * @brief 重置均匀度系数
    **/
    public final native int resetUnifomityGain(int chipId);
    /**
        * @brief 设置均匀度系数
    **/
    public final native int setUnifomityGain(ColorUniformity uniformityGain);
    /**
        * @brief 获取均匀度系数
    **/
    public final native int getUnifomityGain(ColorUniformity uniformityGain);
    /**
        * @brief 设置均匀度结果
    **/
    public final native int setUniformityResult(int result);
    /**
        * @brief 获取均匀度结果
    **/
    public final native int getUniformityResult();
    /**
        * 开启均匀度增益
    **/
    public final native int enableUnifomityGain(int enable);

    /**
        * 自定义 Native
    **/
    public final native String getDlpImageVersion();
    public final native int generateLogoByTrapezoid(int cmd);
    public final native boolean getDlpXPRMode();
    public final native void    setDlpXPRMode(boolean enable);

    /**
     * A free-form string command. cmd and its three arguments are interpreted entirely by the
     * native implementation, and the reply comes back as a String.
     */
    public final native String  externDisplay(String cmd, String arg1, String arg2, String arg3);

    /**
        * 播放状态与梯形偏移
    **/
    public final native boolean isPlayingHDRVideo();
    public final native boolean isVideoPlaying();
    /**
     * Returns void, so the offsets come back only through the object passed in.
     */
    public final native void    getCorrectKeystonePointOffset(KeyStoneFullCoordinatesOffset point);
}
