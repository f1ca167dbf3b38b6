/*
 * Reads and writes int and string values by string key in a vendor service's database over Binder.
 * Callers get an IGimiDb through Stub.asInterface. A Proxy packs the key, the value and an
 * updateNow flag into a Parcel and waits in transact, while Stub.onTransact on the service side
 * unpacks them in the same order and calls the implementation. Writes return nothing but still
 * wait for the reply, so an exception thrown by the service reaches the caller. Int and string
 * values use separate calls and codes.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Key/value database of the vendor service.
 */
public interface IGimiDb extends IInterface {

    int queryDbInt(String key) throws RemoteException;

    void updateDbInt(String key, int value, boolean updateNow) throws RemoteException;

    String queryDbString(String key) throws RemoteException;

    void updateDbString(String key, String value, boolean updateNow) throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiDb {
        /**
         * Token sent first in every call here; enforceInterface throws if a caller sends a
         * different one.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiDb";
        /**
         * Codes run from FIRST_CALL_TRANSACTION, which is 1, to 4 for updateDbString; proxy and
         * service must agree on them.
         */
        static final int TRANSACTION_queryDbInt = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_updateDbInt = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_queryDbString = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_updateDbString = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, IGimiDb.Stub.DESCRIPTOR);
        }

        public static IGimiDb asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiDb.Stub.DESCRIPTOR);
                // Returns the in-process implementation when queryLocalInterface finds one, so
                // local calls skip Parcels; otherwise a Proxy forwards each call through transact.
                return (iin != null && iin instanceof IGimiDb) ? (IGimiDb) iin : new IGimiDb.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiDb.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_queryDbInt: {
                    data.enforceInterface(IGimiDb.Stub.DESCRIPTOR);
                    // The key is the only argument; a null key is read back as null and handed on.
                    String arg0 = data.readString();
                    int result = this.queryDbInt(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_updateDbInt: {
                    data.enforceInterface(IGimiDb.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    int arg1 = data.readInt();
                    // Booleans travel as ints: the proxy writes 1 for true and 0 for false, and
                    // any nonzero value read here counts as true.
                    boolean arg2 = (0 != data.readInt());
                    this.updateDbInt(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryDbString: {
                    data.enforceInterface(IGimiDb.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // The service's string result is written after the no-exception header, the
                    // order the proxy reads them in.
                    String result = this.queryDbString(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_updateDbString: {
                    data.enforceInterface(IGimiDb.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    // Read order key, value, flag mirrors the proxy's writes; changing one side
                    // alone would shift every field.
                    boolean arg2 = (0 != data.readInt());
                    this.updateDbString(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall to Binder's default handling, which reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiDb {
            /**
             * Remote binder that every proxy call transacts on.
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
            public int queryDbInt(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IGimiDb.Stub.DESCRIPTOR);
                    data.writeString(key);
                    this.mRemote.transact(TRANSACTION_queryDbInt, data, reply, 0);
                    reply.readException();
                    // Returns whatever int the service wrote; nothing at this level marks a
                    // missing key, so that case depends on the implementation.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void updateDbInt(String key, int value, boolean updateNow) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiDb.Stub.DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(value);
                    // updateNow is encoded as 1 or 0 here; onTransact reads it back with a nonzero
                    // test.
                    data.writeInt(((updateNow) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_updateDbInt, data, reply, 0);
                    // Even with no return value the call reads the reply header, so a failure
                    // inside the service's update is rethrown here rather than lost.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String queryDbString(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiDb.Stub.DESCRIPTOR);
                    data.writeString(key);
                    this.mRemote.transact(TRANSACTION_queryDbString, data, reply, 0);
                    reply.readException();
                    // A null string the service wrote comes back as null here.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void updateDbString(String key, String value, boolean updateNow) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiDb.Stub.DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(value);
                    // Same flag encoding as updateDbInt: true becomes 1, false becomes 0.
                    data.writeInt(((updateNow) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_updateDbString, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    // Released in finally so a RemoteException from transact cannot leak pooled
                    // Parcels.
                    data.recycle();
                }
            }
        }
    }
}
