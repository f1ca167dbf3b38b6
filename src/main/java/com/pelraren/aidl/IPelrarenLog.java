/*
 * Defines a Binder interface to a logcat capture service with seven calls: register and unregister
 * a log listener, start and stop logging at a level, ask whether logcat is running, get a log
 * directory for a type, and delete a log by path. Stub is the service side: it gets its own
 * descriptor in the constructor, and onTransact maps each transaction code to the matching
 * abstract method and writes the result into the reply. Proxy is the client side, built by
 * asInterface for a binder in another process. Each of its methods writes the token and arguments,
 * makes a blocking transact, and reads back the exception status and then the result.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Logcat capture part of the vendor service behind api.PelrarenLogManager.
 */
public interface IPelrarenLog extends IInterface {

    void registerListener(IPelrarenLogListener listener) throws RemoteException;

    void unregisterListener(IPelrarenLogListener listener) throws RemoteException;

    int startLog(int level) throws RemoteException;

    int stopLog(int level) throws RemoteException;

    boolean isLogcatRunning() throws RemoteException;

    String getLogDir(int type) throws RemoteException;

    void deleteLog(String path) throws RemoteException;

    public static abstract class Stub extends Binder implements IPelrarenLog {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IPelrarenLog";
        /**
         * The codes run in declaration order from FIRST_CALL_TRANSACTION; client and service must
         * agree on every value, so inserting or reordering a method shifts all later codes. For
         * example, getLogDir is FIRST_CALL_TRANSACTION + 5.
         */
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startLog = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopLog = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isLogcatRunning = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getLogDir = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_deleteLog = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            this.attachInterface(this, IPelrarenLog.Stub.DESCRIPTOR);
        }

        public static IPelrarenLog asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IPelrarenLog.Stub.DESCRIPTOR);
                // Returns null for a null binder, the Stub itself when the service is in this
                // process, and a new Proxy otherwise, so callers use the same interface in either
                // case.
                return (iin != null && iin instanceof IPelrarenLog) ? (IPelrarenLog) iin : new IPelrarenLog.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without a token check, so the service
                // can be identified by name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IPelrarenLog.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(IPelrarenLog.Stub.DESCRIPTOR);
                    // A null binder written by the client becomes a null listener here, so
                    // registerListener and unregisterListener must be ready to receive null.
                    IPelrarenLogListener arg0 = IPelrarenLogListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(IPelrarenLog.Stub.DESCRIPTOR);
                    // Binder gives back the same IBinder object for the same remote listener on
                    // each call. That lets unregisterListener match what registerListener stored,
                    // if it compares binders and not the proxy wrappers made here.
                    IPelrarenLogListener arg0 = IPelrarenLogListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startLog: {
                    data.enforceInterface(IPelrarenLog.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    int result = this.startLog(arg0);
                    reply.writeNoException();
                    // The exception status must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_stopLog: {
                    data.enforceInterface(IPelrarenLog.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    int result = this.stopLog(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_isLogcatRunning: {
                    data.enforceInterface(IPelrarenLog.Stub.DESCRIPTOR);
                    boolean result = this.isLogcatRunning();
                    reply.writeNoException();
                    // Parcel carries the boolean as an int, 1 or 0; Proxy.isLogcatRunning turns
                    // any nonzero value back into true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getLogDir: {
                    data.enforceInterface(IPelrarenLog.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    String result = this.getLogDir(arg0);
                    reply.writeNoException();
                    // The string may be null, and readString on the client then returns null.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_deleteLog: {
                    data.enforceInterface(IPelrarenLog.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    this.deleteLog(arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not know.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPelrarenLog {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerListener(IPelrarenLogListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenLog.Stub.DESCRIPTOR);
                    // Only the listener's binder crosses the process boundary, and a null listener
                    // is sent as a null binder.
                    data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    // Flags 0 makes the call blocking: the caller's thread waits until the
                    // service's registerListener returns.
                    this.mRemote.transact(TRANSACTION_registerListener, data, reply, 0);
                    // Rethrows on this side any exception the service wrote into the reply;
                    // failures in the transport itself come out of transact as RemoteException.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(IPelrarenLogListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenLog.Stub.DESCRIPTOR);
                    data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    this.mRemote.transact(TRANSACTION_unregisterListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int startLog(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // res is set only inside try, so when an exception is thrown it leaves the method
                // before reaching return.
                int res;
                try {
                    data.writeInterfaceToken(IPelrarenLog.Stub.DESCRIPTOR);
                    data.writeInt(level);
                    this.mRemote.transact(TRANSACTION_startLog, data, reply, 0);
                    reply.readException();
                    // Reads the int the service wrote after writeNoException; what the returned
                    // value means is set by the service's startLog.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int stopLog(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IPelrarenLog.Stub.DESCRIPTOR);
                    data.writeInt(level);
                    this.mRemote.transact(TRANSACTION_stopLog, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean isLogcatRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IPelrarenLog.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isLogcatRunning, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true, so 1 from the service gives true and 0 gives
                    // false.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getLogDir(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenLog.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    this.mRemote.transact(TRANSACTION_getLogDir, data, reply, 0);
                    reply.readException();
                    // Null if the service returned null for this type.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void deleteLog(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenLog.Stub.DESCRIPTOR);
                    // The path goes to the service as given; the service's deleteLog decides which
                    // files it removes.
                    data.writeString(path);
                    this.mRemote.transact(TRANSACTION_deleteLog, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
