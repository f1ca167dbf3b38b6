/*
 * Lets a client trigger five factory and debug actions of a vendor service over Binder: two
 * restore calls without arguments, a restore of one menu item, a UART debug switch that reports a
 * boolean, and an audio balance setting. Stub.asInterface gives the in-process implementation or a
 * Proxy around a remote binder. Each Proxy method sends the interface token and at most one int,
 * blocks in transact until the service replies, and rethrows any exception the service reported.
 * Stub.onTransact reads the same layout and runs the matching implementation method.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Factory part of the vendor service: restore, UART debug and audio balance (0 L, 1 R, 2 LR).
 */
public interface IGimiFactory extends IInterface {

    void setRestoryFactory() throws RemoteException;

    void setRestoryFactoryAndClearData() throws RemoteException;

    void setFactoryMenuRestory(int item) throws RemoteException;

    boolean enableUartDebug() throws RemoteException;

    void setAudioBalance(int balance) throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiFactory {
        /**
         * Token checked by enforceInterface for every call; a caller sending another token gets an
         * exception before any action runs.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiFactory";
        static final int TRANSACTION_setRestoryFactory = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setRestoryFactoryAndClearData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setFactoryMenuRestory = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_enableUartDebug = IBinder.FIRST_CALL_TRANSACTION + 3;
        /**
         * The five codes run from FIRST_CALL_TRANSACTION, which is 1, to 5 for this call; adding a
         * call in the middle would renumber the later ones on one side only unless proxy and
         * service are rebuilt together.
         */
        static final int TRANSACTION_setAudioBalance = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            this.attachInterface(this, IGimiFactory.Stub.DESCRIPTOR);
        }

        public static IGimiFactory asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiFactory.Stub.DESCRIPTOR);
                // A local object of this type is returned directly; any other binder is wrapped in
                // a Proxy. A null binder gives null.
                return (iin != null && iin instanceof IGimiFactory) ? (IGimiFactory) iin : new IGimiFactory.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiFactory.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setRestoryFactory: {
                    // This call has no arguments, so the token check is all that is read before
                    // the restore runs.
                    data.enforceInterface(IGimiFactory.Stub.DESCRIPTOR);
                    this.setRestoryFactory();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRestoryFactoryAndClearData: {
                    data.enforceInterface(IGimiFactory.Stub.DESCRIPTOR);
                    this.setRestoryFactoryAndClearData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFactoryMenuRestory: {
                    data.enforceInterface(IGimiFactory.Stub.DESCRIPTOR);
                    // The menu item arrives as a raw int with no range check here.
                    int arg0 = data.readInt();
                    this.setFactoryMenuRestory(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enableUartDebug: {
                    data.enforceInterface(IGimiFactory.Stub.DESCRIPTOR);
                    boolean result = this.enableUartDebug();
                    reply.writeNoException();
                    // The boolean result is sent as 1 or 0, which the proxy turns back into a
                    // boolean.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setAudioBalance: {
                    data.enforceInterface(IGimiFactory.Stub.DESCRIPTOR);
                    // The balance int is passed on unchanged; values outside those listed above
                    // are not rejected here.
                    int arg0 = data.readInt();
                    this.setAudioBalance(arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not in this switch go to Binder's default handling, which reports them as not
            // handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiFactory {
            /**
             * Remote binder all proxy calls transact on; asBinder returns it rather than the
             * proxy.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setRestoryFactory() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiFactory.Stub.DESCRIPTOR);
                    // With no arguments the request Parcel holds only the token; the call still
                    // blocks until the service has finished.
                    this.mRemote.transact(TRANSACTION_setRestoryFactory, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRestoryFactoryAndClearData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiFactory.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_setRestoryFactoryAndClearData, data, reply, 0);
                    // readException surfaces a service-side failure of the clearing restore as an
                    // exception in the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFactoryMenuRestory(int item) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiFactory.Stub.DESCRIPTOR);
                    // The item is written after the token, matching the single readInt in
                    // onTransact.
                    data.writeInt(item);
                    this.mRemote.transact(TRANSACTION_setFactoryMenuRestory, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean enableUartDebug() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiFactory.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_enableUartDebug, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true, so a reply of 1 gives true and 0 gives
                    // false.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setAudioBalance(int balance) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiFactory.Stub.DESCRIPTOR);
                    // The balance is sent as given; for example 2 reaches the service's
                    // setAudioBalance as 2.
                    data.writeInt(balance);
                    this.mRemote.transact(TRANSACTION_setAudioBalance, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    // Both Parcels go back to the pool even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
