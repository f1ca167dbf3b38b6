/*
 * Defines a Binder interface for sending string commands to a service and for adding or removing
 * listeners keyed by an int type. A caller turns an IBinder into an IPelrarenManager with
 * Stub.asInterface. In another process this gives a Proxy, which writes the interface token and
 * the arguments into a Parcel and calls transact. The service's Stub subclass reads them back in
 * onTransact and calls its own implementation. Both ends must write and read each call's values in
 * the same order and use the same transaction codes.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * String-command part of the vendor service behind api.PelrarenManager: func names the command group
 * (dlp, ichip, common, mcu, ...), cmd and the params are passed on as given. Listeners are registered per type.
 */
public interface IPelrarenManager extends IInterface {

    String pelrarenCmd(String func, String cmd, String param1, String param2, String param3) throws RemoteException;

    void registerListener(int type, IPelrarenListener listener) throws RemoteException;

    void removeListener(int type, IPelrarenListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IPelrarenManager {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IPelrarenManager";
        /**
         * FIRST_CALL_TRANSACTION is 1, so these codes are 1, 2 and 3. The Proxy sends them and
         * onTransact switches on them, so both sides must share this numbering.
         */
        static final int TRANSACTION_pelrarenCmd = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_removeListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Attaching itself under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object when the caller runs in the service's own process.
            this.attachInterface(this, IPelrarenManager.Stub.DESCRIPTOR);
        }

        public static IPelrarenManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IPelrarenManager.Stub.DESCRIPTOR);
                // A local match means calls go straight to the implementation with no Parcel.
                // Otherwise each call is marshalled through a new Proxy around the binder.
                return (iin != null && iin instanceof IPelrarenManager) ? (IPelrarenManager) iin : new IPelrarenManager.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query, which reads nothing from data.
                    reply.writeString(IPelrarenManager.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_pelrarenCmd: {
                    // Checks the token the Proxy wrote first and throws SecurityException if it
                    // names another interface, before any argument is read.
                    data.enforceInterface(IPelrarenManager.Stub.DESCRIPTOR);
                    // The five strings are read in the order Proxy.pelrarenCmd wrote them (func,
                    // cmd, param1, param2, param3). Any of them may be null, because writeString
                    // accepts null.
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    String arg2 = data.readString();
                    String arg3 = data.readString();
                    String arg4 = data.readString();
                    String result = this.pelrarenCmd(arg0, arg1, arg2, arg3, arg4);
                    // The status must come before the result so that the Proxy's readException
                    // finds it before it reads the string.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(IPelrarenManager.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // The listener arrives as a binder and is wrapped by
                    // IPelrarenListener.Stub.asInterface. A null binder from the caller reaches
                    // registerListener as null.
                    IPelrarenListener arg1 = IPelrarenListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeListener: {
                    data.enforceInterface(IPelrarenManager.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // The binder is wrapped again in this transaction, so the listener's
                    // asBinder() is what ties it to the one given to registerListener.
                    IPelrarenListener arg1 = IPelrarenListener.Stub.asInterface(data.readStrongBinder());
                    this.removeListener(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPelrarenManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String pelrarenCmd(String func, String cmd, String param1, String param2, String param3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenManager.Stub.DESCRIPTOR);
                    data.writeString(func);
                    data.writeString(cmd);
                    data.writeString(param1);
                    data.writeString(param2);
                    data.writeString(param3);
                    // Flags 0 make this a blocking two-way call. readException then rethrows any
                    // exception the service recorded, before the result string is read.
                    this.mRemote.transact(TRANSACTION_pelrarenCmd, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void registerListener(int type, IPelrarenListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenManager.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    // A null listener is sent as a null binder rather than failing on this side.
                    data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    this.mRemote.transact(TRANSACTION_registerListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeListener(int type, IPelrarenListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenManager.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    this.mRemote.transact(TRANSACTION_removeListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
