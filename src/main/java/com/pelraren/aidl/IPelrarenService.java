/*
 * Defines the root Binder interface of a service whose thirteen getters each return the binder of
 * one sub-interface. A client obtains one IPelrarenService and fetches each area's object from it.
 * None of the getters takes an argument: the Proxy sends only the interface token. The Stub's
 * onTransact calls the matching getter and writes the returned object's binder into the reply. The
 * Proxy then turns that binder back into a typed interface with the sub-interface's own
 * Stub.asInterface.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Root interface of the vendor service "PELRAREN": it hands out each part of the service.
 * Written in the form of IGimiVideo (Stub, Proxy, transaction codes from 1 in this order).
 */
public interface IPelrarenService extends IInterface {

    IGimiAudio getGimiAudio() throws RemoteException;

    IGimiUpdate getGimiUpdate() throws RemoteException;

    IGimiCommon getGimiCommon() throws RemoteException;

    IGimiConfig getGimiConfig() throws RemoteException;

    IGimiDb getGimiDb() throws RemoteException;

    IGimiFactory getGimiFactory() throws RemoteException;

    IGimiMount getGimiMount() throws RemoteException;

    IGimiPkg getGimiPkg() throws RemoteException;

    IGimiProjector getGimiProjector() throws RemoteException;

    IGimiVideo getGimiVideo() throws RemoteException;

    IPelrarenManager getPelrarenManager() throws RemoteException;

    IPelrarenCommon getPelrarenCommon() throws RemoteException;

    IPelrarenLog getPelrarenLog() throws RemoteException;

    public static abstract class Stub extends Binder implements IPelrarenService {
        /**
         * The Proxy writes this token at the head of every request, and the Stub attaches itself
         * under the same key. The two uses must match for enforceInterface and queryLocalInterface
         * to succeed.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IPelrarenService";
        /**
         * With FIRST_CALL_TRANSACTION equal to 1, this code is 1 and the last one, getPelrarenLog,
         * is 1 + 12 = 13. Adding a getter anywhere but the end shifts every later code, so a Proxy
         * and a Stub built from different orders would run the wrong getter.
         */
        static final int TRANSACTION_getGimiAudio = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getGimiUpdate = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getGimiCommon = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getGimiConfig = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getGimiDb = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getGimiFactory = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getGimiMount = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getGimiPkg = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getGimiProjector = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getGimiVideo = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getPelrarenManager = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getPelrarenCommon = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getPelrarenLog = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface in the same process
            // returns it directly.
            this.attachInterface(this, IPelrarenService.Stub.DESCRIPTOR);
        }

