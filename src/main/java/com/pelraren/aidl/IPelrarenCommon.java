/*
 * Declares a Binder interface of sixteen calls, with a Stub that serves them and a Proxy that
 * calls them from another process. Four calls take nothing and return a version or product value.
 * Six read or write named properties, with typed defaults. Three read or write named environment
 * values, and three take an int key and set or read a status or reading. Stub.asInterface gives
 * either the local object or a Proxy. Each Proxy method writes the interface token and its
 * arguments, makes one synchronous transact, checks the exception header and reads one result.
 * onTransact mirrors that order per transaction code.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Common part of the vendor service behind api.PelrarenCommonManager: versions, system properties,
 * environment variables, GPIO and ADC.
 */
public interface IPelrarenCommon extends IInterface {

    int getCurrentPelrarenApiVersion() throws RemoteException;

    String getCurrentGMUIVersion() throws RemoteException;

    String getCurrentProduct() throws RemoteException;

    String getCurrentProductVersion() throws RemoteException;

    boolean getSystemPropertiesBoolean(String name, boolean def) throws RemoteException;

    int getSystemPropertiesInt(String name, int def) throws RemoteException;

    long getSystemPropertiesLong(String name, long def) throws RemoteException;

    String getSystemPropertiesStr(String name) throws RemoteException;

    String getSystemPropertiesStrDef(String name, String def) throws RemoteException;

    void setSystemProperties(String name, String value) throws RemoteException;

    String getEnvironment(String env) throws RemoteException;

    void setEnvironment(String env, String value) throws RemoteException;

    void setEnvironmentHideInsecure(String env, String value) throws RemoteException;

    void setGpioDeviceStatus(int gpio, boolean enable) throws RemoteException;

    int getGpioDeviceStatus(int gpio) throws RemoteException;

    int getAdcSar(int sar) throws RemoteException;

    public static abstract class Stub extends Binder implements IPelrarenCommon {
        private static final String DESCRIPTOR = "com.pelraren.aidl.IPelrarenCommon";
        /**
         * Codes run from FIRST_CALL_TRANSACTION + 0 to + 15 in method order; for example,
         * getSystemPropertiesLong is + 6. Every client and the service must use this same
         * numbering, or onTransact would run a different method and misread its arguments.
         */
        static final int TRANSACTION_getCurrentPelrarenApiVersion = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCurrentGMUIVersion = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getCurrentProduct = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getCurrentProductVersion = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getSystemPropertiesBoolean = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getSystemPropertiesInt = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getSystemPropertiesLong = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getSystemPropertiesStr = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getSystemPropertiesStrDef = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setSystemProperties = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getEnvironment = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setEnvironment = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setEnvironmentHideInsecure = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setGpioDeviceStatus = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getGpioDeviceStatus = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getAdcSar = IBinder.FIRST_CALL_TRANSACTION + 15;

        public Stub() {
            // The descriptor registered here is the one queryLocalInterface looks up in
            // asInterface.
            this.attachInterface(this, IPelrarenCommon.Stub.DESCRIPTOR);
        }

