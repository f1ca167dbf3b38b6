/*
 * Defines a Binder IPC contract for storage operations on USB volumes, disk image (ISO) files and
 * network shares. Stub is the service side: onTransact turns an incoming transaction code into a
 * call on the abstract methods. Proxy is the client side: it writes the arguments into a Parcel,
 * makes a blocking transact call and reads the result back. The two sides agree only through the
 * shared descriptor, the numbered transaction codes and the exact order of values in each Parcel,
 * so a change to any of these must be made on both sides at once. mountISO also carries a listener
 * binder so the service can call back into the client.
 */
package com.pelraren.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.storage.StorageVolume;
import java.util.List;

/**
 * Mount part of the vendor service: USB volumes, ISO images and Samba shares.
 */
public interface IGimiMount extends IInterface {

    /**
     * Proxy rebuilds the result with createStringArrayList, so a null list written by the service
     * arrives as null rather than as an empty list.
     */
    List<String> loadUSBDevice() throws RemoteException;

    void unMountUSB(String name) throws RemoteException;

    /**
     * The path travels as a plain string and the state comes back as whatever string the service
     * wrote, null included.
     */
    String getVolumeState(String path) throws RemoteException;

    /**
     * Each element is rebuilt on the client through StorageVolume.CREATOR, so the caller gets new
     * objects, not the service's instances.
     */
    StorageVolume[] getVolumeList() throws RemoteException;

    String[] getVolumePaths() throws RemoteException;

    String getVolumeLabel(String mountPoint) throws RemoteException;

    String getVolumeUUID(String path) throws RemoteException;

    /**
     * The two flags travel as ints, force first and then remove; no result comes back, so only a
     * thrown RemoteException reports failure.
     */
    void unmountVolume(String mountPoint, boolean force, boolean remove) throws RemoteException;

    boolean formatVolume(String path) throws RemoteException;

    boolean mountVolume(String path) throws RemoteException;

    /**
     * The listener's binder goes to the service with the call, so the service can later call
     * onISOStateChange in the caller's process.
     */
    boolean mountISO(String isoPath, IGimiMountListener listener) throws RemoteException;

    void removeOnISOEventListener(IGimiMountListener listener) throws RemoteException;

    String getISOFileMountPath(String filePath) throws RemoteException;

    boolean isISOFileMounted(String filePath) throws RemoteException;

    boolean unmountISO(String filePath, boolean forced) throws RemoteException;

    String[] getMountedISOFileList() throws RemoteException;

    /**
     * All five arguments are strings read back by position, so swapping any two at a call site
     * compiles and silently mixes them up on the service side.
     */
    boolean mountSamba(String url, String domain, String userName, String password, String mountPoint) throws RemoteException;

    boolean unmountSamba(String mountPoint, boolean force) throws RemoteException;

