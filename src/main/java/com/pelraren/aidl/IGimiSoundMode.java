/*
 * Declares a Binder interface of six calls, with a Stub that decodes requests and a Proxy that
 * encodes them. Callers get an instance through Stub.asInterface. Each Proxy method builds a
 * request Parcel, with the interface token and then any argument, sends it synchronously, checks
 * the exception header and reads at most one return value. On the service side, onTransact picks a
 * branch by transaction code, checks the token, reads the arguments in the same order, calls the
 * implementation, and writes the no-exception header followed by the result, if any.
 * setCurrentSoundMode returns nothing; each other call returns a String or an int.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The sound-mode service (normal, Wi-Fi music, Bluetooth music), bound by
 * clients.PelrarenAidlServiceManager.initSoundMode.
 */
public interface IGimiSoundMode extends IInterface {

    String getCurrenLenStatus() throws RemoteException;

    int getCurrentSoundMode() throws RemoteException;

    void setCurrentSoundMode(int mode) throws RemoteException;

    int goToSleep() throws RemoteException;

    int setCommonCmd(String cmd) throws RemoteException;

    int strResum() throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiSoundMode {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiSoundMode";
        /**
         * The six codes run from FIRST_CALL_TRANSACTION + 0 to + 5 in method order. For example,
         * goToSleep is FIRST_CALL_TRANSACTION + 3, which is 4 because FIRST_CALL_TRANSACTION is 1.
         * Reordering the methods changes the codes, so client and service must match.
         */
        static final int TRANSACTION_getCurrenLenStatus = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCurrentSoundMode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setCurrentSoundMode = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_goToSleep = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setCommonCmd = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_strResum = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registering the descriptor here is what lets queryLocalInterface find this object
            // when the caller shares its process.
            this.attachInterface(this, IGimiSoundMode.Stub.DESCRIPTOR);
        }

        public static IGimiSoundMode asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiSoundMode.Stub.DESCRIPTOR);
                // The instanceof check handles a local object that is registered under this
                // descriptor but isn't an IGimiSoundMode: such an object is not returned, and the
                // binder is wrapped in a Proxy instead.
                return (iin != null && iin instanceof IGimiSoundMode) ? (IGimiSoundMode) iin : new IGimiSoundMode.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // INTERFACE_TRANSACTION asks which interface the binder serves. The request
                    // carries no token, so the descriptor is written without calling
                    // enforceInterface.
                    reply.writeString(IGimiSoundMode.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getCurrenLenStatus: {
                    data.enforceInterface(IGimiSoundMode.Stub.DESCRIPTOR);
                    String result = this.getCurrenLenStatus();
                    reply.writeNoException();
                    // A null String from the implementation is written as a null marker, and
                    // Proxy.getCurrenLenStatus reads it back as null.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getCurrentSoundMode: {
                    data.enforceInterface(IGimiSoundMode.Stub.DESCRIPTOR);
                    int result = this.getCurrentSoundMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setCurrentSoundMode: {
                    data.enforceInterface(IGimiSoundMode.Stub.DESCRIPTOR);
                    // The mode is passed on as a raw int. This layer does no range check, so any
                    // value, negative ones included, reaches the implementation.
                    int arg0 = data.readInt();
                    this.setCurrentSoundMode(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_goToSleep: {
                    data.enforceInterface(IGimiSoundMode.Stub.DESCRIPTOR);
                    int result = this.goToSleep();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setCommonCmd: {
                    data.enforceInterface(IGimiSoundMode.Stub.DESCRIPTOR);
                    // The command string goes to the implementation exactly as read. The int it
                    // returns is sent back unchanged in the reply.
                    String arg0 = data.readString();
                    int result = this.setCommonCmd(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_strResum: {
                    data.enforceInterface(IGimiSoundMode.Stub.DESCRIPTOR);
                    int result = this.strResum();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling instead of being treated as
            // errors here.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiSoundMode {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getCurrenLenStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiSoundMode.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrenLenStatus, data, reply, 0);
                    // The exception header comes before the result in the reply. Reading the
                    // String without readException first would misread the header as string data.
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getCurrentSoundMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiSoundMode.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrentSoundMode, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setCurrentSoundMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiSoundMode.Stub.DESCRIPTOR);
                    // The mode is written after the token, matching the single readInt in the
                    // Stub's setCurrentSoundMode branch.
                    data.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_setCurrentSoundMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int goToSleep() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiSoundMode.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_goToSleep, data, reply, 0);
                    // readException is checked first, so a service-side exception reaches the
                    // caller instead of a garbage int.
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int setCommonCmd(String cmd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiSoundMode.Stub.DESCRIPTOR);
                    // A null cmd is allowed by writeString and reaches the service as null.
                    data.writeString(cmd);
                    this.mRemote.transact(TRANSACTION_setCommonCmd, data, reply, 0);
                    reply.readException();
                    // The int is the implementation's return value as written by onTransact. This
                    // layer gives it no meaning.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int strResum() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiSoundMode.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_strResum, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    // Both Parcels are recycled in finally, so a RemoteException from transact
                    // doesn't leak them.
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }
}
