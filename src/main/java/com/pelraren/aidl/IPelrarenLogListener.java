/*
 * Carries the onLogCreate(type, path, param) callback over Binder. The receiving process
 * subclasses Stub and implements onLogCreate, and passes the Stub to
 * IPelrarenLog.registerListener. The service then wraps the binder it received with asInterface
 * and calls onLogCreate on the resulting Proxy, which writes an int and two strings into a Parcel
 * and makes a blocking transact. Stub.onTransact reads them back in the same order and calls the
 * receiver's implementation.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of IPelrarenLog: a log file was written.
 */
public interface IPelrarenLogListener extends IInterface {

    void onLogCreate(int type, String path, String param) throws RemoteException;

    public static abstract class Stub extends Binder implements IPelrarenLogListener {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IPelrarenLogListener";
        /**
         * The only method, so it takes the first call code; the caller's Proxy and this Stub must
         * both use it.
         */
        static final int TRANSACTION_onLogCreate = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, IPelrarenLogListener.Stub.DESCRIPTOR);
        }

        public static IPelrarenLogListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IPelrarenLogListener.Stub.DESCRIPTOR);
                // Inside one process this returns the listener object itself, so onLogCreate runs
                // directly on the caller's thread with no parceling.
                return (iin != null && iin instanceof IPelrarenLogListener) ? (IPelrarenLogListener) iin : new IPelrarenLogListener.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IPelrarenLogListener.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onLogCreate: {
                    data.enforceInterface(IPelrarenLogListener.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    // Strings are read in the order Proxy writes them, path then param; swapping
                    // either side would swap the values. Either string may arrive as null.
                    String arg2 = data.readString();
                    this.onLogCreate(arg0, arg1, arg2);
                    // Any exception onLogCreate throws skips this line, and Binder writes that
                    // exception into the reply, where the caller's readException rethrows it.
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

        private static class Proxy implements IPelrarenLogListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onLogCreate(int type, String path, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenLogListener.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeString(path);
                    data.writeString(param);
                    // Flags 0 means the service's thread waits until the listener's onLogCreate
                    // has finished.
                    this.mRemote.transact(TRANSACTION_onLogCreate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
