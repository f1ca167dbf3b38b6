/*
 * Wraps the IGimiAudio remote interface, taken from the PELRAREN service binder, in a lazily
 * created singleton. Callers use it to read and set output channel, data format, sound mode,
 * volumes, mute and many microphone settings. Apart from getAudioOutputChannel, which reads a
 * database value through GimiDbManager, each instance method forwards its arguments to mService. A
 * RemoteException is printed and then swallowed, so setters fail silently and getters return a
 * fallback: -1 for ints, false for booleans and PCM for the data format. Two static helpers
 * translate between the EN_AUDIO_ path codes and hexadecimal sink-device values.
 */
package com.pelraren.api;

import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.aidl.IGimiAudio;
import com.pelraren.aidl.IPelrarenService;
import com.pelraren.clients.GimiDbManager;
import com.pelraren.clients.PelrarenAidlServiceManager;
import com.pelraren.exception.GimiException;
import com.pelraren.utils.KLog;

import java.lang.reflect.Method;

public class PelrarenAudioManager {

    /**
     * Only ordinal() reaches the service, so the declaration order fixes the values 0 to 6 noted
     * beside each constant. Reordering or inserting a constant changes what the service receives.
     */
    public enum AudioVolumeSourceType {
        E_VOL_SOURCE_SPEAKER_OUT, // 0 。 内置扬声器音量
        E_VOL_SOURCE_HP_OUT, // 1。 耳机音量
        E_VOL_SOURCE_LINE_OUT, // 2。 线路音量
        E_VOL_SOURCE_SCART1_OUT, // 3。SCART1 输出音量
        E_VOL_SOURCE_SCART2_OUT, // 4。SCART2 输出音量
        E_VOL_SOURCE_SPDIF_OUT, // 5。光纤音量
        E_VOL_SOURCE_COMPENSATION // 6。 音量补偿
    }

    /**
     * getAudioDataFormat indexes values() with the service's integer, so the order matters (0 PCM,
     * 1 RAW). The setters send name() instead, so renaming a constant changes the string sent.
     */
    public enum AudioDataFormat {
        AUDIO_DATA_FORMAT_PCM, // 0. 音频数据为PCM格式，适应于万能盒和非HDMI输出以外的音源类型
        AUDIO_DATA_FORMAT_RAW // 1. 音频数据为RAW格式，适应于信号为HDMI输出
    }

    /**
     * Each constant carries a bit value through value(), but enableMute and disableMute send
     * ordinal(), which gives the 0, 1 and 2 named in the trailing comments.
     */
    public enum AudioMuteType {
        E_USER_SPEAKER(16384), // 0。 内置扬声器静音
        E_USER_HP(32768), // 1。 耳机静音
        E_USER_SPDIF(65536); // 2。光纤静音

        private int value = 0;

        private AudioMuteType(int value) {
            this.value = value;
        }

