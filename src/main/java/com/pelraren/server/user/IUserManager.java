/*
 * Defines the Binder protocol of the user service and both of its ends: Proxy turns each call into
 * a Parcel transaction, and Stub.onTransact reads it back and calls the implementation. execute
 * and executeSync send the same three strings (cookie, method and params), and only executeSync's
 * reply carries a result string. registerCallBack and unRegisterCallBack send the cookie and the
 * callback's binder, which the receiving Stub wraps again as an IUserCallBack. Every transaction
 * is sent with flags 0, so each call blocks until the service side returns.
 */
package com.pelraren.server.user;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The InUIServer's "UserService". Each call names the caller's cookie and one of the methods of
 * {@link UserConstant}; execute answers through the callback registered under the cookie,
 * executeSync returns its answer.
 */
public interface IUserManager extends IInterface {

    void execute(String cookie, String method, String params) throws RemoteException;

    String executeSync(String cookie, String method, String params) throws RemoteException;

    void registerCallBack(String cookie, IUserCallBack callBack) throws RemoteException;

    void unRegisterCallBack(String cookie, IUserCallBack callBack) throws RemoteException;

    public static abstract class Stub extends Binder implements IUserManager {
        private static final String DESCRIPTOR = "com.pelraren.server.user.IUserManager";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must match in both processes;
         * inserting one in the middle shifts every later method onto another code.
         */
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_executeSync = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unRegisterCallBack = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, IUserManager.Stub.DESCRIPTOR);
        }

        /**
         * Null gives null; a binder from this process yields its own implementation, and any other
         * binder yields a new Proxy.
         */
        public static IUserManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IUserManager.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IUserManager) ? (IUserManager) iin : new IUserManager.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IUserManager.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_execute:
                case TRANSACTION_executeSync: {
                    // Reads cookie, method and params in the order the Proxy writes them; a
                    // swapped order would hand values to the wrong parameter.
                    data.enforceInterface(IUserManager.Stub.DESCRIPTOR);
                    String cookie = data.readString();
                    String method = data.readString();
                    String params = data.readString();
                    if (code == TRANSACTION_execute) {
                        this.execute(cookie, method, params);
                        reply.writeNoException();
                    } else {
                        // The result is written after writeNoException because Proxy.executeSync
                        // reads in that order, readException first and then readString; a null
                        // result travels as a null string.
                        String result = this.executeSync(cookie, method, params);
                        reply.writeNoException();
                        reply.writeString(result);
                    }
                    return true;
                }
                case TRANSACTION_registerCallBack:
                case TRANSACTION_unRegisterCallBack: {
                    data.enforceInterface(IUserManager.Stub.DESCRIPTOR);
                    String cookie = data.readString();
                    // A null binder becomes a null callback through asInterface. A callback from
                    // another process arrives as a new Proxy on each transaction, so the objects
                    // given to registerCallBack and unRegisterCallBack are different wrapper
                    // objects even for the same client callback.
                    IUserCallBack callBack = IUserCallBack.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_registerCallBack) {
                        this.registerCallBack(cookie, callBack);
                    } else {
                        this.unRegisterCallBack(cookie, callBack);
                    }
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IUserManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IUserManager.Stub.DESCRIPTOR;
            }

            @Override
            public void execute(String cookie, String method, String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IUserManager.Stub.DESCRIPTOR);
                    data.writeString(cookie);
                    data.writeString(method);
                    data.writeString(params);
                    this.mRemote.transact(TRANSACTION_execute, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * res is assigned only after readException succeeds. When the service threw, the
             * exception leaves here once finally has recycled both parcels, and no value is
             * returned.
             */
            @Override
            public String executeSync(String cookie, String method, String params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IUserManager.Stub.DESCRIPTOR);
                    data.writeString(cookie);
                    data.writeString(method);
                    data.writeString(params);
                    this.mRemote.transact(TRANSACTION_executeSync, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void registerCallBack(String cookie, IUserCallBack callBack) throws RemoteException {
                callBack(TRANSACTION_registerCallBack, cookie, callBack);
            }

            @Override
            public void unRegisterCallBack(String cookie, IUserCallBack callBack) throws RemoteException {
                callBack(TRANSACTION_unRegisterCallBack, cookie, callBack);
            }

            /**
             * Shared by registerCallBack and unRegisterCallBack, which differ only in the
             * transaction code; a null callBack is written as a null binder, which the Stub turns
             * back into null.
             */
            private void callBack(int code, String cookie, IUserCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IUserManager.Stub.DESCRIPTOR);
                    data.writeString(cookie);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
