/*
 * Describes one download request (source url, destination Uri with an optional filename, buffer
 * sizes, timing, connection count, flags and a string-only extra Bundle) and carries it across
 * processes as a Parcelable. Instances come from the nested Builder, whose build() passes
 * everything to the validating constructor, so a conflicting file-scheme destination fails at
 * build time. writeToParcel, the Parcel constructor and readFromParcel share one fixed field order
 * that must stay in step, and tag is never parceled. The id starts at -1 until setId assigns one.
 * Once assigned, equals treats a task as matching any task with the same id.
 */
package com.pelraren.server.download;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelraren.inuiserver.utils.Supports;

import java.io.File;

public final class InDownloadTask implements Parcelable {
    /**
     * -1 means no id yet; while it is -1, equals falls back to comparing url, uri and filename.
     */
    private int id;
    private Uri uri;
    private String url;
    private String filename;
    /**
     * Package of the process that built the task, read from Supports' context at the end of the
     * constructor and carried through the parcel.
     */
    private String callingPackageName;

    private int priority;
    private int readBufferSize;
    private int flushBufferSize;
    private int syncBufferSize;
    private int syncBufferIntervalMills;
    private int minIntervalMillisCallbackProcess;
    private int connectionCount;

    /**
     * Three-state flag. null only rejects an explicit filename that conflicts with an existing
     * file. true requires the destination not to be an existing regular file. false requires a
     * filename when the destination is an existing directory.
     */
    private Boolean filenameFromResponse;

    private boolean passIfAlreadyCompleted;
    private boolean autoDelete;
    private boolean autoInstall;

    private Bundle extra;


    /**
     * Local only: it is neither written to nor read from the parcel, so a copy rebuilt from a
     * parcel has a null tag.
     */
    private Object tag;

    /**
     * Leaves every field at its Java default, so id is 0 rather than -1; readFromParcel can fill
     * such an instance afterwards.
     */
    public InDownloadTask() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to that order must be
     * made here, in writeToParcel and in readFromParcel together.
     */
    public InDownloadTask(final Parcel in) {
        this.id = in.readInt();
        this.uri = in.readParcelable(getClass().getClassLoader());
        this.url = in.readString();
        this.filename = in.readString();
        this.callingPackageName = in.readString();

        this.priority = in.readInt();
        this.readBufferSize = in.readInt();
        this.flushBufferSize = in.readInt();
        this.syncBufferSize = in.readInt();
        this.syncBufferIntervalMills = in.readInt();
        this.minIntervalMillisCallbackProcess = in.readInt();
        this.connectionCount = in.readInt();
        this.autoDelete = in.readInt() != 0;
        this.autoInstall = in.readInt() != 0;
        this.passIfAlreadyCompleted = in.readInt() != 0;
        this.filenameFromResponse = in.readInt() != 0;
        this.extra = in.readParcelable(getClass().getClassLoader());
    }

    public InDownloadTask(final String url,
                   final String filename, final Uri uri,
                   final int priority,
                   final int readBufferSize,
                   final int flushBufferSize,
                   final int syncBufferSize,
                   final int syncBufferIntervalMills,
                   final int minIntervalMillisCallbackProcess,
                   final boolean passIfAlreadyCompleted,
                   final boolean autoDelete,
                   final boolean autoInstall,
                   final Boolean filenameFromResponse,
                   final int connectionCount) {
        super();
        // Starts unassigned; an id arrives only through setId.
        id = -1;

        // url and uri go through Util's checks before any field is stored.
        Util.notEmptyCheck(url, "url of task");
        Util.notNullCheck(uri, "uri of task");

        this.url = url;
        this.uri = uri;
        this.filename = filename;
        this.priority = priority;
        this.readBufferSize = readBufferSize;
        this.flushBufferSize = flushBufferSize;
        this.syncBufferSize = syncBufferSize;
        this.syncBufferIntervalMills = syncBufferIntervalMills;
        this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
        this.autoDelete = autoDelete;
        this.autoInstall = autoInstall;
        this.passIfAlreadyCompleted = passIfAlreadyCompleted;
        this.filenameFromResponse = filenameFromResponse;
        this.connectionCount = connectionCount;

        // Only file-scheme destinations are checked against the file system; content and other
        // schemes go straight on to recording the calling package.
        if (Util.isUriFileScheme(uri)) {
            final File file = new File(uri.getPath());
            if (filenameFromResponse != null) {
                // Response naming needs a directory or a path that does not exist yet, so an
                // existing regular file at the path is rejected.
                if (filenameFromResponse) {
                    if (file.exists() && file.isFile()) {
                        throw new IllegalArgumentException(
                                "If you want filename from response please make sure you provide path is directory "
                                        + file.getPath());
                    }
                } else {
                    // An existing directory without an explicit filename leaves nothing to name
                    // the download, so that pair is rejected; a path that is not an existing
                    // directory passes.
                    if (file.exists() && file.isDirectory()) {
                        if (Util.isEmpty(filename)) {
                            throw new IllegalArgumentException(
                                    "If you don't want filename from response please make sure you have already provided valid filename or not directory path "
                                            + file.getPath());
                        }
                    }
                }
            } else {
                if (file.exists() && file.isFile() && !Util.isEmpty(filename) && !file.getName().equals(filename)) {
                    throw new IllegalArgumentException(
                            "Uri already provided filename!");
                }
            }
        }

        callingPackageName = Supports.getContext().getPackageName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.id);
        // Nested parcelables are written with flags 0; the matching reads resolve their classes
        // through this class's loader.
        dest.writeParcelable(this.uri, 0);
        dest.writeString(this.url);
        dest.writeString(this.filename);
        dest.writeString(callingPackageName);

