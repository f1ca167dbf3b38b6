/*
 * Carries download events for one task from the download service back to a client over Binder. The
 * client subclasses Stub and passes it to IDownloadManager; on the service side, asInterface wraps
 * that binder in a Proxy. Each Proxy call writes the interface token, then a presence flag and the
 * task, then (for every method but taskStart) a presence flag and the Bundle. Stub.onTransact
 * reads the same layout back in that order and dispatches to the client's method. Each call is
 * synchronous, so the service's calling thread waits until the client's method has returned.
 */
package com.pelraren.server.download;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The download service's calls back to a client about one task. Every call but taskStart carries a
 * Bundle with the keys of {@link Constants}.
 */
public interface IDownloadListener extends IInterface {

    void taskStart(InDownloadTask task) throws RemoteException;

    void infoReady(InDownloadTask task, Bundle args) throws RemoteException;

    void connectStart(InDownloadTask task, Bundle args) throws RemoteException;

    void connectEnd(InDownloadTask task, Bundle args) throws RemoteException;

    void progress(InDownloadTask task, Bundle args) throws RemoteException;

    void taskEnd(InDownloadTask task, Bundle args) throws RemoteException;

    void installStart(InDownloadTask task, Bundle args) throws RemoteException;

    void installEnd(InDownloadTask task, Bundle args) throws RemoteException;

    /**
     * A client extends this and implements the eight callbacks; the instance itself is the Binder
     * object sent to the service.
     */
    public static abstract class Stub extends Binder implements IDownloadListener {
        /**
         * Must be identical in both processes: the Proxy writes it as the interface token, and
         * enforceInterface in onTransact checks it.
         */
        private static final String DESCRIPTOR = "com.pelraren.server.download.IDownloadListener";
        /**
         * Both processes must agree on these codes. onTransact's range check treats taskStart as
         * the lowest and installEnd as the highest, so a new method needs a code inside that range
         * or a wider check.
         */
        static final int TRANSACTION_taskStart = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_infoReady = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_connectStart = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_connectEnd = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_progress = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_taskEnd = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_installStart = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_installEnd = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process finds it and asInterface can skip the Proxy.
            this.attachInterface(this, IDownloadListener.Stub.DESCRIPTOR);
        }

        public static IDownloadListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this finds the Stub itself, so calls become plain Java calls;
            // across processes it is null and a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(IDownloadListener.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IDownloadListener) ? (IDownloadListener) iin : new IDownloadListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query without touching data.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(IDownloadListener.Stub.DESCRIPTOR);
                return true;
            }
            // Codes outside the eight go to Binder's default handling.
            if (code < TRANSACTION_taskStart || code > TRANSACTION_installEnd) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token the Proxy wrote; Android's Parcel throws SecurityException when it
            // does not match.
            data.enforceInterface(IDownloadListener.Stub.DESCRIPTOR);
            // A 0 flag means the sender passed a null task, and the implementation receives null.
            InDownloadTask task = (0 != data.readInt()) ? InDownloadTask.CREATOR.createFromParcel(data) : null;
            // taskStart carries no Bundle, so it returns before reading one; reading a flag here
            // would read past what the Proxy wrote.
            if (code == TRANSACTION_taskStart) {
                this.taskStart(task);
                reply.writeNoException();
                return true;
            }
            // This is the second presence flag, which the Proxy writes for every code except
            // taskStart.
            Bundle args = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
            switch (code) {
                case TRANSACTION_infoReady:
                    this.infoReady(task, args);
                    break;
                case TRANSACTION_connectStart:
                    this.connectStart(task, args);
                    break;
                case TRANSACTION_connectEnd:
                    this.connectEnd(task, args);
                    break;
                case TRANSACTION_progress:
                    this.progress(task, args);
                    break;
                case TRANSACTION_taskEnd:
                    this.taskEnd(task, args);
                    break;
                case TRANSACTION_installStart:
                    this.installStart(task, args);
                    break;
                // Only installEnd can reach this, because the range check has already limited code
                // to the eight and the other seven have their own cases.
                default:
                    this.installEnd(task, args);
                    break;
            }
            // Writes the no-exception header that Proxy.call consumes with readException.
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Used in the service process to deliver events to a client's listener through its binder.
         */
        private static class Proxy implements IDownloadListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the client's binder rather than this wrapper, so the service sees the
                // remote object as the listener's identity.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IDownloadListener.Stub.DESCRIPTOR;
            }

            /**
             * Writes the task, then the Bundle unless this is taskStart, and waits for the client.
             */
            private void call(int code, InDownloadTask task, Bundle args) throws RemoteException {
                // Both parcels come from Android's pool and go back to it in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDownloadListener.Stub.DESCRIPTOR);
                    if (task != null) {
                        data.writeInt(1);
                        task.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Skipping the Bundle for taskStart mirrors the early return in onTransact;
                    // the two sides must change together.
                    if (code != TRANSACTION_taskStart) {
                        if (args != null) {
                            data.writeInt(1);
                            args.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                    }
                    // Flags 0 makes this a two-way call, so this thread blocks until the client's
                    // onTransact finishes, and a slow listener slows the service.
                    this.mRemote.transact(code, data, reply, 0);
                    // Rethrows any exception the client wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void taskStart(InDownloadTask task) throws RemoteException {
                // The null is never written, because call skips the Bundle for this code.
                call(TRANSACTION_taskStart, task, null);
            }

            @Override
            public void infoReady(InDownloadTask task, Bundle args) throws RemoteException {
                call(TRANSACTION_infoReady, task, args);
            }

            @Override
            public void connectStart(InDownloadTask task, Bundle args) throws RemoteException {
                call(TRANSACTION_connectStart, task, args);
            }

            @Override
            public void connectEnd(InDownloadTask task, Bundle args) throws RemoteException {
                call(TRANSACTION_connectEnd, task, args);
            }

            @Override
            public void progress(InDownloadTask task, Bundle args) throws RemoteException {
                call(TRANSACTION_progress, task, args);
            }

            @Override
            public void taskEnd(InDownloadTask task, Bundle args) throws RemoteException {
                call(TRANSACTION_taskEnd, task, args);
            }

            @Override
            public void installStart(InDownloadTask task, Bundle args) throws RemoteException {
                call(TRANSACTION_installStart, task, args);
            }

            @Override
            public void installEnd(InDownloadTask task, Bundle args) throws RemoteException {
                call(TRANSACTION_installEnd, task, args);
            }
        }
    }
}