        /**
         * Overloads the implicit valueOf(String) to map a bit value back to its constant. For
         * example, valueOf(32768) gives E_USER_HP, while valueOf(0) or any unlisted int gives
         * null, so callers must check for null.
         */
        public static AudioMuteType valueOf(int value) {
            switch (value) {
                case 16384:
                    return E_USER_SPEAKER;
                case 32768:
                    return E_USER_HP;
                case 65536:
                    return E_USER_SPDIF;
                default:
                    return null;
            }
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Key looked up in the GimiDbManager database by getAudioOutputChannel.
     */
    private static final String AUDIO_OUTPUT_CHANNEL = "extSpeakerState";
    private static final String AUDIO_SPEAKER_MODE = "bluetooth_sound_mode";
    /**
     * Assigned only after the constructor returns normally, so it stays null while construction
     * keeps throwing.
     */
    private static PelrarenAudioManager mInstance;
    /**
     * Assigned only in the constructor, from getGimiAudio() on the PELRAREN service interface.
     */
    private IGimiAudio mService;

    /* Audio Event */
    public static final int AUDIO_EVENT_UNKNOW = -1;     /* unknow */
    /**
     * Event codes run from 0 to 5 without gaps, with -1 above kept for an unknown event.
     */
    public static final int AUDIO_EVENT_HEADSET = 0;     /* value 0 */
    public static final int AUDIO_EVENT_SOURCE_CHANGE  = 1; /* value 1 */
    public static final int AUDIO_EVENT_AUTO_EFFECT_CHANGE  = 2; /* value 2 */
    public static final int AUDIO_EVENT_DEVICE_AVAILABLE  = 3; /* value 3 */
    public static final int AUDIO_EVENT_DEVICE_UNAVAILABLE  = 4; /* value 4 */
    public static final int AUDIO_EVENT_RESUME_INIT  = 5; /* value 5 */

    /* Audio Out Path */
    public static final int EN_AUDIO_UNKNOW    = -1;    /* unknow */
    /**
     * Path codes run from 0 to 6. sinkDevice2PelrarenPath and pelrarenPath2SinkDevice convert them
     * to and from sink-device values, and -1 (EN_AUDIO_UNKNOW) is what sinkDevice2PelrarenPath
     * returns for an unmatched value.
     */
    public static final int EN_AUDIO_BUILD_IN_SPEAKER = 0;	/* value 0 */
    public static final int EN_AUDIO_SPDIF     = 1;     /* value 1 */
    public static final int EN_AUDIO_ARC       = 2;     /* value 2 */
    public static final int EN_AUDIO_BT        = 3;     /* value 3 */
    public static final int EN_AUDIO_HEADSET   = 4;     /* value 4 */
    public static final int EN_AUDIO_LINEOUT   = 5;     /* value 5 */
    public static final int EN_AUDIO_USB_DEVICE   = 6;     /* value 6 */ // audio from usb device

    /* Amp Sound Effects */
    public static final int EN_AMP_SOUND_EFFECTS_UNKNOW = -1;    /* unknow */
    /**
     * Amp effect codes start at 1, not 0, with -1 kept for unknown.
     */
    public static final int EN_AMP_SOUND_EFFECTS_MOVIE = 1;    /* value 1 */
    public static final int EN_AMP_SOUND_EFFECTS_MUSIC = 2;	/* value 2 */
    public static final int EN_AMP_SOUND_EFFECTS_AUTO  = 3;    /* value 3 */

    /**
     * Without binding, the binder is looked up by reflection through android.os.ServiceManager
     * under the name PELRAREN, and any reflection failure only leaves it null.
     */
    private PelrarenAudioManager() {
        IBinder binder = null;
        // When binding is needed, the binder comes from PelrarenAidlServiceManager. If that
        // manager has none yet, binder stays null and construction fails just below.
        if(!PelrarenAidlServiceManager.INSTANCE.isNeedBindService()) {
            try {
                Class<?> serviceManager = Class.forName("android.os.ServiceManager");
                Method getService = serviceManager.getDeclaredMethod("getService", String.class);
                // getService is static, so the receiver passed to invoke is ignored, and the Class
                // object only fills that slot.
                binder = (IBinder) getService.invoke(serviceManager, "PELRAREN");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            binder = PelrarenAidlServiceManager.INSTANCE
                .getiBinder();
        }
        // A null binder from either route ends construction with GimiException, which getInstance
        // passes unchanged to its caller.
        if (binder == null) {
            KLog.d("PELRAREN_SOUND service doesn't exist!!");
            throw new GimiException("PELRAREN_SOUND service doesn't exist");
        }
        // A failure here is logged and thrown, so getInstance fails and a later call tries again.
        try{
            mService = IPelrarenService.Stub.asInterface(binder).getGimiAudio();
        }catch (Exception e){
            e.printStackTrace();
            throw new GimiException("PELRAREN_SOUND audio interface doesn't exist");
        }
    }

    /**
     * Builds the instance on the first call. Because mInstance is set only after the constructor
     * returns, a thrown GimiException leaves it null, and the next call repeats the whole lookup.
     */
    public static PelrarenAudioManager getInstance() {
        if (mInstance == null) {
            mInstance = new PelrarenAudioManager();
        }
        return mInstance;
    }

    /**
     * Returns whatever the GimiDbManager database holds under extSpeakerState and does not ask
     * mService. setAudioOutputChannel, by contrast, writes through the service.
     */
    public int getAudioOutputChannel() {
        return GimiDbManager.getInstance().queryGimiDbInt(AUDIO_OUTPUT_CHANNEL);
    }

    /**
     * A RemoteException is printed and the method returns normally, so callers get no sign that
     * the channel was not set.
     */
    public void setAudioOutputChannel(int channelId) {
        try {
            mService.setAudioOutputChannel(channelId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * format starts at 0, so a failed call yields AUDIO_DATA_FORMAT_PCM. A service value outside 0
     * to 1 makes values()[format] throw ArrayIndexOutOfBoundsException.
     */
    public AudioDataFormat getAudioDataFormat(){
        int format = 0;
        try {
            format = mService.getAudioDataFormat();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return AudioDataFormat.values()[format];
    }

    /**
     * Sends the constant's name, for example "AUDIO_DATA_FORMAT_RAW", not its ordinal. A null
     * format throws NullPointerException before any remote call.
     */
    public void setAudioDataFormat(AudioDataFormat format){
        try {
            mService.setAudioDataFormat(format.name());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same string as setAudioDataFormat and differs only in the remote method it calls.
     */
    public void setAudioDataFormatAndNoSave(AudioDataFormat format){
        try {
            mService.setAudioDataFormatAndNoSave(format.name());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed remote call returns -1, which callers cannot tell apart from a real mode of -1
     * coming from the service.
     */
    public int getSoundMode() {
       try{
           return mService.getSoundMode();
       }catch (RemoteException e) {
           e.printStackTrace();
       }
       return -1;
    }

    public void setSoundMode(int mode) {
        try {
            mService.setSoundMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends type.ordinal(), so E_VOL_SOURCE_HP_OUT travels as 1. A failed call returns -1.
     */
    public int getAudioVolume(AudioVolumeSourceType type) {
        try {
            return mService.getAudioVolume(type.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * volume is a signed Java byte, limited to -128 to 127. A cast such as (byte) 200 reaches the
     * interface as -56.
     */
    public void setAudioVolume(AudioVolumeSourceType type,byte volume) {
        try {
            mService.setAudioVolume(type.ordinal(),volume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends ordinal(), so E_USER_HP travels as 1, not as its value() of 32768. A null type throws
     * NullPointerException.
     */
    public void enableMute(AudioMuteType type){
        try {
            mService.enableMute(type.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same ordinal encoding as enableMute, so a type muted by one is unmuted by the
     * other.
     */
    public void disableMute(AudioMuteType type){
        try {
            mService.disableMute(type.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The microphone setters below pass their argument straight through with no range check. Their
     * getters fall back to -1 or false when the remote call fails.
     */
    public void setMicrophoneGlobal(boolean enabled){
        try {
            mService.setMicrophoneGlobal(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * false stands both for a disabled setting and for a failed call.
     */
    public boolean getMicrophoneGlobal(){
        try {
            return mService.getMicrophoneGlobal();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setMicrophoneAppcompat(boolean enabled){
        try {
            mService.setMicrophoneAppcompat(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getMicrophoneAppcompat(){
        try {
            return mService.getMicrophoneAppcompat();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * effectIndex is not checked here. Which indexes are accepted depends on the service.
     */
    public void setMicrophoneEffect(int effectIndex){
        try {
            mService.setMicrophoneEffect(effectIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneEffect(){
        try {
            return mService.getMicrophoneEffect();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Takes an int, unlike setAudioVolume, which is limited to a byte.
     */
    public void setMicrophoneVolume(int value){
        try {
            mService.setMicrophoneVolume(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneVolume(){
        try {
            return mService.getMicrophoneVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Takes an int, the same as setMicrophoneVolume.
     */
    public void setMicrophoneBackgroundVolume(int value){
        try {
            mService.setMicrophoneBackgroundVolume(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneBackgroundVolume(){
        try {
            return mService.getMicrophoneBackgroundVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setMicrophoneChannel(int channel){
        try {
            mService.setMicrophoneChannel(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public int getMicrophoneChannel(){
        try {
            return mService.getMicrophoneChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setMicrophoneAuthentication(boolean enabled){
        try {
            mService.setMicrophoneAuthentication(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the flag written by setMicrophoneAuthentication. A failed call returns false, the same
     * as a disabled flag.
     */
    public boolean getMiscrophoneAuthentication(){
        try {
            return mService.getMiscrophoneAuthentication();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Roomsize, width, wet, damp and dry follow the same pattern: the setter forwards the int
     * unchanged, and the getter returns -1 on a failed call.
     */
    public void setMicrophoneRoomsize(int roomsize){
        try {
            mService.setMicrophoneRoomsize(roomsize);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneRoomsize(){
        try {
            return mService.getMicrophoneRoomsize();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setMicrophoneWidth(int width){
        try {
            mService.setMicrophoneWidth(width);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneWidth(){
        try {
            return mService.getMicrophoneWidth();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setMicrophoneWet(int wet){
        try {
            mService.setMicrophoneWet(wet);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneWet(){
        try {
            return mService.getMicrophoneWet();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setMicrophoneDamp(int damp){
        try {
            mService.setMicrophoneDamp(damp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneDamp(){
        try {
            return mService.getMicrophoneDamp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setMicrophoneDry(int dry){
        try {
            mService.setMicrophoneDry(dry);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getMicrophoneDry(){
        try {
            return mService.getMicrophoneDry();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Both ints are forwarded as given. Neither pelrarenPath2SinkDevice nor
     * sinkDevice2PelrarenPath is applied here, so the caller must pass values already in the form
     * the service expects.
     */
    public void setAudioDeviceOn(int deviceType, int path){
        try {
            mService.setAudioDeviceOn(deviceType,path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     *    #define AUDIO_DEVICE_NONE                           0x0
     *     #define AUDIO_DEVICE_OUT_SPEAKER                    0x2 //内部喇叭
     *     #define AUDIO_DEVICE_OUT_WIRED_HEADSET              0x8 //有线耳机
     *     #define AUDIO_DEVICE_OUT_ARC                        0x40000 //ARC
     *     #define AUDIO_DEVICE_OUT_SPDIF                      0x80000 //SPDIF
     *     #define AUDIO_DEVICE_OUT_LINEOUT                    0x8 //LINEOUT
     *     #define AUDIO_DEVICE_OUT_BLUETOOTH_A2DP             0x80 //蓝牙耳机
     *     #define AUDIO_DEVICE_OUT_USB_DEVICE                 0x4000 //USB
     */
    public static int sinkDevice2PelrarenPath(int sinkDevice) {
        // Only a partial reverse of pelrarenPath2SinkDevice: 0x8 always becomes EN_AUDIO_HEADSET, so
        // EN_AUDIO_LINEOUT is never returned. 0x0 and any unlisted value give -1, the same as
        // EN_AUDIO_UNKNOW.
        int path = -1;
        // The switch compares whole values and does not test bits. So 0x80 gives EN_AUDIO_BT (3)
        // and 0x4000 gives EN_AUDIO_USB_DEVICE (6), but a combination such as 0x2 | 0x8 = 0xA
        // matches no case and gives -1.
        switch (sinkDevice) {
            case 0x0:
                break;
            case 0x2:
                path = EN_AUDIO_BUILD_IN_SPEAKER;
                break;
            case 0x8:
                path = EN_AUDIO_HEADSET;
                break;
            case 0x80:
                path = EN_AUDIO_BT;
                break;
            case 0x80000:
                path = EN_AUDIO_SPDIF;
                break;
            case 0x40000:
                path = EN_AUDIO_ARC;
                break;
            case 0x4000:
                path = EN_AUDIO_USB_DEVICE;
                break;
        }
        return path;
    }

    /**
     * Maps each EN_AUDIO_ code to one sink value, for example EN_AUDIO_SPDIF (1) to 0x80000.
     * EN_AUDIO_UNKNOW or any other unlisted code leaves physicDevice at 0, the NONE value in the
     * table above.
     */
    public static int pelrarenPath2SinkDevice(int path) {
        int physicDevice = 0;
        switch (path) {
            case EN_AUDIO_BUILD_IN_SPEAKER:
                physicDevice = 0x2;
                break;
            // LINEOUT and HEADSET share 0x8, so a round trip from 5 gives 0x8 and then 4.
            case EN_AUDIO_LINEOUT:
            case EN_AUDIO_HEADSET:
                physicDevice = 0x8;
                break;
            case EN_AUDIO_BT:
                physicDevice = 0x80;
                break;
            case EN_AUDIO_SPDIF:
                physicDevice = 0x80000;
                break;
            case EN_AUDIO_ARC:
                physicDevice = 0x40000;
                break;
            case EN_AUDIO_USB_DEVICE:
                physicDevice = 0x4000;
                break;
        }
        return physicDevice;
    }

}
