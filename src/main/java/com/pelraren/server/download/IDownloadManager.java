/*
 * Binder interface of the download service, seen from both ends. A client turns the service's
 * binder into a Proxy with asInterface. It calls init to have the service fill in the task (the
 * task is read back in place), then starts the task with enqueue or execute and a listener Stub,
 * and can later query or cancel it. The service's implementation extends Stub, whose onTransact
 * reads each request in the order Proxy.call writes it: interface token, task presence flag and
 * task (except for removeAllListeners), and the listener binder for the four listener calls. Every
 * reply starts with an exception header, followed by the result if there is one.
 */
package com.pelraren.server.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The InUIServer's "DownloadService". init is in-out: the service assigns the task's id and the
 * client reads the task back. execute returns when the task has ended; enqueue at once.
 */
public interface IDownloadManager extends IInterface {

    boolean init(InDownloadTask task) throws RemoteException;

    void enqueue(InDownloadTask task, IDownloadListener listener) throws RemoteException;

    void execute(InDownloadTask task, IDownloadListener listener) throws RemoteException;

    boolean replaceListener(InDownloadTask task, IDownloadListener listener) throws RemoteException;

    boolean attachListener(InDownloadTask task, IDownloadListener listener) throws RemoteException;

    int getState(InDownloadTask task) throws RemoteException;

    TaskInfo getCurrentInfo(InDownloadTask task) throws RemoteException;

    void cancel(InDownloadTask task) throws RemoteException;

    void removeAllListeners() throws RemoteException;

    /**
     * The service implements the nine methods on a subclass; onTransact turns each incoming
     * transaction into one of those calls.
     */
    public static abstract class Stub extends Binder implements IDownloadManager {
        private static final String DESCRIPTOR = "com.pelraren.server.download.IDownloadManager";
        /**
         * These codes are shared by both processes and must keep their values and order; each one
         * has its own case in onTransact.
         */
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_enqueue = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_replaceListener = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_attachListener = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getCurrentInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_removeAllListeners = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            // Lets asInterface return this object directly inside the service's own process.
            this.attachInterface(this, IDownloadManager.Stub.DESCRIPTOR);
        }

