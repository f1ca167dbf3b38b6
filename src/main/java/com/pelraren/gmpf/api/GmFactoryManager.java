/*
 * Gives factory and production-line tools native access to USB port mode, environment key/value
 * settings, model name, serial number, firmware time, activation flags and MAC address. It also
 * covers DLP look, splash, white balance, duty and CCA/CCI switches, focus and lens torque test
 * counters, fan duty, HDMI debug and a generic string command. The lifecycle matches the other
 * managers: getInstance builds a single instance lazily, and an EventHandler is bound to the
 * creating thread's looper or else the main looper. A weak reference passed to native_setup lets
 * native events reach GmFactoryListener.onFactoryEvent through that handler's message queue.
 */
package com.pelraren.gmpf.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraren.gmpf.listener.GmFactoryListener;
import com.pelraren.gmpf.rp.DlpDuty;
import com.pelraren.gmpf.rp.DlpLumens;

import java.lang.ref.WeakReference;

/**
 * 工厂设置、产线自动化测试工具和生产辅助功能
**/
public class GmFactoryManager {
    /**
        * @brief USB 模式，用于 setUSBMode
    **/
    public static final byte USB_DEVICE = 0;
    public static final byte USB_HOST = 1;

    /**
     * FAILED is the signed byte -1, so it equals a native byte result of 0xFF; SECONDARY shares
     * the value 0 with USB_DEVICE, so these two sets cannot be told apart by value alone.
     */
    public static final byte SECONDARY = 0;
    public static final byte DIRECT = 1;
    public static final byte FAILED = -1;

