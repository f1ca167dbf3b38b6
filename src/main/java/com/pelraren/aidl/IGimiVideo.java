/*
 * Carries picture, colour, 3D and input-source settings calls between processes over Binder. A
 * client passes an IBinder to Stub.asInterface and gets either the service object itself, when it
 * lives in the same process, or a Proxy. The Proxy writes each call into a Parcel, sends it under
 * a numbered transaction code and reads the reply. On the service side, a Stub subclass implements
 * the methods, and onTransact decodes each code, checks the interface token, reads arguments in
 * the order the Proxy wrote them, calls the implementation and writes the result. Proxy and Stub
 * share only the descriptor string, the transaction codes and the argument order, so all three
 * must change together.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call may cross a process boundary. Callers
 * obtain an instance through Stub.asInterface, and services implement it by extending Stub.
 */
public interface IGimiVideo extends IInterface {

    /**
     * The int result travels as a single int in the reply, after the exception header that the
     * Stub writes first.
     */
    int getPictureMode() throws RemoteException;

    /**
     * The boolean result crosses the wire as an int, 1 for true and 0 for false. The Proxy turns
     * any nonzero value back into true.
     */
    boolean setPictureMode(int mode) throws RemoteException;

    /**
     * The int meaning of the colour temperature is defined by the implementing service; this
     * interface only passes the value through.
     */
    int getColorTemp() throws RemoteException;

    boolean setColorTemp(int temp) throws RemoteException;

    /**
     * The three gain setters share one shape: one int in and a boolean out encoded as 1 or 0.
     * Their getters, at codes FIRST_CALL_TRANSACTION + 7 to + 9, return the int each service
     * reports.
     */
    boolean setWbRedGain(int gain) throws RemoteException;

    boolean setWbGreenGain(int gain) throws RemoteException;

    boolean setWbBlueGain(int gain) throws RemoteException;

    int getWbRedGain() throws RemoteException;

    int getWbGreenGain() throws RemoteException;

    int getWbBlueGain() throws RemoteException;

    boolean setZoomMode(int mode) throws RemoteException;

    int getVideoArcType() throws RemoteException;

    /**
     * The type argument selects which item to read. Valid type values are decided by the
     * implementation, and nothing here checks them.
     */
    int getPictureItem(int type) throws RemoteException;

    /**
     * The type is written before the value, and the Stub reads them back in that same order.
     * Swapping either side alone would silently exchange the two numbers.
     */
    boolean setPictureItem(int type, int value) throws RemoteException;

    int getNoiseReduction() throws RemoteException;

    boolean setNoiseReduction(int value) throws RemoteException;

    /**
     * Even with a void result the call is two-way: the reply still carries the exception header,
     * so the caller waits and sees a failure raised by the service.
     */
    void setMfcLevel(int value) throws RemoteException;

    int getMfcLevel() throws RemoteException;

    /**
     * The boolean travels as an int, and the Stub treats any nonzero int as true. The Proxy names
     * this second parameter sysPlug; only position matters on the wire.
     */
    void resetPictureMode(int mode, boolean autoSwitch) throws RemoteException;

    boolean set3dDisplayFormat(int format) throws RemoteException;

    int getCurrent3dType() throws RemoteException;

    int get3dDisplayFormat() throws RemoteException;

    boolean set3DTo2D(int mode) throws RemoteException;

    int get3DTo2DDisplayMode() throws RemoteException;

    boolean is3Dto2D() throws RemoteException;

    /**
     * The String comes back through Parcel.readString, so a null returned by the service reaches
     * the caller as null.
     */
    String getCurrentInputSource() throws RemoteException;

    boolean checkSignalSource(String pkgName) throws RemoteException;

    /**
     * Two strings are sent, package first and class second, and the Stub reads them in that order.
     */
    void switchToSignalSource(String pkgName, String className) throws RemoteException;

    boolean isVideoPlaying() throws RemoteException;