        public static IDownloadManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the Stub is used directly, so init changes the caller's own task
            // object and nothing is copied.
            IInterface iin = obj.queryLocalInterface(IDownloadManager.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IDownloadManager) ? (IDownloadManager) iin : new IDownloadManager.Stub.Proxy(obj);
        }

        /**
         * Reads a presence flag, then the task; a 0 flag gives the implementation a null task.
         */
        private static InDownloadTask readTask(Parcel data) {
            return (0 != data.readInt()) ? InDownloadTask.CREATOR.createFromParcel(data) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IDownloadManager.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(IDownloadManager.Stub.DESCRIPTOR);
                    InDownloadTask task = readTask(data);
                    // The implementation may change the task; it is written back after the
                    // boolean, and Proxy.init reads the two values in that same order.
                    boolean b = this.init(task);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    // in-out: the task goes back with what the service set on it
                    if (task != null) {
                        reply.writeInt(1);
                        task.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // enqueue and execute share a layout. execute's transaction stays open until the
                // implementation returns, so the caller's thread waits for the whole task.
                case TRANSACTION_enqueue:
                case TRANSACTION_execute: {
                    data.enforceInterface(IDownloadManager.Stub.DESCRIPTOR);
                    InDownloadTask task = readTask(data);
                    // The client's Stub arrives as a binder and becomes a Proxy here, or the Stub
                    // itself in the same process; a null binder yields a null listener.
                    IDownloadListener listener = IDownloadListener.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_enqueue) {
                        this.enqueue(task, listener);
                    } else {
                        this.execute(task, listener);
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_replaceListener:
                case TRANSACTION_attachListener: {
                    data.enforceInterface(IDownloadManager.Stub.DESCRIPTOR);
                    InDownloadTask task = readTask(data);
                    IDownloadListener listener = IDownloadListener.Stub.asInterface(data.readStrongBinder());
                    // Both calls have the same layout and a boolean result, written as 1 or 0
                    // after the header.
                    boolean b = code == TRANSACTION_replaceListener
                            ? this.replaceListener(task, listener) : this.attachListener(task, listener);
                    reply.writeNoException();
                    reply.writeInt((b ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getState: {
                    data.enforceInterface(IDownloadManager.Stub.DESCRIPTOR);
                    // The int the implementation returns is written as is after the header.
                    int state = this.getState(readTask(data));
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                }
                case TRANSACTION_getCurrentInfo: {
                    data.enforceInterface(IDownloadManager.Stub.DESCRIPTOR);
                    TaskInfo info = this.getCurrentInfo(readTask(data));
                    reply.writeNoException();
                    // A presence flag lets a null TaskInfo reach the client as null.
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(IDownloadManager.Stub.DESCRIPTOR);
                    this.cancel(readTask(data));
                    reply.writeNoException();
                    return true;
                }
                // No task is read here, matching Proxy.call, which writes no task for this code.
                case TRANSACTION_removeAllListeners: {
                    data.enforceInterface(IDownloadManager.Stub.DESCRIPTOR);
                    this.removeAllListeners();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The client-side implementation; every method goes through call and then reads its own
         * result from the returned reply.
         */
        private static class Proxy implements IDownloadManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IDownloadManager.Stub.DESCRIPTOR;
            }

            /**
             * Sends the token, the task and, when hasListener, the listener's binder, and returns the
             * reply after its exception header. The caller reads the result and recycles the reply.
             */
            private Parcel call(int code, InDownloadTask task, boolean hasListener, IDownloadListener listener)
                    throws RemoteException {
                // data is always recycled in finally. reply is recycled here only on failure; on
                // success the caller owns it and must recycle it after reading.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDownloadManager.Stub.DESCRIPTOR);
                    // removeAllListeners sends only the token, matching the Stub case that reads
                    // nothing more.
                    if (code != TRANSACTION_removeAllListeners) {
                        if (task != null) {
                            data.writeInt(1);
                            task.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                    }
                    // true for enqueue, execute, replaceListener and attachListener; a null
                    // listener goes over as a null binder.
                    if (hasListener) {
                        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    }
                    // Flags 0 makes this a two-way call that blocks until the service replies; for
                    // execute, that means until the task has ended.
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean init(InDownloadTask task) throws RemoteException {
                // Reads the boolean first and then the echoed task, in the order the Stub writes
                // them.
                Parcel reply = call(TRANSACTION_init, task, false, null);
                try {
                    boolean res = (0 != reply.readInt());
                    // The service echoes the task only if it received one. Example: a non-null
                    // task goes out, comes back with flag 1, and readFromParcel overwrites its
                    // fields in place with the service's values. A null task comes back with flag
                    // 0, so readFromParcel is not called.
                    if (0 != reply.readInt()) {
                        task.readFromParcel(reply);
                    }
                    return res;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void enqueue(InDownloadTask task, IDownloadListener listener) throws RemoteException {
                // No result is read, so the reply is recycled at once.
                call(TRANSACTION_enqueue, task, true, listener).recycle();
            }

            @Override
            public void execute(InDownloadTask task, IDownloadListener listener) throws RemoteException {
                // Returns only when the service's execute has returned.
                call(TRANSACTION_execute, task, true, listener).recycle();
            }

            @Override
            public boolean replaceListener(InDownloadTask task, IDownloadListener listener) throws RemoteException {
                // readBoolean takes over the reply and recycles it.
                return readBoolean(call(TRANSACTION_replaceListener, task, true, listener));
            }

            @Override
            public boolean attachListener(InDownloadTask task, IDownloadListener listener) throws RemoteException {
                return readBoolean(call(TRANSACTION_attachListener, task, true, listener));
            }

            @Override
            public int getState(InDownloadTask task) throws RemoteException {
                Parcel reply = call(TRANSACTION_getState, task, false, null);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public TaskInfo getCurrentInfo(InDownloadTask task) throws RemoteException {
                Parcel reply = call(TRANSACTION_getCurrentInfo, task, false, null);
                try {
                    // A 0 flag means the service returned no info, and this returns null.
                    return (0 != reply.readInt()) ? TaskInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void cancel(InDownloadTask task) throws RemoteException {
                call(TRANSACTION_cancel, task, false, null).recycle();
            }

            @Override
            public void removeAllListeners() throws RemoteException {
                // A null task is passed in, but call writes no task for this code.
                call(TRANSACTION_removeAllListeners, null, false, null).recycle();
            }

            /**
             * Reads a 1/0 result and recycles the reply in every case, so callers must not touch
             * it afterwards.
             */
            private static boolean readBoolean(Parcel reply) {
                try {
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