        public static IPelrarenCommon asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                // Same-process callers get the implementation itself and skip marshalling. All
                // other callers go through a Proxy, whose methods throw RemoteException if the
                // transaction fails.
                return (iin != null && iin instanceof IPelrarenCommon) ? (IPelrarenCommon) iin : new IPelrarenCommon.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // This answers a query for the interface name. No token is checked, because
                    // this request carries none.
                    reply.writeString(IPelrarenCommon.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getCurrentPelrarenApiVersion: {
                    // Every branch calls enforceInterface before reading arguments, so a Parcel
                    // built for another interface throws SecurityException instead of being
                    // misread.
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    int result = this.getCurrentPelrarenApiVersion();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getCurrentGMUIVersion: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String result = this.getCurrentGMUIVersion();
                    reply.writeNoException();
                    // A null version string is carried as a null marker and reaches the Proxy as
                    // null.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getCurrentProduct: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String result = this.getCurrentProduct();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getCurrentProductVersion: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String result = this.getCurrentProductVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getSystemPropertiesBoolean: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // The default travels as an int, so the implementation sees true for any
                    // nonzero value the client sent.
                    boolean arg1 = (0 != data.readInt());
                    boolean result = this.getSystemPropertiesBoolean(arg0, arg1);
                    reply.writeNoException();
                    // The result goes back as 1 or 0 after the no-exception header.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getSystemPropertiesInt: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // The default is forwarded unchanged. Whether it is returned for an unknown
                    // name is up to the implementation, not this layer.
                    int arg1 = data.readInt();
                    int result = this.getSystemPropertiesInt(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getSystemPropertiesLong: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // Long values go through readLong and writeLong, 64 bits each way, so a value
                    // beyond int range such as 5000000000 survives the round trip.
                    long arg1 = data.readLong();
                    long result = this.getSystemPropertiesLong(arg0, arg1);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getSystemPropertiesStr: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    // Unlike getSystemPropertiesStrDef, no default crosses the wire here. The
                    // implementation alone decides what an unknown name yields.
                    String arg0 = data.readString();
                    String result = this.getSystemPropertiesStr(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getSystemPropertiesStrDef: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // The name is read first and then the default, the same order the Proxy writes
                    // them. Swapping either side would look up the default as if it were the name.
                    String arg1 = data.readString();
                    String result = this.getSystemPropertiesStrDef(arg0, arg1);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setSystemProperties: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    // Both strings are forwarded as read, null included. The reply carries only
                    // the exception header.
                    this.setSystemProperties(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getEnvironment: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String result = this.getEnvironment(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setEnvironment: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    this.setEnvironment(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEnvironmentHideInsecure: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    // The wire layout is the same as setEnvironment, a name followed by a value,
                    // so the transaction code is the only thing that selects this method instead
                    // of setEnvironment.
                    this.setEnvironmentHideInsecure(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setGpioDeviceStatus: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // The pin number is read first and then the flag, which is sent as an int
                    // where any nonzero value means true.
                    boolean arg1 = (0 != data.readInt());
                    this.setGpioDeviceStatus(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGpioDeviceStatus: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // The status comes back as an int, not the boolean the setter takes, so the
                    // implementation's value is passed through unchanged.
                    int result = this.getGpioDeviceStatus(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getAdcSar: {
                    data.enforceInterface(IPelrarenCommon.Stub.DESCRIPTOR);
                    int arg0 = data.readInt();
                    // The reading is returned as the implementation produced it; this layer does
                    // no scaling or range check.
                    int result = this.getAdcSar(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            // Any code not handled above gets Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * On the client side, each method obtains its own request and reply Parcels for one
         * blocking call and recycles both in finally. The one shared field is the remote binder.
         */
        private static class Proxy implements IPelrarenCommon {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // This returns the remote binder, not the Proxy. Code that compares binders or
                // links to death needs that object.
                return mRemote;
            }

            @Override
            public int getCurrentPelrarenApiVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    // Flags 0 makes transact wait for the service, so the reply is complete when
                    // it returns.
                    this.mRemote.transact(TRANSACTION_getCurrentPelrarenApiVersion, data, reply, 0);
                    // readException comes before reading the result, because the header precedes
                    // it; a service-side exception is rethrown here.
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getCurrentGMUIVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrentGMUIVersion, data, reply, 0);
                    reply.readException();
                    // A null String written by the service is read back as null.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getCurrentProduct() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrentProduct, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getCurrentProductVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCurrentProductVersion, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean getSystemPropertiesBoolean(String name, boolean def) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(name);
                    // The default is sent as 1 or 0, which the Stub decodes with a nonzero test.
                    data.writeInt(((def) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_getSystemPropertiesBoolean, data, reply, 0);
                    reply.readException();
                    // Any nonzero int in the reply is read as true.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getSystemPropertiesInt(String name, int def) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(name);
                    // The name is written first and then the default, the order the Stub's
                    // getSystemPropertiesInt branch reads them.
                    data.writeInt(def);
                    this.mRemote.transact(TRANSACTION_getSystemPropertiesInt, data, reply, 0);
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public long getSystemPropertiesLong(String name, long def) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(name);
                    // writeLong pairs with readLong on the Stub side. Writing an int here would
                    // shift every later read in that request.
                    data.writeLong(def);
                    this.mRemote.transact(TRANSACTION_getSystemPropertiesLong, data, reply, 0);
                    reply.readException();
                    // readLong matches the writeLong in onTransact, so a long result of any size
                    // returns intact.
                    res = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getSystemPropertiesStr(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(TRANSACTION_getSystemPropertiesStr, data, reply, 0);
                    reply.readException();
                    // With no default sent, this returns whatever string the service wrote, which
                    // may be null.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getSystemPropertiesStrDef(String name, String def) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(name);
                    // The default string is written after the name, and it may be null.
                    data.writeString(def);
                    this.mRemote.transact(TRANSACTION_getSystemPropertiesStrDef, data, reply, 0);
                    reply.readException();
                    // The returned string is whatever the service wrote after the header, which
                    // may be the default the caller passed.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setSystemProperties(String name, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(name);
                    // There is no return value. A failure on the service side shows up only as an
                    // exception from readException.
                    data.writeString(value);
                    this.mRemote.transact(TRANSACTION_setSystemProperties, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getEnvironment(String env) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(env);
                    this.mRemote.transact(TRANSACTION_getEnvironment, data, reply, 0);
                    reply.readException();
                    // A null from the service is read back as null.
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void setEnvironment(String env, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(env);
                    // The name is written first and then the value, the order the Stub reads them
                    // for setEnvironment.
                    data.writeString(value);
                    this.mRemote.transact(TRANSACTION_setEnvironment, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setEnvironmentHideInsecure(String env, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeString(env);
                    data.writeString(value);
                    // The request layout is the same as in setEnvironment. Only the transaction
                    // code tells the two calls apart.
                    this.mRemote.transact(TRANSACTION_setEnvironmentHideInsecure, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setGpioDeviceStatus(int gpio, boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeInt(gpio);
                    // The flag is sent as 1 or 0 after the pin number.
                    data.writeInt(((enable) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_setGpioDeviceStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getGpioDeviceStatus(int gpio) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    data.writeInt(gpio);
                    this.mRemote.transact(TRANSACTION_getGpioDeviceStatus, data, reply, 0);
                    reply.readException();
                    // The int status is returned exactly as the service wrote it.
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public int getAdcSar(int sar) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                try {
                    data.writeInterfaceToken(IPelrarenCommon.Stub.DESCRIPTOR);
                    // The channel number is the only argument and is sent as written.
                    data.writeInt(sar);
                    this.mRemote.transact(TRANSACTION_getAdcSar, data, reply, 0);
                    reply.readException();
                    // The reading is returned as the raw int from the service.
                    res = reply.readInt();
                } finally {
                    // Both Parcels are recycled whether transact succeeded or threw.
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }
}
