/*
 * Carries a service's replies to a client over Binder: Proxy writes each call into a Parcel and
 * transacts it, and Stub.onTransact on the receiving side reads it back and invokes onError or
 * onSuccess on the implementation. Both transactions use one layout: an interface token, then the
 * cookie, an int code and a text string. The write order in Proxy.call and the read order in
 * onTransact must therefore stay identical. asInterface decides which side a caller holds: the
 * local object when the binder lives in this process, a Proxy otherwise.
 */
package com.pelraren.server.user;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The user service's calls back to the client registered under a cookie. The codes are those of
 * {@link UserConstant}.
 */
public interface IUserCallBack extends IInterface {

    void onError(String cookie, int code, String msg) throws RemoteException;

    void onSuccess(String cookie, int code, String data) throws RemoteException;

    public static abstract class Stub extends Binder implements IUserCallBack {
        private static final String DESCRIPTOR = "com.pelraren.server.user.IUserCallBack";
        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION and both processes must agree
         * on them, so reordering or inserting one changes which method a remote call lands on.
         */
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, IUserCallBack.Stub.DESCRIPTOR);
        }

        /**
         * Null in gives null out; a binder from this process returns its own implementation and
         * skips parceling, while any other binder gets a new Proxy.
         */
        public static IUserCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IUserCallBack.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IUserCallBack) ? (IUserCallBack) iin : new IUserCallBack.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IUserCallBack.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onError:
                case TRANSACTION_onSuccess: {
                    // enforceInterface throws SecurityException when the token written by
                    // writeInterfaceToken names another descriptor, before any field is read.
                    data.enforceInterface(IUserCallBack.Stub.DESCRIPTOR);
                    String cookie = data.readString();
                    int resultCode = data.readInt();
                    String text = data.readString();
                    if (code == TRANSACTION_onError) {
                        this.onError(cookie, resultCode, text);
                    } else {
                        this.onSuccess(cookie, resultCode, text);
                    }
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above, including unknown ones, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IUserCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IUserCallBack.Stub.DESCRIPTOR;
            }

            @Override
            public void onError(String cookie, int code, String msg) throws RemoteException {
                call(TRANSACTION_onError, cookie, code, msg);
            }

            @Override
            public void onSuccess(String cookie, int code, String data) throws RemoteException {
                call(TRANSACTION_onSuccess, cookie, code, data);
            }

            /**
             * Flags 0 make this a blocking two-way call, so the caller waits until the receiver's
             * method returns. readException rethrows an exception the receiver wrote into the
             * reply, and finally recycles both parcels even when transact throws.
             */
            private void call(int transaction, String cookie, int code, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IUserCallBack.Stub.DESCRIPTOR);
                    data.writeString(cookie);
                    data.writeInt(code);
                    data.writeString(text);
                    this.mRemote.transact(transaction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
