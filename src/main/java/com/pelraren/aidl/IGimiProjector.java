/*
 * Declares a Binder interface that reads and sets one on/off state, with the Stub that serves it
 * and the Proxy that calls it from another process. Stub.asInterface returns either the local
 * object or a Proxy. The Proxy sends the interface token and, for the setter, the flag. onTransact
 * checks the token, calls the implementation and writes the result, if any. A boolean crosses the
 * Parcel as an int: 1 for true and 0 for false.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Projector part of the vendor service: the light source (LED) on or off.
 */
public interface IGimiProjector extends IInterface {

    boolean isLedOn() throws RemoteException;

    void setLedOn(boolean state) throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiProjector {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiProjector";
        /**
         * isLedOn uses FIRST_CALL_TRANSACTION and setLedOn uses the next code. Both ends must be
         * built with this same numbering.
         */
        static final int TRANSACTION_isLedOn = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setLedOn = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, IGimiProjector.Stub.DESCRIPTOR);
        }

        public static IGimiProjector asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiProjector.Stub.DESCRIPTOR);
                // The instanceof test ensures that a local object is returned only if it really
                // implements IGimiProjector. Otherwise the binder is wrapped in a Proxy.
                return (iin != null && iin instanceof IGimiProjector) ? (IGimiProjector) iin : new IGimiProjector.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiProjector.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isLedOn: {
                    data.enforceInterface(IGimiProjector.Stub.DESCRIPTOR);
                    boolean result = this.isLedOn();
                    reply.writeNoException();
                    // The result is written after the no-exception header, which is the order in
                    // which Proxy.isLedOn reads the two values back.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setLedOn: {
                    data.enforceInterface(IGimiProjector.Stub.DESCRIPTOR);
                    // Any nonzero int is read as true, so a request carrying 2 reaches setLedOn as
                    // true.
                    boolean arg0 = (0 != data.readInt());
                    this.setLedOn(arg0);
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

        private static class Proxy implements IGimiProjector {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isLedOn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // res is only assigned inside the try. If transact or readException throws, the
                // method leaves by that exception and never returns an unset value.
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiProjector.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isLedOn, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setLedOn(boolean state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiProjector.Stub.DESCRIPTOR);
                    // Encoded as 1 or 0 to match the 0 != readInt() test on the Stub side.
                    data.writeInt(((state) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_setLedOn, data, reply, 0);
                    reply.readException();
                } finally {
                    // The reply is recycled before the request, and both are recycled whether the
                    // call succeeded or threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
