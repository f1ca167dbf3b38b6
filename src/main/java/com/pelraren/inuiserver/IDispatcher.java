/*
 * A binder interface written out in the AIDL style: Stub is the side that implements the calls,
 * and Proxy is the side that sends them across processes. A client turns a raw binder into an
 * IDispatcher through Stub.asInterface. After that, getService and getVersionCode each become one
 * synchronous transaction. Proxy writes the Parcel layout of each call, and Stub.onTransact reads
 * it back in the same order.
 */
package com.pelraren.inuiserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pelraren.inuiserver.bean.BinderBean;

/**
 * The InUIServer's service dispatcher: hands out the binder of a remote service by its name
 * ("DownloadService", "UserService", "MediaRightService"), or null when it has none by that name.
 */
public interface IDispatcher extends IInterface {

    BinderBean getService(String action) throws RemoteException;

    int getVersionCode() throws RemoteException;

    public static abstract class Stub extends Binder implements IDispatcher {
        private static final String DESCRIPTOR = "com.pelraren.inuiserver.IDispatcher";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must match on both ends; swapping them
         * would send getService requests to getVersionCode.
         */
        static final int TRANSACTION_getService = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getVersionCode = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, IDispatcher.Stub.DESCRIPTOR);
        }

        /**
         * A null binder yields null rather than a Proxy.
         */
        public static IDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process, queryLocalInterface finds the Stub itself and calls skip the
            // Parcel round trip; otherwise a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(IDispatcher.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IDispatcher) ? (IDispatcher) iin : new IDispatcher.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the generic descriptor query without checking an interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IDispatcher.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getService: {
                    // enforceInterface rejects a Parcel whose token is not this DESCRIPTOR, as
                    // written by Proxy's writeInterfaceToken.
                    data.enforceInterface(IDispatcher.Stub.DESCRIPTOR);
                    BinderBean binderBean = this.getService(data.readString());
                    reply.writeNoException();
                    // A leading int marks presence: 1 followed by the BinderBean, or 0 alone for
                    // null. Proxy decodes this at its readInt.
                    if (binderBean != null) {
                        reply.writeInt(1);
                        binderBean.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getVersionCode: {
                    data.enforceInterface(IDispatcher.Stub.DESCRIPTOR);
                    int versionCode = this.getVersionCode();
                    reply.writeNoException();
                    reply.writeInt(versionCode);
                    return true;
                }
            }
            // Codes this switch does not know fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDispatcher {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IDispatcher.Stub.DESCRIPTOR;
            }

            @Override
            public BinderBean getService(String action) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                BinderBean res;
                try {
                    data.writeInterfaceToken(IDispatcher.Stub.DESCRIPTOR);
                    data.writeString(action);
                    // Flags 0 makes a blocking two-way call, which returns only after the remote
                    // onTransact has filled reply.
                    this.mRemote.transact(TRANSACTION_getService, data, reply, 0);
                    // readException rethrows any exception the remote side recorded in place of
                    // writeNoException, before any result is read.
                    reply.readException();
                    res = (0 != reply.readInt()) ? BinderBean.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getVersionCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IDispatcher.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getVersionCode, data, reply, 0);
                    reply.readException();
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
