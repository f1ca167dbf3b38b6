/*
 * Carries one pair of strings, a key and its value, across a Binder call: writeToParcel writes the
 * key and then the value, and CREATOR rebuilds the object through the Parcel constructor, which
 * reads them back in that same order.
 */
package com.pelraren.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of IGimiConfig.getAllFeatureSupport: a feature key and its value as text ("true",
 * "false" or a number).
 */
public class FeatureSupportBean implements Parcelable {
    private String key;
    private String value;

    public FeatureSupportBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads key before value to mirror writeToParcel; swapping the two reads would quietly swap
     * the fields on the receiving side.
     */
    protected FeatureSupportBean(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<FeatureSupportBean> CREATOR = new Creator<FeatureSupportBean>() {
        @Override
        public FeatureSupportBean createFromParcel(Parcel in) {
            return new FeatureSupportBean(in);
        }

        @Override
        public FeatureSupportBean[] newArray(int size) {
            return new FeatureSupportBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
