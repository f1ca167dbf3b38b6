/*
 * Exposes four read-only config queries of a vendor service over Binder: a global config string, a
 * user config chosen by an int type, a config chosen by a string type, and a list of
 * FeatureSupportBean parcelables. Callers get an IGimiConfig from Stub.asInterface, which returns
 * the local object in the service's own process and a Proxy elsewhere. Each Proxy call sends the
 * interface token plus at most one argument, blocks in transact and decodes the reply.
 * Stub.onTransact reads the same layout, calls the implementation and writes the exception header
 * and the result.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Config part of the vendor service: global config JSON, user configs (0 settings, 1 misckey, 2 sys-window,
 * 3 electronic), named configs and the feature-support list.
 */
public interface IGimiConfig extends IInterface {

    String getGlobalConfig() throws RemoteException;

    String getUserConfig(int type) throws RemoteException;

    String getPelrarenConfig(String type) throws RemoteException;

    List<FeatureSupportBean> getAllFeatureSupport() throws RemoteException;

    public static abstract class Stub extends Binder implements IGimiConfig {
        /**
         * Token every proxy call here writes and onTransact checks; the INTERFACE_TRANSACTION
         * reply returns this same string.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiConfig";
        static final int TRANSACTION_getGlobalConfig = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getUserConfig = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getPelrarenConfig = IBinder.FIRST_CALL_TRANSACTION + 2;
        /**
         * This code is FIRST_CALL_TRANSACTION plus 3, that is 4. The numbers match those in the
         * other service interfaces, but codes are only matched inside this Stub's own switch.
         */
        static final int TRANSACTION_getAllFeatureSupport = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, IGimiConfig.Stub.DESCRIPTOR);
        }

        public static IGimiConfig asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiConfig.Stub.DESCRIPTOR);
                // The instanceof test keeps a local object of another type, registered under this
                // descriptor, from being cast; such a binder is wrapped in a Proxy instead.
                return (iin != null && iin instanceof IGimiConfig) ? (IGimiConfig) iin : new IGimiConfig.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(IGimiConfig.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getGlobalConfig: {
                    data.enforceInterface(IGimiConfig.Stub.DESCRIPTOR);
                    String result = this.getGlobalConfig();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getUserConfig: {
                    data.enforceInterface(IGimiConfig.Stub.DESCRIPTOR);
                    // The user config type arrives as a raw int; no range check happens here, so
                    // any value reaches the implementation unchanged.
                    int arg0 = data.readInt();
                    String result = this.getUserConfig(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getPelrarenConfig: {
                    data.enforceInterface(IGimiConfig.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // The string type is passed on as read, null included, because the Parcel
                    // string encoding keeps null.
                    String result = this.getPelrarenConfig(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAllFeatureSupport: {
                    data.enforceInterface(IGimiConfig.Stub.DESCRIPTOR);
                    List<FeatureSupportBean> result = this.getAllFeatureSupport();
                    reply.writeNoException();
                    // writeTypedList writes the element count and then each bean through its own
                    // writeToParcel; a null list is written as count -1.
                    reply.writeTypedList(result);
                    return true;
                }
            }
            // Codes outside this switch go to Binder's default handling, which reports them as not
            // handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiConfig {
            /**
             * Remote service binder, kept for the proxy's lifetime and returned by asBinder.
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
            public String getGlobalConfig() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiConfig.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getGlobalConfig, data, reply, 0);
                    // Rethrows an exception the service reported; only then is the config string
                    // read.
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getUserConfig(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiConfig.Stub.DESCRIPTOR);
                    // The int type is written after the token, matching the single readInt in
                    // onTransact.
                    data.writeInt(type);
                    this.mRemote.transact(TRANSACTION_getUserConfig, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getPelrarenConfig(String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiConfig.Stub.DESCRIPTOR);
                    // A null type is sent as null and reaches the service's getPelrarenConfig as
                    // null.
                    data.writeString(type);
                    this.mRemote.transact(TRANSACTION_getPelrarenConfig, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public List<FeatureSupportBean> getAllFeatureSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<FeatureSupportBean> res;
                try {
                    data.writeInterfaceToken(IGimiConfig.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getAllFeatureSupport, data, reply, 0);
                    reply.readException();
                    // createTypedArrayList reads the count and builds each element through
                    // FeatureSupportBean.CREATOR, so the bean's write and read order must match; a
                    // count of -1 gives null, not an empty list.
                    res = reply.createTypedArrayList(FeatureSupportBean.CREATOR);
                } finally {
                    reply.recycle();
                    // Both Parcels go back to the pool even if transact or unparcelling throws.
                    data.recycle();
                }
                return res;
            }
        }
    }
}
