/*
 * Binder interface of the media-right service. A client gets a Proxy with asInterface and sends a
 * Bundle of query parameters together with its IMediaRightCallBack Stub. The service's
 * Stub.onTransact reads the Bundle and turns the callback binder into a Proxy before calling the
 * implementation. The reply holds only the exception header; the result reaches the client only
 * through the callback.
 */
package com.pelraren.server.media.right;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The InUIServer's "MediaRightService". queryVodRight takes openid, supplierCode and outAssetId;
 * queryVipRights takes openId, accessToken and the String[] supplierCodes. The answer comes through
 * the callback.
 */
public interface IMediaRightManager extends IInterface {

    void queryVodRight(Bundle jsonParam, IMediaRightCallBack callBack) throws RemoteException;

    void queryVipRights(Bundle map, IMediaRightCallBack callBack) throws RemoteException;

    /**
     * The service implements the two queries on a subclass; both share one wire layout.
     */
    public static abstract class Stub extends Binder implements IMediaRightManager {
        private static final String DESCRIPTOR = "com.pelraren.server.media.right.IMediaRightManager";
        /**
         * Both processes must agree on these codes; onTransact handles both in one shared case.
         */
        static final int TRANSACTION_queryVodRight = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_queryVipRights = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, IMediaRightManager.Stub.DESCRIPTOR);
        }

        public static IMediaRightManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local Stub is used directly; otherwise calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(IMediaRightManager.Stub.DESCRIPTOR);
            return (iin != null && iin instanceof IMediaRightManager) ? (IMediaRightManager) iin : new IMediaRightManager.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IMediaRightManager.Stub.DESCRIPTOR);
                    return true;
                }
                // Both queries have the same layout and differ only in which method receives it.
                case TRANSACTION_queryVodRight:
                case TRANSACTION_queryVipRights: {
                    data.enforceInterface(IMediaRightManager.Stub.DESCRIPTOR);
                    // Presence flag first: 0 means the client sent no Bundle, and the
                    // implementation receives null.
                    Bundle bundle = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The client's callback becomes a Proxy here, or null if the client sent a
                    // null binder.
                    IMediaRightCallBack callBack = IMediaRightCallBack.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_queryVodRight) {
                        this.queryVodRight(bundle, callBack);
                    } else {
                        this.queryVipRights(bundle, callBack);
                    }
                    // The reply carries no result, only the header; the answer goes to the client
                    // later through callBack.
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

        /**
         * The client side of the service; each query is one synchronous transaction.
         */
        private static class Proxy implements IMediaRightManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return IMediaRightManager.Stub.DESCRIPTOR;
            }

            @Override
            public void queryVodRight(Bundle jsonParam, IMediaRightCallBack callBack) throws RemoteException {
                call(TRANSACTION_queryVodRight, jsonParam, callBack);
            }

            @Override
            public void queryVipRights(Bundle map, IMediaRightCallBack callBack) throws RemoteException {
                call(TRANSACTION_queryVipRights, map, callBack);
            }

            /**
             * Writes the token, the Bundle with its presence flag, then the callback binder, in
             * the order onTransact reads them.
             */
            private void call(int code, Bundle bundle, IMediaRightCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMediaRightManager.Stub.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback goes over as a null binder and reaches the service as a null
                    // callBack.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Blocks until the service's onTransact returns; the query's answer may still
                    // come later through the callback.
                    this.mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
