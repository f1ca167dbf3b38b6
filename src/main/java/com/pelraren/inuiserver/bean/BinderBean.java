/*
 * Carries a binder and the name of the process it belongs to, so both cross a Binder call as one
 * Parcelable.
 */
package com.pelraren.inuiserver.bean;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder对象的包装类，实现了Parcelable方法，可直接跨进程传递。
 * @hide
 */
public class BinderBean implements Parcelable {

    //IBinder对象，一般为某项Service Binder远程对象
    private IBinder binder;

    //Binder所在进程的进程名，例如：com.example.app
    private String processName;

    /**
     * Leaves both fields null, so both getters return null.
     */
    public BinderBean() {

    }

    public BinderBean(IBinder binder, String processName) {
        this.binder = binder;
        this.processName = processName;
    }

    public BinderBean(Parcel in) {
        // Reads in the same order writeToParcel writes, binder then string; changing one side
        // without the other mixes up the fields.
        binder = in.readStrongBinder();
        processName = in.readString();
    }

    /**
     * Parcel and AIDL-generated code use this static CREATOR to rebuild instances on the receiving
     * side.
     */
    public static final Creator<BinderBean> CREATOR = new Creator<BinderBean>() {
        @Override
        public BinderBean createFromParcel(Parcel in) {
            return new BinderBean(in);
        }

        @Override
        public BinderBean[] newArray(int size) {
            return new BinderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
        dest.writeString(processName);
    }

    /**
     * 函数功能：获取Binder对象
     */
    public IBinder getBinder() {
        return binder;
    }

    /**
     * 函数功能：获取Binder的进程名
     */
    public String getProcessName() {
        return processName;
    }
}
