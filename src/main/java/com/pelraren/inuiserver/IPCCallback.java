/*
 * A binder interface written out in the AIDL style for delivering a result. Stub is the receiving
 * side that implements onSuccess and onFail, and Proxy is the sending side that turns each call
 * into a transaction. Stub.asInterface picks the local object in the same process and a Proxy
 * otherwise. Each Parcel layout that Proxy writes is read back by onTransact in the same order.
 */
package com.pelraren.inuiserver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A one-shot result callback of a remote call: a Bundle on success, a reason on failure.
 */
public interface IPCCallback extends IInterface {

    void onSuccess(Bundle result) throws RemoteException;

    void onFail(String reason) throws RemoteException;

    public static abstract class Stub extends Binder implements IPCCallback {
        private static final String DESCRIPTOR = "com.pelraren.inuiserver.IPCCallback";
        /**
         * onSuccess and onFail are told apart only by these codes, so both ends must number them
         * the same way.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFail = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, IPCCallback.Stub.DESCRIPTOR);
        }

        public static IPCCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns null for a null binder, the Stub itself when it is local, and a Proxy
            // otherwise.
            IInterface iin = obj.queryLocalInterface(IPCCallback.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IPCCallback) ? (IPCCallback) iin : new IPCCallback.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IPCCallback.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(IPCCallback.Stub.DESCRIPTOR);
                    // The presence int is read first: non-zero means a Bundle follows, and zero
                    // means onSuccess gets null.
                    Bundle result = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onSuccess(result);
                    // writeNoException is written only after the callback returns, because Proxy's
                    // readException reads this slot once its call comes back.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(IPCCallback.Stub.DESCRIPTOR);
                    this.onFail(data.readString());
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPCCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IPCCallback.Stub.DESCRIPTOR;
            }

            @Override
            public void onSuccess(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPCCallback.Stub.DESCRIPTOR);
                    // A null result is sent as a lone 0, so the receiving Stub can restore null
                    // instead of an empty Bundle.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 is not one-way, so the sender blocks until the receiver's onSuccess
                    // has run and replied.
                    this.mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels even when the remote side has died
                    // and transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFail(String reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPCCallback.Stub.DESCRIPTOR);
                    // A null reason is written and read back as null by writeString and
                    // readString.
                    data.writeString(reason);
                    this.mRemote.transact(TRANSACTION_onFail, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