    static {
        // A load failure is only printed, so the class still loads without the native library.
        try {
            System.loadLibrary("gmfactorymanager_jni");
            native_init();
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Cannot load " + "gmfactorymanager_jni" + " library:\n"
                    + e.toString());
        }
    }

    private EventHandler       mEventHandler;
    private GmFactoryListener  mGmFactoryListener = null;
    private long               mNativeContext;    // used by native code
    private static volatile GmFactoryManager mGmFactoryManager    = null;

    /**
     * The outer check avoids locking once the instance exists; the inner check under the lock
     * prevents two racing threads from each creating one.
     */
    public static GmFactoryManager getInstance() {
        if(null == mGmFactoryManager){
            synchronized (GmFactoryManager.class) {
                if(null == mGmFactoryManager){
                    mGmFactoryManager = new GmFactoryManager();
                }
            }
        }

        return mGmFactoryManager;
    }

    /**
     * The looper is picked once here: the calling thread's looper if it has one, else the main
     * looper, else none, in which case native events are dropped.
     */
    private GmFactoryManager() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // The weak reference keeps native code from pinning this object; postEventFromNative
        // unwraps it again.
        native_setup(new WeakReference<GmFactoryManager>(this));
    }

    public void setFactoryListener(GmFactoryListener listener) {
        mGmFactoryListener = listener;
    }

    private class EventHandler extends Handler {
        private GmFactoryManager _gmfactoryManager;

        public EventHandler(GmFactoryManager display, Looper looper) {
            super(looper);
            _gmfactoryManager = display;
        }

        @Override
        public void handleMessage(Message msg) {
            // The listener is fetched at dispatch time, so whatever setFactoryListener stored
            // last, including null, decides whether the event is delivered.
            if (_gmfactoryManager.mEventHandler != null) {
                GmFactoryListener listener = _gmfactoryManager.mGmFactoryListener;
                if (listener != null) {
                    listener.onFactoryEvent(msg.what, (String)msg.obj);
                }
            }
        }
    }

    /**
     * A collected manager makes get() return null and the event is dropped; otherwise it is queued
     * as a Message so the listener runs on the handler's looper thread.
     */
    private static void postEventFromNative(Object thisObject, int what, String detail) {
        GmFactoryManager display = (GmFactoryManager) ((WeakReference) thisObject).get();
        if (display == null) {
            return;
        }

        if (display.mEventHandler != null) {
            Message m = display.mEventHandler.obtainMessage(what, detail);
            display.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Releases native state and resets the static instance so that getInstance can create a fresh
     * one.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        native_finalize();
        mGmFactoryManager = null;
        mGmFactoryListener = null;
    }

    private final native void native_finalize();

    private static final native void native_init();

    private final native void native_setup(Object mdisplay_this);

    /* Function for factory */
    /**
        * @brief getUSBMode
        * @param idx
    **/
    public final native byte getUSBMode(byte idx);
    /**
        * @brief setUSBMode
        * @param idx
        * @param mode USB_DEVICE or USB_HOST
    **/
    public final native void setUSBMode(byte idx, byte mode);
    /**
        * @brief setEnvironment
        * @param env
        * @param mode
    **/
    public final native byte setEnvironment(String env, String mode);
    /**
        * @brief getEnvironment
        * @param env
    **/
    public final native String getEnvironment(String env);

    /**
        * @brief setModelName, model
    **/
    public final native void setModelName(String name);
    /**
        * @brief getModelName, model
    **/
    public final native String getModelName();
    /**
        * @brief getValidModelNames, model
    **/
    public final native String getValidModelNames();
    /**
        * @brief setSerialNumber, SN
    **/
    public final native void setSerialNumber(String sn);
    /**
        * @brief getSerialNumber, SN
    **/
    public final native String getSerialNumber();
    /**
        * @brief get/setFirmwareTime
    **/
    public final native boolean setFactoryFirmwareTime(String fmwtime);
    /**
        * @brief get/setFirmwareTime
    **/
    public final native String getFactoryFirmwareTime();

    /**
     * The six-direction mode is saved and read as a raw byte; this class defines no named
     * constants for its values.
     */
    public final native void saveSixDirectionMode(byte mode);

    public final native byte getSixDirectionMode();

    /**
        * @return result 成功/失败
        * @brief 激活命令
    **/
    public final native int setActivation(boolean activation);

    /**
        * @brief Get AK status
    **/
    public final native boolean getActivation();
    /**
        * 上电激活启动保存标志
        * @return void
        * @brief set/save AK flag
    **/
    public final native void savePowerOnAKFlag(boolean flag);
    /**
     * Reads back the flag stored by savePowerOnAKFlag.
     */
    public final native boolean getPowerOnAKFlag();
    public final native String getMacAddress();//获取MAC
    public final native void setMacAddress(String MAcaddr);//设置MAC
    /**
     * Returns an int status, unlike the boolean getter getAppCrashBoxShowEnabled further down.
     */
    public final native int setAppCrashBoxShowEnabled(boolean crashBox);
    /******************************
       DisplayManagerFactory
     *****************************/
    public final native void setPowerOnMode(byte mode);
    public final native byte getPowerOnMode();
    public final native void setWhiteBalanceFlag(byte flag);
    public final native byte getWhiteBalanceFlag();
    /**
     * The DLP setters here report their result as a boolean, while getters such as getDlpLook
     * return the raw byte value.
     */
    public final native boolean setDlpLook(byte index);
    public final native byte getDlpLook();
    public final native boolean setDlpSplash(boolean display, byte index);
    /**
     * The white balance calls take an int selector and a caller-supplied DlpLumens; since the get
     * variant returns only a boolean, the RGB values can come back only through that object.
     */
    public final native boolean dlpWhiteBalance(int dlpParam, DlpLumens param);
    public final native boolean getDlpWhiteBalance(int dlpParam, DlpLumens param);
    /**
     * Two getDlpDuty overloads: one takes a DlpDuty object and returns a boolean, the other
     * returns the duty directly as a byte in the same form setDlpDuty accepts.
     */
    public final native boolean getDlpDuty(DlpDuty param);
    public final native byte getDlpDuty();
    public final native boolean setDlpDuty(byte duty);
    public final native boolean dlpCCAOnOff(boolean power);
    public final native boolean getDlpCCAOnOff();
    public final native boolean dlpCCIOnOff(boolean power);
    public final native boolean getDlpCCIOnOff();
    /**
        * @brief set Focus Module Test flag 
    **/
    public final native void setFocusModuleTest(byte value);
    /**
        * @brief set Sharpness Change Test flag 
    **/
    public final native String testImgSharpnessChange(int sharpness);
    public final native boolean adjustFocusControl(byte value);
    /**
     * The built-in test total and current count are Java bytes, so they range from -128 to 127; a
     * count of 200 written through a cast reads back as -56.
     */
    public final native byte getBuildInTestTotal();
    public final native void setBuildInTestTotal(byte total);
    public final native byte getCurrentBuildInTestCount();
    public final native void setCurrentBuildInTestCount(byte total);
    public final native void setEnforceOnNextBoot(boolean enforce);
    public final native String getTOFCalibrationStatus();
    public final native String getAFCalibrationData();
    public final native String saveAFCalibrationData();
    public final native String getMucVersion();
    public final native boolean isHwBatteryIn();
    public final native boolean setActuatorOff(boolean actuatorOff);
    /**
     * Returns a byte result rather than void, unlike most setters here.
     */
    public final native byte setFanDuty(byte duty);
    public final native String getFocusEmptyStep();
    public final native String getCustomerId();
    public final native void setCustomerId(String id);
    /**
     * Lens torque test counters: each setter takes and returns an int, and the three getters below
     * read back the total count and the type 2 and type 1 error counts.
     */
    public final native int setLensTorqueTestCnt(int value);
    public final native int setLensTorqueTestErrType2Cnt(int value);
    public final native int setLensTorqueTestErrType1Cnt(int value);
    public final native int getLensTorqueTestCnt();
    public final native int getLensTorqueTestErrType2Cnt();
    public final native int getLensTorqueTestErrType1Cnt();

    /**
     * The setter returns a byte while the matching getter returns a boolean.
     */
    public final native byte setHdmiDebug(boolean enable);
    public final native boolean getHdmiDebug();

    public final native boolean getActuatorOff();

    public final native boolean getAppCrashBoxShowEnabled();

    /**
     * Sends a command name and three option strings to native code and returns its String reply.
     */
    public final native String setCommonCmd(String cmd, String option1, String option2, String option3);
}
