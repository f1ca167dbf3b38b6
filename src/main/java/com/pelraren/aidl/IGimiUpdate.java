/*
 * Declares a Binder interface of six calls, with the Stub and Proxy that carry them across
 * processes. checkSystem takes a string, a boolean and an int and returns an int. isRoot returns a
 * boolean. updateLocalOtaNow takes a path. The remaining three calls take no arguments and return
 * nothing. The Proxy marshals the arguments after the interface token, and the Stub reads them
 * back in the same order before calling the implementation. Every call uses flags 0, so the caller
 * blocks until the service method returns, even for the calls that have no result.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * System check and OTA part of the vendor service.
 */
public interface IGimiUpdate extends IInterface {

    int checkSystem(String file, boolean md5, int flag) throws RemoteException;

    boolean isRoot() throws RemoteException;

    void updateNetOtaNow() throws RemoteException;

    void updateLocalOtaNow(String filePath) throws RemoteException;

    void updateBinNow() throws RemoteException;

    void cleanCache() throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiUpdate {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiUpdate";
        /**
         * The codes follow method order, from FIRST_CALL_TRANSACTION + 0 for checkSystem to + 5
         * for cleanCache. A mismatch between client and service would send a request to the wrong
         * branch.
         */
        static final int TRANSACTION_checkSystem = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isRoot = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateNetOtaNow = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_updateLocalOtaNow = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_updateBinNow = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_cleanCache = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Attaching under the descriptor lets same-process callers of asInterface get this
            // object back directly.
            this.attachInterface(this, IGimiUpdate.Stub.DESCRIPTOR);
        }

        public static IGimiUpdate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiUpdate.Stub.DESCRIPTOR);
                // A null binder gives null. A local object of the right type is returned as is,
                // and anything else is wrapped in a Proxy.
                return (iin != null && iin instanceof IGimiUpdate) ? (IGimiUpdate) iin : new IGimiUpdate.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiUpdate.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_checkSystem: {
                    // enforceInterface reads the token the Proxy wrote and throws a
                    // SecurityException on a mismatch, before any argument is read.
                    data.enforceInterface(IGimiUpdate.Stub.DESCRIPTOR);
                    // Arguments are read in the order the Proxy wrote them: the string, the
                    // boolean as an int, then the int. For example, checkSystem(f, true, 3)
                    // travels as f, 1, 3 and is decoded back to f, true, 3.
                    String arg0 = data.readString();
                    boolean arg1 = (0 != data.readInt());
                    int arg2 = data.readInt();
                    int result = this.checkSystem(arg0, arg1, arg2);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_isRoot: {
                    data.enforceInterface(IGimiUpdate.Stub.DESCRIPTOR);
                    boolean result = this.isRoot();
                    reply.writeNoException();
                    // The boolean result is sent as 1 or 0, and the Proxy reads any nonzero value
                    // as true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_updateNetOtaNow: {
                    data.enforceInterface(IGimiUpdate.Stub.DESCRIPTOR);
                    // Only the token is read before the call. The reply holds just the
                    // no-exception header.
                    this.updateNetOtaNow();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateLocalOtaNow: {
                    data.enforceInterface(IGimiUpdate.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    this.updateLocalOtaNow(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateBinNow: {
                    data.enforceInterface(IGimiUpdate.Stub.DESCRIPTOR);
                    this.updateBinNow();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cleanCache: {
                    data.enforceInterface(IGimiUpdate.Stub.DESCRIPTOR);
                    this.cleanCache();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiUpdate {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int checkSystem(String file, boolean md5, int flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiUpdate.Stub.DESCRIPTOR);
                    data.writeString(file);
                    // md5 is encoded as 1 or 0 and written between the file name and the flag,
                    // which is the slot where the Stub expects it.
                    data.writeInt(((md5) ? (1) : (0)));
                    data.writeInt(flag);
                    // Flags 0 makes the call synchronous, so the reply is filled in when transact
                    // returns.
                    this.mRemote.transact(TRANSACTION_checkSystem, data, reply, 0);
                    reply.readException();
                    // The int is read only after readException, because the header precedes the
                    // result.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean isRoot() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiUpdate.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isRoot, data, reply, 0);
                    reply.readException();
                    // Nonzero means true, the mirror of the 1/0 encoding in onTransact.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void updateNetOtaNow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiUpdate.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_updateNetOtaNow, data, reply, 0);
                    // readException is still checked for this void call, so an exception thrown by
                    // the service's updateNetOtaNow reaches the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateLocalOtaNow(String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiUpdate.Stub.DESCRIPTOR);
                    // A null filePath is written as a null marker and arrives at the service as
                    // null.
                    data.writeString(filePath);
                    this.mRemote.transact(TRANSACTION_updateLocalOtaNow, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateBinNow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiUpdate.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_updateBinNow, data, reply, 0);
                    // Same request layout as updateNetOtaNow, only the token; the two calls differ
                    // only by transaction code.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cleanCache() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiUpdate.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_cleanCache, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels are recycled whether the call returned or threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
