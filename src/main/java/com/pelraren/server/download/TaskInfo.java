/*
 * Immutable snapshot of one task's write position and total length, sent from the download service
 * as two longs in a fixed order.
 */
package com.pelraren.server.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the download service knows of a task at the moment it is asked: the bytes written and the
 * total length (0 until known).
 */
public final class TaskInfo implements Parcelable {

    private final long currentOffset;
    private final long totalLength;

    public TaskInfo(long currentOffset, long totalLength) {
        this.currentOffset = currentOffset;
        this.totalLength = totalLength;
    }

    private TaskInfo(Parcel in) {
        // Reads the two longs in the order writeToParcel writes them; swapping either side would
        // exchange offset and length.
        this(in.readLong(), in.readLong());
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(currentOffset);
        dest.writeLong(totalLength);
    }

    /**
     * Used by IDownloadManager.Stub.Proxy.getCurrentInfo to rebuild the service's answer in the
     * client.
     */
    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo(in);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };
}