    /**
     * Base class for the service implementation: a subclass supplies the interface methods and
     * this class unpacks incoming transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements IGimiMount {
        /**
         * Proxy writes this token first in every request and each case below checks it with
         * enforceInterface, which throws SecurityException when the tokens differ.
         */
        private static final String DESCRIPTOR = "com.pelraren.aidl.IGimiMount";
        /**
         * The codes are FIRST_CALL_TRANSACTION (1) plus a fixed index, so mountISO is 1 + 10 = 11;
         * inserting or reordering an entry shifts the codes and breaks peers built with the old
         * numbering.
         */
        static final int TRANSACTION_loadUSBDevice = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unMountUSB = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getVolumeState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getVolumeList = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getVolumePaths = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getVolumeLabel = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getVolumeUUID = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_unmountVolume = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_formatVolume = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_mountVolume = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_mountISO = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_removeOnISOEventListener = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getISOFileMountPath = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_isISOFileMounted = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_unmountISO = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getMountedISOFileList = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_mountSamba = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_unmountSamba = IBinder.FIRST_CALL_TRANSACTION + 17;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object instead of a Proxy.
            this.attachInterface(this, IGimiMount.Stub.DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder owned by this process gives the Stub itself, so calls
         * are direct Java calls with no Parcel; any other binder is wrapped in a new Proxy.
         */
        public static IGimiMount asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(IGimiMount.Stub.DESCRIPTOR);
                // A new Proxy is built on each call for a remote binder, so two results for the
                // same binder are different objects, though their asBinder() values match.
                return (iin != null && iin instanceof IGimiMount) ? (IGimiMount) iin : new IGimiMount.Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // This descriptor query is answered without a token check, since it carries no
                    // arguments.
                    reply.writeString(IGimiMount.Stub.DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_loadUSBDevice: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    List<String> result = this.loadUSBDevice();
                    // The header must come before the result, because Proxy calls readException
                    // before it reads the value; skipping it would shift every read on the client.
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case TRANSACTION_unMountUSB: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    this.unMountUSB(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getVolumeState: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String result = this.getVolumeState(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getVolumeList: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    StorageVolume[] result = this.getVolumeList();
                    reply.writeNoException();
                    // Flags 0 means no return-value flag; a null array is written with length -1
                    // and comes back as null from createTypedArray.
                    reply.writeTypedArray(result, 0);
                    return true;
                }
                case TRANSACTION_getVolumePaths: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String[] result = this.getVolumePaths();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_getVolumeLabel: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String result = this.getVolumeLabel(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getVolumeUUID: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String result = this.getVolumeUUID(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_unmountVolume: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // Booleans travel as ints and any nonzero value counts as true; Proxy writes 1
                    // for true and 0 for false.
                    boolean arg1 = (0 != data.readInt());
                    boolean arg2 = (0 != data.readInt());
                    this.unmountVolume(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_formatVolume: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    boolean result = this.formatVolume(arg0);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_mountVolume: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    boolean result = this.mountVolume(arg0);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_mountISO: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // readStrongBinder gives the client's listener binder; asInterface wraps it
                    // for calling back, or yields null when the client sent null.
                    IGimiMountListener arg1 = IGimiMountListener.Stub.asInterface(data.readStrongBinder());
                    boolean result = this.mountISO(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_removeOnISOEventListener: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    // This is a fresh wrapper, not the object handed to mountISO, so finding the
                    // listener registered earlier means comparing asBinder() values.
                    IGimiMountListener arg0 = IGimiMountListener.Stub.asInterface(data.readStrongBinder());
                    this.removeOnISOEventListener(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getISOFileMountPath: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String result = this.getISOFileMountPath(arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_isISOFileMounted: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    boolean result = this.isISOFileMounted(arg0);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_unmountISO: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    // A forced unmount request arrives as the int 1; the result goes back as 1 or
                    // 0.
                    boolean arg1 = (0 != data.readInt());
                    boolean result = this.unmountISO(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getMountedISOFileList: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String[] result = this.getMountedISOFileList();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_mountSamba: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    String arg2 = data.readString();
                    String arg3 = data.readString();
                    String arg4 = data.readString();
                    // The strings are read in the same order Proxy wrote them: url, domain,
                    // userName, password, then mountPoint.
                    boolean result = this.mountSamba(arg0, arg1, arg2, arg3, arg4);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_unmountSamba: {
                    data.enforceInterface(IGimiMount.Stub.DESCRIPTOR);
                    String arg0 = data.readString();
                    boolean arg1 = (0 != data.readInt());
                    boolean result = this.unmountSamba(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not listed above go to Binder's default handling, which returns false for
            // unknown codes.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGimiMount {
            /**
             * The remote binder is set once in the constructor and never reassigned.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder means that passing this proxy to another Binder call
                // forwards the service's binder, not a wrapper.
                return mRemote;
            }

            @Override
            public List<String> loadUSBDevice() throws RemoteException {
                // Pooled Parcels must be recycled exactly once; the finally block does this even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<String> res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    // Flags 0 makes this a two-way call: the calling thread blocks until the
                    // service's onTransact returns, and a dead service process surfaces here as a
                    // RemoteException.
                    this.mRemote.transact(TRANSACTION_loadUSBDevice, data, reply, 0);
                    // If the service wrote an exception header instead of writeNoException, it is
                    // rethrown here and res is never assigned.
                    reply.readException();
                    res = reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // res is always assigned when control reaches here, because any failure in the try
                // block propagates instead of falling through.
                return res;
            }

            @Override
            public void unMountUSB(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(TRANSACTION_unMountUSB, data, reply, 0);
                    // There is no payload to read, but readException still has to run so that a
                    // failure in the service reaches the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVolumeState(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(path);
                    this.mRemote.transact(TRANSACTION_getVolumeState, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public StorageVolume[] getVolumeList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                StorageVolume[] res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getVolumeList, data, reply, 0);
                    reply.readException();
                    // createTypedArray rebuilds each element with StorageVolume.CREATOR and
                    // returns null when the service wrote a null array.
                    res = reply.createTypedArray(StorageVolume.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String[] getVolumePaths() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String[] res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getVolumePaths, data, reply, 0);
                    reply.readException();
                    // createStringArray returns null for a null array written by the service, so
                    // callers must handle null as well as an empty array.
                    res = reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getVolumeLabel(String mountPoint) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(mountPoint);
                    this.mRemote.transact(TRANSACTION_getVolumeLabel, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String getVolumeUUID(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(path);
                    this.mRemote.transact(TRANSACTION_getVolumeUUID, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void unmountVolume(String mountPoint, boolean force, boolean remove) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(mountPoint);
                    // force is written before remove, matching the order in which the Stub reads
                    // its two ints.
                    data.writeInt(((force) ? (1) : (0)));
                    data.writeInt(((remove) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_unmountVolume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean formatVolume(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(path);
                    this.mRemote.transact(TRANSACTION_formatVolume, data, reply, 0);
                    reply.readException();
                    // The service encodes the boolean as 1 or 0, and any nonzero int reads as
                    // true.
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean mountVolume(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(path);
                    this.mRemote.transact(TRANSACTION_mountVolume, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean mountISO(String isoPath, IGimiMountListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(isoPath);
                    // Only the listener's binder crosses the process boundary; if the listener is
                    // a Stub in this process, the service receives a remote reference it can call
                    // back through.
                    data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    this.mRemote.transact(TRANSACTION_mountISO, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public void removeOnISOEventListener(IGimiMountListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    // For the service to match an earlier registration, pass the same listener
                    // object used with mountISO, so that asBinder() returns the same binder.
                    data.writeStrongBinder(((listener != null)) ? (listener.asBinder()) : (null));
                    this.mRemote.transact(TRANSACTION_removeOnISOEventListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getISOFileMountPath(String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(filePath);
                    this.mRemote.transact(TRANSACTION_getISOFileMountPath, data, reply, 0);
                    reply.readException();
                    res = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean isISOFileMounted(String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(filePath);
                    this.mRemote.transact(TRANSACTION_isISOFileMounted, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean unmountISO(String filePath, boolean forced) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(filePath);
                    // The single flag is encoded as 1 or 0 and read back on the service side with
                    // the same nonzero test.
                    data.writeInt(((forced) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_unmountISO, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public String[] getMountedISOFileList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String[] res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getMountedISOFileList, data, reply, 0);
                    reply.readException();
                    res = reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean mountSamba(String url, String domain, String userName, String password, String mountPoint) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    // The order of these five writes must stay identical to the five readString
                    // calls in the Stub, since the types alone cannot catch a swap.
                    data.writeString(url);
                    data.writeString(domain);
                    data.writeString(userName);
                    data.writeString(password);
                    data.writeString(mountPoint);
                    this.mRemote.transact(TRANSACTION_mountSamba, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean unmountSamba(String mountPoint, boolean force) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean res;
                try {
                    data.writeInterfaceToken(IGimiMount.Stub.DESCRIPTOR);
                    data.writeString(mountPoint);
                    // The mount point string is written before the flag, the same order the Stub
                    // reads them in.
                    data.writeInt(((force) ? (1) : (0)));
                    this.mRemote.transact(TRANSACTION_unmountSamba, data, reply, 0);
                    reply.readException();
                    res = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }
}
