/*
 * Defines a set of audio calls for a Binder service and holds both ends of the link. A client
 * passes the service's IBinder to asInterface and gets back either the in-process Stub object or a
 * Proxy. Each Proxy method writes the interface token and its arguments into a Parcel, sends them
 * under a fixed transaction code and unpacks the reply. On the service side, onTransact switches
 * on that code, checks the token, reads the arguments in the order the Proxy wrote them, calls the
 * abstract method a subclass supplies and writes the outcome back. Both sides must agree on the
 * descriptor string, the code numbering and the argument order of every call.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Audio part of the vendor service: output channel, data format (sent by enum name, read back as 0 PCM / 1 RAW),
 * sound mode, volume per source (by ordinal), mute and the microphone settings.
 */
public interface IGimiAudio extends IInterface {

    /**
     * The channel id crosses the wire as a plain int, and neither side checks its range.
     */
    void setAudioOutputChannel(int channelId) throws RemoteException;

    int getAudioDataFormat() throws RemoteException;

    /**
     * The format crosses as a String; a null argument arrives as null, and the service
     * implementation decides how to treat it.
     */
    void setAudioDataFormat(String format) throws RemoteException;

    /**
     * Uses the same payload as setAudioDataFormat, a single string, but its own transaction code,
     * so the service can only tell the two apart by that code.
     */
    void setAudioDataFormatAndNoSave(String format) throws RemoteException;

    int getSoundMode() throws RemoteException;

    void setSoundMode(int mode) throws RemoteException;

    /**
     * Takes the source type as an int and returns the volume widened to an int, even though
     * setAudioVolume sends the volume as a single byte.
     */
    int getAudioVolume(int type) throws RemoteException;

    /**
     * The volume is a Java byte, so only -128 to 127 fit; a caller holding 200 must cast it, and
     * (byte) 200 reaches the service as -56.
     */
    void setAudioVolume(int type, byte volume) throws RemoteException;

    /**
     * enableMute and disableMute take the same int type argument and return nothing; any failure
     * can only show up as an exception.
     */
    void enableMute(int type) throws RemoteException;

    void disableMute(int type) throws RemoteException;

    /**
     * Boolean arguments and results in this interface cross the wire as an int, 1 for true and 0
     * for false.
     */
    void setMicrophoneGlobal(boolean enabled) throws RemoteException;

    boolean getMicrophoneGlobal() throws RemoteException;

    void setMicrophoneAppcompat(boolean enabled) throws RemoteException;

    boolean getMicrophoneAppcompat() throws RemoteException;

    /**
     * The effect is chosen by an int index that the proxy and stub pass through without checking
     * it.
     */
    void setMicrophoneEffect(int effectIndex) throws RemoteException;

    int getMicrophoneEffect() throws RemoteException;

    void setMicrophoneVolume(int value) throws RemoteException;

    int getMicrophoneVolume() throws RemoteException;

    void setMicrophoneBackgroundVolume(int value) throws RemoteException;

    int getMicrophoneBackgroundVolume() throws RemoteException;

    /**
     * The microphone channel is set and read as a plain int, in a setter/getter pair with
     * consecutive transaction codes.
     */
    void setMicrophoneChannel(int channel) throws RemoteException;

    int getMicrophoneChannel() throws RemoteException;

    void setMicrophoneAuthentication(boolean enabled) throws RemoteException;

    /**
     * The getter is spelled getMiscrophoneAuthentication, and that spelling is part of the
     * contract: implementations must override it under this exact name.
     */
    boolean getMiscrophoneAuthentication() throws RemoteException;

    /**
     * Roomsize, width, wet, damp and dry each follow the same pattern, an int setter and an int
     * getter on consecutive codes, with no range checks on either side of the wire.
     */
    void setMicrophoneRoomsize(int roomsize) throws RemoteException;

    int getMicrophoneRoomsize() throws RemoteException;

    void setMicrophoneWidth(int width) throws RemoteException;

    int getMicrophoneWidth() throws RemoteException;

    void setMicrophoneWet(int wet) throws RemoteException;

    int getMicrophoneWet() throws RemoteException;

    void setMicrophoneDamp(int damp) throws RemoteException;

    int getMicrophoneDamp() throws RemoteException;

    void setMicrophoneDry(int dry) throws RemoteException;

    int getMicrophoneDry() throws RemoteException;