        public static IPelrarenService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy.
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IPelrarenService.Stub.DESCRIPTOR);
                // When queryLocalInterface finds this Stub, calls go straight to the getters and
                // return the objects the implementation holds. Otherwise a Proxy is built, and
                // each getter becomes a Binder transaction.
                return (iin != null && iin instanceof IPelrarenService) ? (IPelrarenService) iin : new IPelrarenService.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // The interface query reads nothing from data and only writes DESCRIPTOR.
                    reply.writeString(IPelrarenService.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getGimiAudio: {
                    // Rejects, with SecurityException, a request whose leading token is not
                    // DESCRIPTOR. These calls have no arguments, so the token is all the request
                    // carries.
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    // For a remote caller this runs on one of the service's binder threads, so
                    // several clients can enter the getters at once.
                    IGimiAudio result = this.getGimiAudio();
                    // The Proxy's readException consumes this status, so it has to come before the
                    // binder.
                    reply.writeNoException();
                    // A null sub-interface is sent as a null binder, and the Proxy passes whatever
                    // asInterface makes of it back to the client.
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiUpdate: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    // Code 2; only the getter and its type differ from the audio case.
                    IGimiUpdate result = this.getGimiUpdate();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiCommon: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiCommon result = this.getGimiCommon();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiConfig: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiConfig result = this.getGimiConfig();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiDb: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiDb result = this.getGimiDb();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    // Returning true tells Binder the code was handled. Every case returns, so
                    // none falls into the next.
                    return true;
                }
                case TRANSACTION_getGimiFactory: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiFactory result = this.getGimiFactory();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiMount: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiMount result = this.getGimiMount();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiPkg: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiPkg result = this.getGimiPkg();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiProjector: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiProjector result = this.getGimiProjector();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getGimiVideo: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    IGimiVideo result = this.getGimiVideo();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getPelrarenManager: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    // Code 11; clients use the IPelrarenManager sent back here for string commands
                    // and listeners.
                    IPelrarenManager result = this.getPelrarenManager();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getPelrarenCommon: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    // Code 12; PelrarenCommonManager obtains its service object through this
                    // getter.
                    IPelrarenCommon result = this.getPelrarenCommon();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
                case TRANSACTION_getPelrarenLog: {
                    data.enforceInterface(IPelrarenService.Stub.DESCRIPTOR);
                    // Code 13, the highest code this Stub handles.
                    IPelrarenLog result = this.getPelrarenLog();
                    reply.writeNoException();
                    reply.writeStrongBinder(((result != null)) ? (result.asBinder()) : (null));
                    return true;
                }
            }
            // Any other code, including any above 13, goes to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPelrarenService {
            /**
             * Remote binder of the service. Each getter sends one transaction through it and keeps
             * no result, so every call crosses processes again.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder lets the caller pass this proxy on or watch the
                // service with linkToDeath.
                return mRemote;
            }

            @Override
            public IGimiAudio getGimiAudio() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiAudio res;
                try {
                    // Only the token is written, because the getters take no arguments.
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    // Flags 0 make the call two-way and blocking, so the thread waits until the
                    // service has written its reply.
                    this.mRemote.transact(TRANSACTION_getGimiAudio, data, reply, 0);
                    // If the service recorded an exception instead of calling writeNoException, it
                    // is rethrown here and res is never assigned.
                    reply.readException();
                    // IGimiAudio.Stub.asInterface turns the returned binder into an IGimiAudio the
                    // caller can call directly.
                    res = IGimiAudio.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiUpdate getGimiUpdate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiUpdate res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiUpdate, data, reply, 0);
                    reply.readException();
                    res = IGimiUpdate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiCommon getGimiCommon() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiCommon res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiCommon, data, reply, 0);
                    reply.readException();
                    res = IGimiCommon.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiConfig getGimiConfig() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiConfig res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiConfig, data, reply, 0);
                    reply.readException();
                    res = IGimiConfig.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiDb getGimiDb() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiDb res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiDb, data, reply, 0);
                    reply.readException();
                    res = IGimiDb.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiFactory getGimiFactory() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiFactory res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiFactory, data, reply, 0);
                    reply.readException();
                    res = IGimiFactory.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiMount getGimiMount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiMount res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiMount, data, reply, 0);
                    reply.readException();
                    res = IGimiMount.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiPkg getGimiPkg() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiPkg res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiPkg, data, reply, 0);
                    reply.readException();
                    res = IGimiPkg.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiProjector getGimiProjector() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiProjector res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    // Code 9, with the same token-only request and blocking transact as every
                    // getter here.
                    this.mRemote.transact(TRANSACTION_getGimiProjector, data, reply, 0);
                    reply.readException();
                    res = IGimiProjector.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IGimiVideo getGimiVideo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IGimiVideo res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGimiVideo, data, reply, 0);
                    reply.readException();
                    res = IGimiVideo.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IPelrarenManager getPelrarenManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IPelrarenManager res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getPelrarenManager, data, reply, 0);
                    reply.readException();
                    // Code 11. Decoding with IPelrarenManager.Stub.asInterface gives a caller in
                    // another process an IPelrarenManager.Stub.Proxy, and a caller in the same
                    // process the service's own object.
                    res = IPelrarenManager.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IPelrarenCommon getPelrarenCommon() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IPelrarenCommon res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getPelrarenCommon, data, reply, 0);
                    reply.readException();
                    // Code 12. PelrarenCommonManager caches what this returns, so it does not
                    // repeat this transaction on each of its calls.
                    res = IPelrarenCommon.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public IPelrarenLog getPelrarenLog() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IPelrarenLog res;
                try {
                    data.writeInterfaceToken(IPelrarenService.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getPelrarenLog, data, reply, 0);
                    reply.readException();
                    // Code 13. PelrarenLogManager calls this once, in its constructor, and throws
                    // its own exception if the transaction fails.
                    res = IPelrarenLog.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }
}
