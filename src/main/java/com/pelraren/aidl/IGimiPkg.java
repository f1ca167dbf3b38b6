/*
 * Declares a Binder interface with two calls that each take one string: installPkg takes a path
 * and uninstallPkg takes a package name. It also holds the Stub that serves the calls and the
 * Proxy that makes them from another process. A caller turns an IBinder into an IGimiPkg with
 * Stub.asInterface. Across processes that gives a Proxy, which writes the interface token and the
 * string into a Parcel and calls transact. The service's Stub.onTransact checks the token, reads
 * the string and calls its own implementation. The transaction codes, and the order of Parcel
 * writes and reads, must match on both sides.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Package part of the vendor service: silent install and uninstall.
 */
public interface IGimiPkg extends IInterface {

    void installPkg(String path) throws RemoteException;

    void uninstallPkg(String pkgName) throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiPkg {
        /**
         * The token goes first in every request and is checked by enforceInterface, so a Parcel
         * built for a different interface is refused. It is also the key the Stub attaches itself
         * under.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiPkg";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in method order, so installPkg is
         * FIRST_CALL_TRANSACTION and uninstallPkg is the next one. Client and service must agree
         * on these codes, so inserting a method ahead of them shifts every later code.
         */
        static final int TRANSACTION_installPkg = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_uninstallPkg = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, IGimiPkg.Stub.DESCRIPTOR);
        }

        public static IGimiPkg asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiPkg.Stub.DESCRIPTOR);
                // A binder living in the same process returns the attached object itself and skips
                // Parcel marshalling. Any other binder is wrapped in a new Proxy.
                return (iin != null && iin instanceof IGimiPkg) ? (IGimiPkg) iin : new IGimiPkg.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiPkg.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_installPkg: {
                    data.enforceInterface(IGimiPkg.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    this.installPkg(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uninstallPkg: {
                    data.enforceInterface(IGimiPkg.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    this.uninstallPkg(arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which returns false for a
            // code it doesn't know.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiPkg {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void installPkg(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiPkg.Stub.DESCRIPTOR);
                    data.writeString(path);
                    this.mRemote.transact(TRANSACTION_installPkg, data, reply, 0);
                    // With flags 0 the transact blocks until the service method returns.
                    // readException then rethrows any exception the service wrote in place of the
                    // no-exception header.
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws,
                    // because each call obtains its own pair.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void uninstallPkg(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiPkg.Stub.DESCRIPTOR);
                    data.writeString(pkgName);
                    this.mRemote.transact(TRANSACTION_uninstallPkg, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
