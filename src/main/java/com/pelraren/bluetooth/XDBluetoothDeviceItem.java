/*
 * Carries one Bluetooth device's description across process boundaries as an Android Parcelable:
 * name, address, a device type, a connection status, a bond status and a profile type. The fields
 * are plain ints and strings, and nothing checks them against the constant groups declared here.
 * writeToParcel and CREATOR.createFromParcel must handle the six fields in exactly the same order,
 * because a Parcel carries no field names.
 */
package com.pelraren.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

public class XDBluetoothDeviceItem implements Parcelable {
    /**
     * BName and BAddress may be null: CREATOR builds its placeholder with both set to null before
     * reading them back.
     */
    private String BName;
    private String BAddress;
    private int BType;
    private int BStatus;
    /**
     * Bond status is held in BBStatus but exposed as getBondStatus/setBondStatus, not under a
     * BBStatus-style accessor name.
     */
    private int BBStatus;
    private int BProfileType;

    /**
     * Each constant group is a set of int codes. PROFILE_TYPE and BTYPE both start at 0 for
     * "none", so a zero is ambiguous unless you know which field it came from.
     */
    public static final int PROFILE_TYPE_NONE = 0;
    public static final int PROFILE_TYPE_A2DP = 1;
    public static final int PROFILE_TYPE_A2DPSINK = 2;
    public static final int PROFILE_TYPE_HID = 3;
    public static final int PROFILE_TYPE_HEADSET = 4;

    public static final int CONNECT_STATUS_DISCONNECTED = 0;
    public static final int CONNECT_STATUS_CONNECTING = 1;
    public static final int CONNECT_STATUS_CONNECTED = 2;
    public static final int CONNECT_STATUS_DISCONNECTING = 3;
    /**
     * The connection-status codes jump from 3 to 10, so the values 4 through 9 are not named here.
     */
    public static final int CONNECT_STATUS_UNPAIR = 10;
    public static final int CONNECT_STATUS_PAIRING = 11;
    public static final int CONNECT_STATUS_PAIRED = 12;

    public static final int BTYPE_NONE = 0;
    public static final int BTYPE_A2DP = 1;
    public static final int BTYPE_HEADSET = 2;
    public static final int BTYPE_A2DP_SINK = 3;
    public static final int BTYPE_GAME_HANDLE_HID = 4;
    public static final int BTYPE_PHONE = 5;
    public static final int BTYPE_KEYBOARD_HID = 6;
    public static final int BTYPE_MOUSE_HID = 7;
    public static final int BTYPE_REMOTE_CONTROL_HID = 8;

    /**
     * Stores each argument as given, with no range or null checks, so any int is accepted for the
     * type, status and profile fields.
     */
    public XDBluetoothDeviceItem(String name, String address, int type, int status, int bondedstatus,
            int profileType) {
        BName = name;
        BAddress = address;
        BType = type;
        BStatus = status;
        BBStatus = bondedstatus;
        BProfileType = profileType;
    }

    public String getBName() {
        return BName;
    }

    public void setBName(String bName) {
        this.BName = bName;
    }

    public String getBAddress() {
        return BAddress;
    }

    public void setBAddress(String bAddress) {
        this.BAddress = bAddress;
    }

    public int getBType() {
        return BType;
    }

    public void setBType(int bType) {
        this.BType = bType;
    }

    public int getBStatus() {
        return BStatus;
    }

    public void setBStatus(int bStatus) {
        this.BStatus = bStatus;
    }

    public int getBondStatus() {
        return BBStatus;
    }

    public void setBondStatus(int BBStatus) {
        this.BBStatus = BBStatus;
    }

    public int getBProfileType() {
        return BProfileType;
    }

    public void setBProfileType(int BProfileType) {
        this.BProfileType = BProfileType;
    }

    @Override
    public String toString() {
        // Prints BStatus under the label "statue_type" and leaves out the bond status. For
        // example, name "Pad", address "AA", profile 1, status 2 and type 3 print as "name::Pad
        // address::AA  pro_type::1  statue_type::2  bt_type::3".
        return ("name::" + getBName() + "  address::" + getBAddress() + "  pro_type::" + getBProfileType()
                + "  statue_type::" + getBStatus() + "  bt_type::" + getBType());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is name, address, type, status, bond status, profile type. createFromParcel
        // reads in this same sequence, so inserting or reordering a write here shifts every later
        // read.
        dest.writeString(BName);
        dest.writeString(BAddress);
        dest.writeInt(BType);
        dest.writeInt(BStatus);
        dest.writeInt(BBStatus);
        dest.writeInt(BProfileType);
    }

    public static final Creator<XDBluetoothDeviceItem> CREATOR = new Creator<XDBluetoothDeviceItem>() {
        @Override
        public XDBluetoothDeviceItem[] newArray(int size) {
            // Returns an array whose slots are all null. Android fills it when it unparcels typed
            // arrays.
            return new XDBluetoothDeviceItem[size];
        }

        @Override
        public XDBluetoothDeviceItem createFromParcel(Parcel parcel) {
            // Starts from a placeholder with nulls and zeros, then assigns the private fields
            // directly, in write order. For example, writing ("Pad", "AA", 1, 2, 12, 1) reads back
            // as an equal set of field values.
            XDBluetoothDeviceItem mXDBluetoothDeviceItem = new XDBluetoothDeviceItem(null, null, 0, 0, 0, 0);
            mXDBluetoothDeviceItem.BName = parcel.readString();
            mXDBluetoothDeviceItem.BAddress = parcel.readString();
            mXDBluetoothDeviceItem.BType = parcel.readInt();
            mXDBluetoothDeviceItem.BStatus = parcel.readInt();
            mXDBluetoothDeviceItem.BBStatus = parcel.readInt();
            mXDBluetoothDeviceItem.BProfileType = parcel.readInt();
            return mXDBluetoothDeviceItem;
        }
    };
}