        dest.writeInt(this.priority);
        dest.writeInt(this.readBufferSize);
        dest.writeInt(this.flushBufferSize);
        dest.writeInt(this.syncBufferSize);
        dest.writeInt(this.syncBufferIntervalMills);
        dest.writeInt(this.minIntervalMillisCallbackProcess);
        dest.writeInt(this.connectionCount);
        dest.writeInt(this.autoDelete ? 1 : 0);
        dest.writeInt(this.autoInstall ? 1 : 0);
        dest.writeInt(this.passIfAlreadyCompleted ? 1 : 0);
        // Both null and false become 0, so after a round trip a null filenameFromResponse reads
        // back as false.
        dest.writeInt(filenameFromResponse != null && filenameFromResponse ? 1 : 0);
        dest.writeParcelable(this.extra, 0);
    }

    /**
     * Refills an existing instance, mirroring the Parcel constructor field by field; it only works
     * on data written by writeToParcel in the same order.
     */
    public void readFromParcel(final Parcel in) {
        this.id = in.readInt();
        this.uri = in.readParcelable(getClass().getClassLoader());
        this.url = in.readString();
        this.filename = in.readString();
        this.callingPackageName = in.readString();

        this.priority = in.readInt();
        this.readBufferSize = in.readInt();
        this.flushBufferSize = in.readInt();
        this.syncBufferSize = in.readInt();
        this.syncBufferIntervalMills = in.readInt();
        this.minIntervalMillisCallbackProcess = in.readInt();
        this.connectionCount = in.readInt();
        this.autoDelete = in.readInt() != 0;
        this.autoInstall = in.readInt() != 0;
        this.passIfAlreadyCompleted = in.readInt() != 0;
        this.filenameFromResponse = in.readInt() != 0;
        this.extra = in.readParcelable(getClass().getClassLoader());
    }


    public int getId() {
        return id;
    }

    /**
     * The id may only be changed inside the package "com.pelraren.inuiserver". When no context is
     * available, the check is skipped.
     */
    public InDownloadTask setId(final int id) {
        Context context = Supports.getContext();
        if (context != null && !"com.pelraren.inuiserver".equals(context.getPackageName())) {
            throw new RuntimeException("task id can only set by InuiServer");
        }
        this.id = id;
        return this;
    }

    public  Uri getUri() {
        return uri;
    }

    public  String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public  String getCallingPackageName() {
        return callingPackageName;
    }

    public  int getPriority() {
        return priority;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }

    public  int getFlushBufferSize() {
        return flushBufferSize;
    }

    public  int getSyncBufferSize() {
        return syncBufferSize;
    }

    public int getSyncBufferIntervalMills() {
        return syncBufferIntervalMills;
    }

    public int getMinIntervalMillisCallbackProcess() {
        return minIntervalMillisCallbackProcess;
    }

    public  boolean isPassIfAlreadyCompleted() {
        return passIfAlreadyCompleted;
    }

    public boolean isAutoDelete() {
        return autoDelete;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public  int getConnectionCount() {
        return connectionCount;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it directly into a boolean throws
     * NullPointerException.
     */
    public Boolean isFilenameFromResponse() {
        return filenameFromResponse;
    }


    public  Object getTag() {
        return tag;
    }

    public void setTag( final Object tag) {
        this.tag = tag;
    }

    /**
     * Creates the Bundle on first use even when the value is then dropped; only String values are
     * stored.
     */
    private void setExtra(final String key,  final Object value) {
        if (extra == null) extra = new Bundle();
        if (value instanceof String) {
            extra.putString(key, (String) value);
        }
    }


    /**
     * Returns a value only when clazz is String (final, so no subclass passes); any other class,
     * or a missing Bundle, gives null.
     */
    @SuppressWarnings("unchecked")
    private <T> T getExtra(final String key, final Class<T> clazz) {
        if (extra != null) {
            if (String.class.isAssignableFrom(clazz)) {
                return (T) extra.get(key);
            }
        }
        return null;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity match first.
        if (super.equals(obj)) return true;
        if (obj instanceof InDownloadTask) {
            final InDownloadTask task = (InDownloadTask) obj;
            // When this task's id is assigned and equals the other's, the tasks match whatever
            // their url, uri or filename.
            if (id != -1 && task.id == this.id) return true;

            // Reached when ids differ or this id is -1: url, uri and filename must all match, and
            // an empty url or null uri never matches. Example: both ids -1, same url and uri,
            // filenames "a.apk" and null gives false.
            if (!Util.equals(task.url, url)) return false;
            if (Util.isEmpty(url)) return false;
            if (!Util.equals(task.uri, uri)) return false;
            if (uri == null) return false;
            if (!Util.equals(task.filename, filename)) return false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Tasks equal by id may differ in url, uri and filename, and tasks equal by those may
        // differ in id, so no field can be hashed consistently with equals.
        return 0;
    }

    @Override
    public String toString() {
        return "DownloadTask{" +
                "id=" + id +
                ", uri=" + uri +
                ", url='" + url + '\'' +
                ", filename='" + filename + '\'' +
                '}';
    }


    /**
     * Gathers settings over the defaults below, then build() hands them to the validating
     * constructor; priority defaults to 0 and filenameFromResponse to null.
     */
    public static class Builder {
        /**
         * Floor applied by setMinIntervalMillisCallbackProcess.
         */
        public static final int MIN_INTERVAL_MILLIS_CALLBACK_PROCESS_LIMIT = 100;

        /**
         * 4096 bytes; the flush default is 16384 and the sync default 65536.
         */
        public static final int DEFAULT_READ_BUFFER_SIZE = 1 << 12;
        public static final int DEFAULT_FLUSH_BUFFER_SIZE = 1 << 14;
        public static final int DEFAULT_SYNC_BUFFER_SIZE = 1 << 16;
        public static final int DEFAULT_SYNC_BUFFER_INTERVAL_MILLIS = 2000;
        public static final int DEFAULT_MIN_INTERVAL_MILLIS_CALLBACK_PROCESS = 3000;
        public static final boolean DEFAULT_PASS_IF_ALREADY_COMPLETED = true;
        public static final boolean DEFAULT_AUTO_DELETE = true;
        public static final boolean DEFAULT_AUTO_INSTALL = false;
        public static final int DEFAULT_CONNECTION_COUNT = 2;

        private int readBufferSize = DEFAULT_READ_BUFFER_SIZE;
        private int flushBufferSize = DEFAULT_FLUSH_BUFFER_SIZE;
        private int syncBufferSize = DEFAULT_SYNC_BUFFER_SIZE;
        private int syncBufferIntervalMillis = DEFAULT_SYNC_BUFFER_INTERVAL_MILLIS;
        private int minIntervalMillisCallbackProcess = DEFAULT_MIN_INTERVAL_MILLIS_CALLBACK_PROCESS;
        private boolean passIfAlreadyCompleted = DEFAULT_PASS_IF_ALREADY_COMPLETED;
        private boolean autoInstall = DEFAULT_AUTO_INSTALL;
        private boolean autoDelete = DEFAULT_AUTO_DELETE;

        private int connectionCount = DEFAULT_CONNECTION_COUNT;

        final Uri uri;
        final String url;
        private String filename;
        private int priority;
        private Boolean isFilenameFromResponse;


        /**
         * The destination is the parentPath directory. An empty filename switches on response
         * naming, so build() then rejects a parentPath that is an existing regular file; otherwise
         * the filename is kept and the flag stays null.
         */
        public Builder(final String url,
                       final String parentPath,
                       final String filename) {
            this(url, Uri.fromFile(new File(parentPath)));
            if (TextUtils.isEmpty(filename)) {
                this.isFilenameFromResponse = true;
            } else {
                this.filename = filename;
            }
        }

        /**
         * Does not chain to the Uri constructor, so filename stays null until setFilename.
         */
        public Builder(final String url,
                       final File file) {
            this.url = url;
            this.uri = Uri.fromFile(file);
        }

        public Builder(final String url, final Uri uri) {
            this.url = url;
            this.uri = uri;

            // For content Uris the filename is taken from the Uri through Util; other schemes
            // leave it null.
            if (Util.isUriContentScheme(uri)) {
                this.filename = Util.getFilenameFromContentUri(uri);
            }

        }

        /**
         * Not range-checked; any int is passed through to the task.
         */
        public Builder setConnectionCount(int connectionCount) {
            this.connectionCount = connectionCount;
            return this;
        }

        /**
         * Allowed only for file-scheme destinations; null is accepted and restores the
         * no-preference case.
         */
        public Builder setFilenameFromResponse(Boolean fromResponse) {
            if (Util.isUriFileScheme(uri)) {
                isFilenameFromResponse = fromResponse;
            } else {
                throw new IllegalArgumentException("Uri isn't file scheme we can't let filename from response");
            }
            return this;
        }


        public Builder setMinIntervalMillisCallbackProcess(int minIntervalMillisCallbackProcess) {
            // Clamped to at least 100: 50 becomes 100, 5000 stays 5000.
            this.minIntervalMillisCallbackProcess = Math.max(minIntervalMillisCallbackProcess, MIN_INTERVAL_MILLIS_CALLBACK_PROCESS_LIMIT);
            return this;
        }

        public Builder setPriority(final int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setReadBufferSize(final int readBufferSize) {
            // Zero passes and only negative values throw; the flush size, sync size and sync
            // interval setters follow the same rule.
            if (readBufferSize < 0) throw new IllegalArgumentException("Value must be positive!");
            this.readBufferSize = readBufferSize;
            return this;
        }

        public Builder setFlushBufferSize(final int flushBufferSize) {
            if (flushBufferSize < 0)
                throw new IllegalArgumentException("Value must be positive!");
            this.flushBufferSize = flushBufferSize;
            return this;
        }

        public Builder setSyncBufferSize(final int syncBufferSize) {
            if (syncBufferSize < 0)
                throw new IllegalArgumentException("Value must be positive!");
            this.syncBufferSize = syncBufferSize;
            return this;
        }

        public Builder setSyncBufferIntervalMillis(final int syncBufferIntervalMillis) {
            if (syncBufferIntervalMillis < 0)
                throw new IllegalArgumentException("Value must be positive!");
            this.syncBufferIntervalMillis = syncBufferIntervalMillis;
            return this;
        }

        public Builder setFilename(final String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setPassIfAlreadyCompleted(final boolean passIfAlreadyCompleted) {
            this.passIfAlreadyCompleted = passIfAlreadyCompleted;
            return this;
        }

        public Builder setAutoInstall(final boolean autoInstall) {
            this.autoInstall = autoInstall;
            return this;
        }

        public Builder setAutoDelete(final boolean autoDelete) {
            this.autoDelete = autoDelete;
            return this;
        }


        /**
         * All destination validation happens in the constructor called here, so
         * IllegalArgumentException for a conflicting file-scheme destination surfaces from
         * build().
         */
        public InDownloadTask build() {
            return new InDownloadTask(url,
                    filename,
                    uri,
                    priority, readBufferSize, flushBufferSize,
                    syncBufferSize,
                    syncBufferIntervalMillis,
                    minIntervalMillisCallbackProcess,
                    passIfAlreadyCompleted,
                    autoDelete, autoInstall,
                    isFilenameFromResponse, connectionCount);
        }
    }


    /**
     * Used by Parcel readers to rebuild tasks through the Parcel constructor.
     */
    public static final Creator<InDownloadTask> CREATOR = new Creator<InDownloadTask>() {
        @Override
        public InDownloadTask createFromParcel(final Parcel in) {
            return new InDownloadTask(in);
        }

        @Override
        public InDownloadTask[] newArray(final int size) {
            return new InDownloadTask[size];
        }
    };
}