    /**
     * Server-side base class: a service subclasses it and implements the interface methods.
     * onTransact converts incoming Binder transactions into calls on those methods, and the nested
     * Proxy does the reverse for clients in other processes.
     */
    public static abstract class Stub extends Binder implements IGimiVideo {
        /**
         * Written by the Proxy as the interface token of every request and checked by the Stub
         * before it reads any argument. It is also the key that queryLocalInterface uses to find a
         * same-process object.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiVideo";
        /**
         * Codes are FIRST_CALL_TRANSACTION plus a fixed offset. Since FIRST_CALL_TRANSACTION is 1,
         * getPictureMode is 1 and isVideoPlaying is 29. Both ends compare these numbers directly,
         * so renumbering or reordering them breaks calls between binaries built from different
         * copies.
         */
        static final int TRANSACTION_getPictureMode = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setPictureMode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getColorTemp = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setColorTemp = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Offsets 4 through 24 follow on without gaps; each value must stay unique, or two switch
         * cases in onTransact would collide.
         */
        static final int TRANSACTION_setWbRedGain = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setWbGreenGain = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setWbBlueGain = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getWbRedGain = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getWbGreenGain = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getWbBlueGain = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setZoomMode = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getVideoArcType = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getPictureItem = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setPictureItem = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getNoiseReduction = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setNoiseReduction = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setMfcLevel = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getMfcLevel = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_resetPictureMode = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_set3dDisplayFormat = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getCurrent3dType = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_get3dDisplayFormat = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_set3DTo2D = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_get3DTo2DDisplayMode = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_is3Dto2D = IBinder.FIRST_CALL_TRANSACTION + 24;

        /**
         * The input-source and playback calls continue the sequence at offsets 25 to 28.
         */
        static final int TRANSACTION_getCurrentInputSource = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_checkSignalSource = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_switchToSignalSource = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_isVideoPlaying = IBinder.FIRST_CALL_TRANSACTION + 28;

        /**
         * Attaching the descriptor registers this object, so queryLocalInterface on it returns the
         * object itself. That lets asInterface skip parceling when the client and service share a
         * process.
         */
        public Stub() {
            this.attachInterface(this, IGimiVideo.Stub.DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder that answers queryLocalInterface with an IGimiVideo
         * is returned as-is, so calls are direct method calls. Any other binder, usually one from
         * another process, is wrapped in a new Proxy on each call.
         */
        public static IGimiVideo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // For a remote binder this lookup yields null, which is what sends control to the
                // Proxy branch.
                IInterface iin = obj.queryLocalInterface(IGimiVideo.Stub.DESCRIPTOR);
                return (iin != null && iin instanceof IGimiVideo) ? (IGimiVideo) iin : new IGimiVideo.Stub.Proxy(obj);
            }
        }

