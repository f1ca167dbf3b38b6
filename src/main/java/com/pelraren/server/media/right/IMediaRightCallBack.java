/*
 * Binder callback that returns the answer of one media-right query to the client. The client
 * implements Stub and passes it to IMediaRightManager; the service reaches it through a Proxy.
 * Both methods send the token and a single string, and only the transaction code tells success
 * from error. Calls are synchronous, so the service's thread waits while the client handles the
 * answer.
 */
package com.pelraren.server.media.right;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The answer of one media-right query: the response JSON on success, an ErrorBean JSON on error.
 */
public interface IMediaRightCallBack extends IInterface {

    void onSuccess(String jsonData) throws RemoteException;

    void onError(String errorBeanJson) throws RemoteException;

    /**
     * The client subclasses this; its instance is the binder sent along with each query.
     */
    public static abstract class Stub extends Binder implements IMediaRightCallBack {
        private static final String DESCRIPTOR = "com.pelraren.server.media.right.IMediaRightCallBack";
        /**
         * Both processes must agree on these two codes, since they alone select onSuccess or
         * onError.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Lets asInterface hand back this object itself when service and client share a
            // process.
            this.attachInterface(this, IMediaRightCallBack.Stub.DESCRIPTOR);
        }

        public static IMediaRightCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Same-process callers get the Stub itself; remote ones get a Proxy around the binder.
            IInterface iin = obj.queryLocalInterface(IMediaRightCallBack.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IMediaRightCallBack) ? (IMediaRightCallBack) iin : new IMediaRightCallBack.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IMediaRightCallBack.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(IMediaRightCallBack.Stub.DESCRIPTOR);
                    // The string is passed on as read, so a null sent by the service arrives as
                    // null.
                    this.onSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(IMediaRightCallBack.Stub.DESCRIPTOR);
                    this.onError(data.readString());
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Used in the service process to deliver the answer through the client's binder.
         */
        private static class Proxy implements IMediaRightCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IMediaRightCallBack.Stub.DESCRIPTOR;
            }

            @Override
            public void onSuccess(String jsonData) throws RemoteException {
                call(TRANSACTION_onSuccess, jsonData);
            }

            @Override
            public void onError(String errorBeanJson) throws RemoteException {
                call(TRANSACTION_onError, errorBeanJson);
            }

            /**
             * Both methods share this layout; only code differs, so the Stub's cases must read the
             * string the same way.
             */
            private void call(int code, String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMediaRightCallBack.Stub.DESCRIPTOR);
                    data.writeString(json);
                    // Blocks until the client's onTransact has returned; readException then
                    // rethrows any exception the client wrote.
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
