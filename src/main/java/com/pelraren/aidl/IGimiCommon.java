/*
 * Carries four calls of a vendor service across processes over Binder: a two-string command that
 * returns an int, a chip query that returns a string, and a setter and getter for the STR int.
 * Stub.asInterface gives callers either the in-process implementation or a Proxy. Each Proxy
 * method writes the interface token and arguments into a Parcel, makes a blocking transact, then
 * reads an exception header and the result. On the service side Stub.onTransact unpacks the same
 * layout and calls the subclass's implementation.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Common part of the vendor service: raw commands, chip type and STR (suspend to RAM).
 */
public interface IGimiCommon extends IInterface {

    int pelrarenCommonCmd(String cmd1, String cmd2) throws RemoteException;

    String getCurrentChip() throws RemoteException;

    void setSTR(int isOn) throws RemoteException;

    int getSTR() throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiCommon {
        /**
         * Written as the interface token by each proxy call and checked by enforceInterface in
         * onTransact; a caller that sends any other token is rejected with an exception.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiCommon";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so this call is 1 and getSTR is
         * 4; proxy and service must share these numbers, so reordering them changes the wire
         * protocol.
         */
        static final int TRANSACTION_pelrarenCommonCmd = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCurrentChip = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setSTR = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getSTR = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object, so local callers skip Parcel marshalling.
            this.attachInterface(this, IGimiCommon.Stub.DESCRIPTOR);
        }

        public static IGimiCommon asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A hit means the implementation lives in this process and is returned as is;
                // otherwise every call goes through a Proxy and transact. A null binder yields
                // null, so callers must check the result.
                IInterface iin = obj.queryLocalInterface(IGimiCommon.Stub.DESCRIPTOR);
                return (iin != null && iin instanceof IGimiCommon) ? (IGimiCommon) iin : new IGimiCommon.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Framework descriptor query, answered without a token check.
                    reply.writeString(IGimiCommon.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_pelrarenCommonCmd: {
                    data.enforceInterface(IGimiCommon.Stub.DESCRIPTOR);
                    // Read in the proxy's write order, cmd1 then cmd2; swapping the reads would
                    // swap the two commands.
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    int result = this.pelrarenCommonCmd(arg0, arg1);
                    // The no-exception header must come before the result, because the proxy's
                    // readException consumes it before reading the int.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getCurrentChip: {
                    data.enforceInterface(IGimiCommon.Stub.DESCRIPTOR);
                    String result = this.getCurrentChip();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setSTR: {
                    data.enforceInterface(IGimiCommon.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    this.setSTR(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSTR: {
                    data.enforceInterface(IGimiCommon.Stub.DESCRIPTOR);
                    int result = this.getSTR();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            // Other codes go to Binder's default handling, which reports an unknown code as not
            // handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiCommon {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int pelrarenCommonCmd(String cmd1, String cmd2) throws RemoteException {
                // Parcels come from a pool; the finally block returns both even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiCommon.Stub.DESCRIPTOR);
                    data.writeString(cmd1);
                    data.writeString(cmd2);
                    // Flag 0 makes a synchronous call: the thread blocks until the service's
                    // onTransact has filled reply.
                    this.mRemote.transact(TRANSACTION_pelrarenCommonCmd, data, reply, 0);
                    // Rethrows an exception the service wrote into reply; the int is read only
                    // after this check passes.
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getCurrentChip() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiCommon.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrentChip, data, reply, 0);
                    reply.readException();
                    // A null chip string comes back as null, since the Parcel string encoding
                    // keeps null.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setSTR(int isOn) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiCommon.Stub.DESCRIPTOR);
                    data.writeInt(isOn);
                    this.mRemote.transact(TRANSACTION_setSTR, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getSTR() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiCommon.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getSTR, data, reply, 0);
                    reply.readException();
                    // The int is returned unchanged; the proxy does not map it to on or off.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }
}