        /**
         * Runs on a Binder thread in the service process. Each case checks the token, reads
         * arguments in the Proxy's write order, calls the implementation, then writes the
         * exception header followed by any result. Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets a client ask which interface this binder serves; no token check applies and
                // only the descriptor string is written back.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiVideo.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getPictureMode: {
                    // Parcel.enforceInterface throws SecurityException when the caller's token is
                    // not this descriptor. That stops a request built for another interface from
                    // being decoded as this one.
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int pictureMode = this.getPictureMode();
                    // This header must come before the result, because the Proxy calls
                    // readException before it reads the int. Dropping it would shift every value
                    // read by the client.
                    reply.writeNoException();
                    reply.writeInt(pictureMode);
                    return true;
                }
                case TRANSACTION_setPictureMode: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int mode = data.readInt();
                    boolean result = this.setPictureMode(mode);
                    reply.writeNoException();
                    // The boolean is packed as 1 or 0, matching the Proxy's check for a nonzero
                    // value.
                    reply.writeInt(((result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_getColorTemp: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int colorTemp = this.getColorTemp();
                    reply.writeNoException();
                    reply.writeInt(colorTemp);
                    return true;
                }
                case TRANSACTION_setColorTemp: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // The single int argument is read here and handed straight to setColorTemp; no
                    // range check is applied at this layer.
                    int mode = data.readInt();
                    boolean result = this.setColorTemp(mode);
                    reply.writeNoException();
                    reply.writeInt(((result)?(1):(0)));
                    return true;
                }

                // The three gain cases each read one int, call the matching setter and reply with
                // 1 or 0.
                case TRANSACTION_setWbRedGain: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int gain = data.readInt();
                    boolean b = this.setWbRedGain(gain);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                case TRANSACTION_setWbGreenGain: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int gain = data.readInt();
                    boolean b = this.setWbGreenGain(gain);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                case TRANSACTION_setWbBlueGain: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int gain = data.readInt();
                    boolean b = this.setWbBlueGain(gain);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                // The gain getter cases take no arguments; each writes the exception header and
                // then one int.
                case TRANSACTION_getWbRedGain: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int wbRedGain = this.getWbRedGain();
                    reply.writeNoException();
                    reply.writeInt(wbRedGain);
                    return true;
                }
                case TRANSACTION_getWbGreenGain: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int wbGreenGain = this.getWbGreenGain();
                    reply.writeNoException();
                    reply.writeInt(wbGreenGain);
                    return true;
                }
                case TRANSACTION_getWbBlueGain: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int wbBlueGain = this.getWbBlueGain();
                    reply.writeNoException();
                    reply.writeInt(wbBlueGain);
                    return true;
                }
                case TRANSACTION_setZoomMode: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // arg0 is the mode the Proxy wrote after the token.
                    int arg0 = data.readInt();
                    boolean b = this.setZoomMode(arg0);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getVideoArcType: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int videoArcType = this.getVideoArcType();
                    reply.writeNoException();
                    reply.writeInt(videoArcType);
                    return true;
                }
                case TRANSACTION_getPictureItem: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // arg0 is the item type; the int that comes back is sent unchanged.
                    int arg0 = data.readInt();
                    int pictureItem = this.getPictureItem(arg0);
                    reply.writeNoException();
                    reply.writeInt(pictureItem);
                    return true;
                }
                case TRANSACTION_setPictureItem: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // Argument order is type, then value, exactly as the Proxy writes them; for
                    // setPictureItem(3, 50) arg0 is 3 and arg1 is 50.
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    boolean b = this.setPictureItem(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getNoiseReduction: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int noiseReduction = this.getNoiseReduction();
                    reply.writeNoException();
                    reply.writeInt(noiseReduction);
                    return true;
                }
                case TRANSACTION_setNoiseReduction: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean b = this.setNoiseReduction(arg0);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                // No result follows the header. The reply still goes back, so the caller blocks
                // until the level has been applied or an exception surfaces.
                case TRANSACTION_setMfcLevel: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setMfcLevel(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMfcLevel: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int mfcLevel = this.getMfcLevel();
                    reply.writeNoException();
                    reply.writeInt(mfcLevel);
                    return true;
                }
                case TRANSACTION_resetPictureMode: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // Any nonzero int decodes as true, so 1 and, for example, 2 both give true,
                    // while only 0 gives false.
                    boolean arg1 = (0 != data.readInt());
                    this.resetPictureMode(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_set3dDisplayFormat: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean b = this.set3dDisplayFormat(arg0);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getCurrent3dType: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int current3dType = this.getCurrent3dType();
                    reply.writeNoException();
                    reply.writeInt(current3dType);
                    return true;
                }
                case TRANSACTION_get3dDisplayFormat: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // dis3dFt holds the int the implementation returns; it is sent unchanged.
                    int dis3dFt = this.get3dDisplayFormat();
                    reply.writeNoException();
                    reply.writeInt(dis3dFt);
                    return true;
                }
                case TRANSACTION_set3DTo2D: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean bo = this.set3DTo2D(arg0);
                    reply.writeNoException();
                    reply.writeInt((bo ? 1 : 0));
                    return true;
                }
                case TRANSACTION_get3DTo2DDisplayMode: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    int dis3D2Df = this.get3DTo2DDisplayMode();
                    reply.writeNoException();
                    reply.writeInt(dis3D2Df);
                    return true;
                }
                case TRANSACTION_is3Dto2D: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // The boolean goes back as 1 or 0 so the Proxy can decode it with its nonzero
                    // check.
                    boolean is3Dto2D = this.is3Dto2D();
                    reply.writeNoException();
                    reply.writeInt((is3Dto2D ? 1 : 0));
                    return true;
                }

                case TRANSACTION_getCurrentInputSource: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    String currentInputSource = this.getCurrentInputSource();
                    reply.writeNoException();
                    // writeString accepts null, so an implementation returning null sends null
                    // rather than failing.
                    reply.writeString(currentInputSource);
                    return true;
                }
                case TRANSACTION_checkSignalSource: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // pkgName may arrive as null if the caller passed null; that value reaches the
                    // implementation unchanged.
                    String pkgName = data.readString();
                    boolean checkSignalSource = this.checkSignalSource(pkgName);
                    reply.writeNoException();
                    reply.writeInt((checkSignalSource ? 1 : 0));
                    return true;
                }
                case TRANSACTION_switchToSignalSource: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    // The package is read before the class, matching the order in which the Proxy
                    // writes them.
                    String pkgName = data.readString();
                    String className = data.readString();
                    this.switchToSignalSource(pkgName, className);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isVideoPlaying: {
                    data.enforceInterface(IGimiVideo.Stub.DESCRIPTOR);
                    boolean isVideoPlaying = this.isVideoPlaying();
                    reply.writeNoException();
                    reply.writeInt((isVideoPlaying ? 1 : 0));
                    return true;
                }
            }

            // Codes outside this switch go to Binder's own handling, which covers system codes and
            // returns false for a code it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The Stub is its own binder, which is what a service returns to clients, for example from
         * a bound-service callback.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiVideo {
            /**
             * The remote binder that every call goes through. It is set once in the constructor
             * and never replaced, so a dead service shows up as RemoteException from transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder, not the Proxy, so callers can link death notifications or
             * pass the binder on.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Gives the same descriptor that the Stub checks, so a caller can see which interface
             * this proxy speaks.
             */
            public String getInterfaceDescriptor() {
                return IGimiVideo.Stub.DESCRIPTOR;
            }

