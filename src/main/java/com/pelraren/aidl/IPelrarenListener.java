/*
 * Carries one callback, onCommonNotify(type, what, value), across Binder between processes. A
 * receiver subclasses Stub and implements onCommonNotify; Stub.onTransact unpacks each incoming
 * call and invokes it. A sender wraps the receiver's IBinder with asInterface. For a binder in the
 * same process that yields the Stub itself and the call is direct; otherwise it yields a Proxy,
 * which packs the arguments into a Parcel and sends the call through transact.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of IPelrarenManager: an event of one listener type.
 */
public interface IPelrarenListener extends IInterface {

    void onCommonNotify(int type, int what, String value) throws RemoteException;

    public static abstract class Stub extends Binder implements IPelrarenListener {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IPelrarenListener";
        /**
         * Proxy and Stub must agree on this code, since it is all that picks the method on the
         * receiving side.
         */
        static final int TRANSACTION_onCommonNotify = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, IPelrarenListener.Stub.DESCRIPTOR);
        }

        public static IPelrarenListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IPelrarenListener.Stub.DESCRIPTOR);
                // queryLocalInterface returns the object attached in the Stub constructor only
                // when the binder lives in this process, so a local listener is used directly and
                // only a remote one gets a Proxy.
                return (iin != null && iin instanceof IPelrarenListener) ? (IPelrarenListener) iin : new IPelrarenListener.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IPelrarenListener.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCommonNotify: {
                    // Throws SecurityException unless the sender wrote this same descriptor first;
                    // the reads that follow must use the order Proxy.onCommonNotify writes in:
                    // int, int, string.
                    data.enforceInterface(IPelrarenListener.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    String arg2 = data.readString();
                    this.onCommonNotify(arg0, arg1, arg2);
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

        private static class Proxy implements IPelrarenListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCommonNotify(int type, int what, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenListener.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(what);
                    data.writeString(value);
                    // Flags 0 makes the call synchronous, so the caller blocks until the
                    // receiver's onCommonNotify returns; readException then rethrows any exception
                    // the receiver reported back.
                    this.mRemote.transact(TRANSACTION_onCommonNotify, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
