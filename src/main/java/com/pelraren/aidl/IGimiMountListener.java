/*
 * Defines the callback through which the mount service reports state changes of ISO files to a
 * client. The client subclasses Stub and passes it to IGimiMount.mountISO; the service receives a
 * Proxy and calls onISOStateChange on it, which sends the file path and an int back to the
 * client's process.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of IGimiMount.mountISO, implemented by the client.
 */
public interface IGimiMountListener extends IInterface {

    /**
     * position is delivered as a raw int, unchanged, from the service to the client.
     */
    void onISOStateChange(String filePath, int position) throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiMountListener {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiMountListener";
        /**
         * This single code must match on both sides; it is FIRST_CALL_TRANSACTION + 0, which is 1.
         */
        static final int TRANSACTION_onISOStateChange = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, IGimiMountListener.Stub.DESCRIPTOR);
        }

        public static IGimiMountListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiMountListener.Stub.DESCRIPTOR);
                return (iin != null && iin instanceof IGimiMountListener) ? (IGimiMountListener) iin : new IGimiMountListener.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiMountListener.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onISOStateChange: {
                    data.enforceInterface(IGimiMountListener.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    int arg1 = data.readInt();
                    // When the call arrives from another process, it runs on a binder thread of
                    // the client's process, so any UI work must be posted to another thread.
                    this.onISOStateChange(arg0, arg1);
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

        private static class Proxy implements IGimiMountListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onISOStateChange(String filePath, int position) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiMountListener.Stub.DESCRIPTOR);
                    data.writeString(filePath);
                    data.writeInt(position);
                    // Flags 0 makes the call synchronous, so the service's thread waits until the
                    // client's onISOStateChange returns.
                    this.mRemote.transact(TRANSACTION_onISOStateChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