            /**
             * This is the template that every Proxy method follows: obtain parcels, write the
             * token and arguments, transact, check for an exception, read the result and recycle
             * in finally.
             */
            @Override
            public int getPictureMode() throws RemoteException {
                // Parcels come from a shared pool. Both must be recycled exactly once, which the
                // finally block ensures even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    // The token goes first because the Stub's enforceInterface reads it before
                    // anything else.
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    // Flags of 0 make this a two-way call: the thread blocks until the service's
                    // onTransact returns and the reply is filled.
                    this.mRemote.transact(TRANSACTION_getPictureMode, data, reply, 0);
                    // Reads the header the Stub wrote with writeNoException. If the service
                    // recorded an exception instead, it is rethrown here, before any result is
                    // read.
                    reply.readException();
                    // The result is copied into a local before the finally block recycles the
                    // reply; a recycled parcel must not be read.
                    res = reply.readInt();
                } finally {
                    // The reply is released before the data parcel. Neither may be used after this
                    // point, so nothing after the try block touches them.
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setPictureMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    // The mode is written after the token, the position where the Stub's readInt
                    // expects it.
                    data.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_setPictureMode, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true, mirroring the Stub's 1 or 0 encoding.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getColorTemp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getColorTemp, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setColorTemp(int temp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(temp);
                    this.mRemote.transact(TRANSACTION_setColorTemp, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setWbRedGain(int gain) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(gain);
                    this.mRemote.transact(TRANSACTION_setWbRedGain, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setWbGreenGain(int gain) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(gain);
                    this.mRemote.transact(TRANSACTION_setWbGreenGain, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setWbBlueGain(int gain) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(gain);
                    this.mRemote.transact(TRANSACTION_setWbBlueGain, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getWbRedGain() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getWbRedGain, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getWbGreenGain() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getWbGreenGain, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getWbBlueGain() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getWbBlueGain, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setZoomMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_setZoomMode, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getVideoArcType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getVideoArcType, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getPictureItem(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    this.mRemote.transact(TRANSACTION_getPictureItem, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setPictureItem(int type, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    // type is written before value; the Stub's arg0 and arg1 depend on this order.
                    data.writeInt(type);
                    data.writeInt(value);
                    this.mRemote.transact(TRANSACTION_setPictureItem, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getNoiseReduction() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getNoiseReduction, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean setNoiseReduction(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(value);
                    this.mRemote.transact(TRANSACTION_setNoiseReduction, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setMfcLevel(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(value);
                    this.mRemote.transact(TRANSACTION_setMfcLevel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMfcLevel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMfcLevel, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void resetPictureMode(int value, boolean sysPlug) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(value);
                    data.writeInt((sysPlug ? 1 : 0));
                    this.mRemote.transact(TRANSACTION_resetPictureMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean set3dDisplayFormat(int format) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(format);
                    this.mRemote.transact(TRANSACTION_set3dDisplayFormat, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getCurrent3dType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrent3dType, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int get3dDisplayFormat() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_get3dDisplayFormat, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean set3DTo2D(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    data.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_set3DTo2D, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int get3DTo2DDisplayMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_get3DTo2DDisplayMode, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean is3Dto2D() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_is3Dto2D, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getCurrentInputSource() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrentInputSource, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean checkSignalSource(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    // The name is written as a String and may be null; the Stub reads it back with
                    // readString.
                    data.writeString(name);
                    this.mRemote.transact(TRANSACTION_checkSignalSource, data, reply, 0);
                    reply.readException();
                    // Written as readInt() != 0, which decodes the same way as the other boolean
                    // results.
                    res = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void switchToSignalSource(String pkg, String cls) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    // The package must precede the class, because the Stub reads pkgName first and
                    // className second.
                    data.writeString(pkg);
                    data.writeString(cls);
                    this.mRemote.transact(TRANSACTION_switchToSignalSource, data, reply, 0);
                    // No value is returned, so this only checks whether the switch raised an
                    // exception on the service side.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isVideoPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiVideo.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isVideoPlaying, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }
}
