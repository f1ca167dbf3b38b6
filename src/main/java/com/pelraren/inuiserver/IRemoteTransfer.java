/*
 * A binder interface written out in the AIDL style with a single call, registerDispatcher, which
 * passes a binder object to the client. Stub receives the binder in onTransact, and Proxy sends it
 * as one synchronous transaction. As in the other interfaces, asInterface picks the local object
 * or a Proxy.
 */
package com.pelraren.inuiserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client's side of the registration with the InUIServer: DispatcherService hands the binder of
 * its dispatcher back through registerDispatcher.
 */
public interface IRemoteTransfer extends IInterface {

    void registerDispatcher(IBinder binder) throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteTransfer {
        private static final String DESCRIPTOR = "com.pelraren.inuiserver.IRemoteTransfer";
        /**
         * This is the only call code; any other code goes on to Binder.onTransact.
         */
        static final int TRANSACTION_registerDispatcher = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, IRemoteTransfer.Stub.DESCRIPTOR);
        }

        public static IRemoteTransfer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IRemoteTransfer.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IRemoteTransfer) ? (IRemoteTransfer) iin : new IRemoteTransfer.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IRemoteTransfer.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerDispatcher: {
                    data.enforceInterface(IRemoteTransfer.Stub.DESCRIPTOR);
                    // readStrongBinder gives the implementation a proxy for the sender's live
                    // binder object. It gives the object itself when both ends share a process,
                    // and null when null was written.
                    this.registerDispatcher(data.readStrongBinder());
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

        private static class Proxy implements IRemoteTransfer {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IRemoteTransfer.Stub.DESCRIPTOR;
            }

            @Override
            public void registerDispatcher(IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IRemoteTransfer.Stub.DESCRIPTOR);
                    // writeStrongBinder sends a reference to the binder rather than a copy of any
                    // data, so the receiver can call into it for as long as it lives.
                    data.writeStrongBinder(binder);
                    this.mRemote.transact(TRANSACTION_registerDispatcher, data, reply, 0);
                    // readException rethrows any exception the receiver recorded; the reply holds
                    // nothing else.
                    reply.readException();
                } finally {
                    // Both Parcels are recycled even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