    /**
     * Sends two ints, deviceType then path; the stub reads them in that same order, so swapping
     * the parameters would swap their meaning at the service.
     */
    void setAudioDeviceOn(int deviceType, int path) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the interface methods, and this class turns
     * incoming transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements IGimiAudio {
        /**
         * Every proxy call writes this token first, and every onTransact case except
         * INTERFACE_TRANSACTION checks it. A mismatch between client and service makes
         * enforceInterface throw SecurityException.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiAudio";
        /**
         * Codes start at FIRST_CALL_TRANSACTION (1) and rise by one in declaration order. Client
         * and service must be built with the same list, because inserting a method in the middle
         * shifts every later code.
         */
        static final int TRANSACTION_setAudioOutputChannel = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getAudioDataFormat = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setAudioDataFormat = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setAudioDataFormatAndNoSave = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getSoundMode = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setSoundMode = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getAudioVolume = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setAudioVolume = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_enableMute = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_disableMute = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setMicrophoneGlobal = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getMicrophoneGlobal = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setMicrophoneAppcompat = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getMicrophoneAppcompat = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setMicrophoneEffect = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getMicrophoneEffect = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setMicrophoneVolume = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getMicrophoneVolume = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setMicrophoneBackgroundVolume = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getMicrophoneBackgroundVolume = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_setMicrophoneChannel = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getMicrophoneChannel = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setMicrophoneAuthentication = IBinder.FIRST_CALL_TRANSACTION + 22;
        /**
         * Code FIRST_CALL_TRANSACTION + 23, that is 24, belongs to the getter under its spelling
         * as declared.
         */
        static final int TRANSACTION_getMiscrophoneAuthentication = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setMicrophoneRoomsize = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getMicrophoneRoomsize = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_setMicrophoneWidth = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getMicrophoneWidth = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_setMicrophoneWet = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getMicrophoneWet = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_setMicrophoneDamp = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getMicrophoneDamp = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_setMicrophoneDry = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getMicrophoneDry = IBinder.FIRST_CALL_TRANSACTION + 33;
        /**
         * The highest code, 1 + 34 = 35; a method added later would take FIRST_CALL_TRANSACTION +
         * 35.
         */
        static final int TRANSACTION_setAudioDeviceOn = IBinder.FIRST_CALL_TRANSACTION + 34;

        /**
         * attachInterface records this object under DESCRIPTOR, which lets queryLocalInterface in
         * the same process hand back the Stub itself instead of a Proxy.
         */
        public Stub() {
            this.attachInterface(this, IGimiAudio.Stub.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the object itself when the binder lives in
         * this process, so calls become ordinary Java calls with no parceling. Otherwise it wraps
         * the binder in a new Proxy on each call.
         */
        public static IGimiAudio asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface only finds an object whose binder had attachInterface called
                // with this same descriptor, as the Stub constructor does.
                IInterface iin = obj.queryLocalInterface(IGimiAudio.Stub.DESCRIPTOR);
                return (iin != null && iin instanceof IGimiAudio) ? (IGimiAudio) iin : new IGimiAudio.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the token string and does not
                // check the caller's token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiAudio.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setAudioOutputChannel: {
                    // The token sits at the front of the parcel, so it must be read and checked
                    // before any argument; reading an argument first would consume the token as
                    // data.
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setAudioOutputChannel(arg0);
                    // writeNoException must come before any result, because the proxy calls
                    // readException to read this header before it calls readInt.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAudioDataFormat: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // The implementation runs on a Binder thread of the service process. If it
                    // throws, writeNoException is skipped, and the framework's dispatch can record
                    // the exception in reply for the proxy to rethrow.
                    int result = this.getAudioDataFormat();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setAudioDataFormat: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // readString returns null when the client sent null, and that null is passed
                    // on unchanged.
                    String arg0 = data.readString();
                    this.setAudioDataFormat(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAudioDataFormatAndNoSave: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // Reads the same single string as the previous case; only the code tells the
                    // implementation which method the client called.
                    String arg0 = data.readString();
                    this.setAudioDataFormatAndNoSave(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSoundMode: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getSoundMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setSoundMode: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setSoundMode(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAudioVolume: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // The source type is read before the call, and the int result is written only
                    // after the exception header.
                    int arg0 = data.readInt();
                    int result = this.getAudioVolume(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setAudioVolume: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // The int type was written before the byte volume, so the reads follow that
                    // order; reading the byte first would misread both values.
                    byte arg1 = data.readByte();
                    this.setAudioVolume(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enableMute: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // Mute and unmute read one int each and write back only the exception header.
                    this.enableMute(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disableMute: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.disableMute(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMicrophoneGlobal: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // Any nonzero int counts as true, so a client that sent 2 still enables the
                    // setting.
                    boolean arg0 = (0 != data.readInt());
                    this.setMicrophoneGlobal(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneGlobal: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    boolean result = this.getMicrophoneGlobal();
                    reply.writeNoException();
                    // The result is encoded as 1 or 0 to match the proxy, which treats any nonzero
                    // int as true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setMicrophoneAppcompat: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    boolean arg0 = (0 != data.readInt());
                    this.setMicrophoneAppcompat(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneAppcompat: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    boolean result = this.getMicrophoneAppcompat();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setMicrophoneEffect: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // The effect index is passed through exactly as received.
                    int arg0 = data.readInt();
                    this.setMicrophoneEffect(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneEffect: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneEffect();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneVolume: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setMicrophoneVolume(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneVolume: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneVolume();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneBackgroundVolume: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // Reads one int for the background volume; there is no range check here, so
                    // limits are up to the implementation.
                    int arg0 = data.readInt();
                    this.setMicrophoneBackgroundVolume(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneBackgroundVolume: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneBackgroundVolume();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneChannel: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setMicrophoneChannel(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneChannel: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneChannel();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneAuthentication: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // Decoded with the same nonzero-is-true rule as the other boolean setters.
                    boolean arg0 = (0 != data.readInt());
                    this.setMicrophoneAuthentication(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMiscrophoneAuthentication: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // Calls the getter under its declared spelling and writes the result as 1 or
                    // 0.
                    boolean result = this.getMiscrophoneAuthentication();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setMicrophoneRoomsize: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // Roomsize through dry all follow the same handling: check the token, read or
                    // write one int, then write the exception header.
                    int arg0 = data.readInt();
                    this.setMicrophoneRoomsize(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneRoomsize: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneRoomsize();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneWidth: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setMicrophoneWidth(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneWidth: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneWidth();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneWet: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setMicrophoneWet(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneWet: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneWet();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneDamp: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setMicrophoneDamp(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneDamp: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneDamp();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMicrophoneDry: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setMicrophoneDry(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMicrophoneDry: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    int result = this.getMicrophoneDry();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setAudioDeviceOn: {
                    data.enforceInterface(IGimiAudio.Stub.DESCRIPTOR);
                    // deviceType is read first and path second, matching the order in which the
                    // proxy writes them.
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    this.setAudioDeviceOn(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // The base class handles the framework's standard codes and returns false for any code
            // it does not know, which the caller sees as a failed transaction.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // On the service side the Stub is its own binder; asInterface depends on this when the
            // client is in the same process.
            return this;
        }

        private static class Proxy implements IGimiAudio {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder that was wrapped, not this proxy, so death links and
                // identity checks apply to the service.
                return mRemote;
            }

            @Override
            public void setAudioOutputChannel(int channelId) throws RemoteException {
                // Both parcels come from a shared pool and must go back. The finally block
                // recycles them even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    data.writeInt(channelId);
                    // Flags 0 makes the call synchronous, so the thread waits until the service's
                    // onTransact returns. If the service process has died, transact throws a
                    // RemoteException.
                    this.mRemote.transact(TRANSACTION_setAudioOutputChannel, data, reply, 0);
                    // readException rethrows an exception that the service recorded in reply, so a
                    // failure inside the implementation shows up here instead of passing silently.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getAudioDataFormat() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // res is declared outside the try so it can be returned after finally has recycled
                // reply; its value is read before the recycle.
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getAudioDataFormat, data, reply, 0);
                    reply.readException();
                    // readInt must follow readException, because the exception header comes first
                    // in the reply.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setAudioDataFormat(String format) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // A null format is allowed here and crosses as null.
                    data.writeString(format);
                    this.mRemote.transact(TRANSACTION_setAudioDataFormat, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAudioDataFormatAndNoSave(String format) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    data.writeString(format);
                    // Same payload as setAudioDataFormat; only the transaction code differs.
                    this.mRemote.transact(TRANSACTION_setAudioDataFormatAndNoSave, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getSoundMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getSoundMode, data, reply, 0);
                    reply.readException();
                    // The sound mode comes back as a raw int, unchanged from what the
                    // implementation returned.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setSoundMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    data.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_setSoundMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getAudioVolume(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // The source type is the only argument; the volume comes back as an int.
                    data.writeInt(type);
                    this.mRemote.transact(TRANSACTION_getAudioVolume, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setAudioVolume(int type, byte volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    // Written as a single byte that the stub reads with readByte; a volume passed
                    // as (byte) 200 arrives as -56.
                    data.writeByte(volume);
                    this.mRemote.transact(TRANSACTION_setAudioVolume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enableMute(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    // enableMute and disableMute share this layout: the token, one int, then a
                    // wait for the exception header.
                    this.mRemote.transact(TRANSACTION_enableMute, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disableMute(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    this.mRemote.transact(TRANSACTION_disableMute, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMicrophoneGlobal(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // true is sent as 1 and false as 0.
                    data.writeInt(((enabled) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_setMicrophoneGlobal, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getMicrophoneGlobal() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneGlobal, data, reply, 0);
                    reply.readException();
                    // Any nonzero int becomes true, mirroring how the stub decodes boolean
                    // arguments.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneAppcompat(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Encoded as 1 or 0, like the other boolean setters.
                    data.writeInt(((enabled) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_setMicrophoneAppcompat, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getMicrophoneAppcompat() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneAppcompat, data, reply, 0);
                    reply.readException();
                    // Decoded with the same nonzero-is-true rule as getMicrophoneGlobal.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneEffect(int effectIndex) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // The effect index is sent as given; an index out of range is only caught, if
                    // at all, by the implementation.
                    data.writeInt(effectIndex);
                    this.mRemote.transact(TRANSACTION_setMicrophoneEffect, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneEffect() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneEffect, data, reply, 0);
                    reply.readException();
                    // Returns whatever int the implementation produced, with no mapping on this
                    // side.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneVolume(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Microphone volume is a full int here, unlike setAudioVolume, which sends a
                    // single byte.
                    data.writeInt(value);
                    this.mRemote.transact(TRANSACTION_setMicrophoneVolume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneVolume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneVolume, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneBackgroundVolume(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Sends the background volume as one int, with no clamping before it crosses.
                    data.writeInt(value);
                    this.mRemote.transact(TRANSACTION_setMicrophoneBackgroundVolume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneBackgroundVolume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneBackgroundVolume, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneChannel(int channel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // The channel number goes out as a raw int.
                    data.writeInt(channel);
                    this.mRemote.transact(TRANSACTION_setMicrophoneChannel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneChannel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneChannel, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneAuthentication(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Sent as 1 or 0, like the other boolean arguments.
                    data.writeInt(((enabled) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_setMicrophoneAuthentication, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getMiscrophoneAuthentication() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Uses code 24, which the stub maps to the getter under its declared spelling.
                    this.mRemote.transact(TRANSACTION_getMiscrophoneAuthentication, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneRoomsize(int roomsize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Roomsize is sent as given; the getter below reads back whatever the
                    // implementation returns.
                    data.writeInt(roomsize);
                    this.mRemote.transact(TRANSACTION_setMicrophoneRoomsize, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneRoomsize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneRoomsize, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneWidth(int width) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Width, like the other effect parameters, crosses as one int with no range
                    // check.
                    data.writeInt(width);
                    this.mRemote.transact(TRANSACTION_setMicrophoneWidth, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneWidth() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneWidth, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneWet(int wet) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Sends wet as a single int under code 29.
                    data.writeInt(wet);
                    this.mRemote.transact(TRANSACTION_setMicrophoneWet, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneWet() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneWet, data, reply, 0);
                    reply.readException();
                    // Read only after readException has confirmed the call succeeded.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneDamp(int damp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Sends damp as a single int under code 31.
                    data.writeInt(damp);
                    this.mRemote.transact(TRANSACTION_setMicrophoneDamp, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneDamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneDamp, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMicrophoneDry(int dry) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // Sends dry as a single int under code 33; getMicrophoneDry below uses the
                    // next code, 34.
                    data.writeInt(dry);
                    this.mRemote.transact(TRANSACTION_setMicrophoneDry, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMicrophoneDry() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMicrophoneDry, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setAudioDeviceOn(int deviceType, int path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiAudio.Stub.DESCRIPTOR);
                    // deviceType is written before path; the stub reads them back in that order
                    // under code 35.
                    data.writeInt(deviceType);
                    data.writeInt(path);
                    this.mRemote.transact(TRANSACTION_setAudioDeviceOn, data, reply, 0);
                    // Returns only after the service has handled the request, or throws if it
                    // recorded an exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
