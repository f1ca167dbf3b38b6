/*
 * Holds the string keys and integer codes shared by the download client classes. BaseCallback uses
 * the EXTRA_* keys to read event Bundles, so they must match what the sender writes.
 * DownloadManager returns STATE_ERROR and reports END_STATE_ERROR when a remote call fails. The
 * state codes sit in separate numeric ranges, so a value shows its family: 0 for error, 100s for
 * task state, 200s for end state and 300s for install state.
 */
package com.pelraren.server.download;

public final class Constants {

    /**
     * All action strings share one prefix and differ only by suffix. Their suffixes parallel
     * several END_STATE codes below, but nothing shown here links an action to a code.
     */
    public static final String ACTION_DOWNLOAD_FILE_BUSY = "inuiserver.download.action.FILE_BUSY";
    public static final String ACTION_DOWNLOAD_TASK_BUSY = "inuiserver.download.action.TASK_BUSY";
    public static final String ACTION_DOWNLOAD_COMPLETED = "inuiserver.download.action.COMPLETED";
    public static final String ACTION_DOWNLOAD_CANCELED = "inuiserver.download.action.CANCELED";
    public static final String ACTION_DOWNLOAD_PRE_ALLOCATED_FAILED = "inuiserver.download.action.PRE_ALLOCATED_FAILED";
    public static final String ACTION_DOWNLOAD_ERROR = "inuiserver.download.action.ERROR";

    // extras key
    public static final String EXTRA_END_STATE = "endState";
    /**
     * These are Bundle keys. Renaming one silently turns the matching BaseCallback read into a
     * default value such as 0, false or null, with no error.
     */
    public static final String EXTRA_BLOCK_INDEX = "blockIndex";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FILENAME = "fileName";
    public static final String EXTRA_SAVE_PATH = "savePath";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_CURRENT_OFFSET = "currentOffset";
    public static final String EXTRA_TOTAL_LENGTH = "totalLength";
    public static final String EXTRA_FROM_BREAKPOINT = "fromBreakPoint";
    public static final String EXTRA_PERCENTS = "percents";
    public static final String EXTRA_BYTES_PER_SECOND = "bytesPerSecond";
    public static final String EXTRA_EXCEPTION = "exception";
    public static final String EXTRA_APK_PATH = "apkPath";
    public static final String EXTRA_RESPONSE_CODE = "responseCode";

    /**
     * This is a fully qualified class name stored as a plain string, so a rename of that class is
     * not caught at compile time.
     */
    public static final String DOWNLOAD_RECEIVER = "com.pelraren.download.DownloadReceiver";

    // task state
    public static final int STATE_ERROR = 0;
    /**
     * Task states run from 100 to 104, above STATE_ERROR's 0. A getState result of 0 therefore
     * means either a remote failure reported by DownloadManager or an error state from the
     * service.
     */
    public static final int STATE_PENDING = 100;
    public static final int STATE_RUNNING = 101;
    public static final int STATE_COMPLETED = 102;
    public static final int STATE_IDLE = 103;
    public static final int STATE_UNKNOWN = 104;
    // install state
    public static final int STATE_INSTALL_START = 300;
    /**
     * Install states occupy 300 to 302 and do not overlap the end-state codes.
     */
    public static final int STATE_INSTALL_ERROR = 301;
    public static final int STATE_INSTALL_COMPLETED = 302;
    // end state
    public static final int END_STATE_COMPLETED = 200;
    /**
     * End states occupy 200 to 205. DownloadManager passes END_STATE_ERROR to the caller's
     * callback when enqueue or execute throws locally.
     */
    public static final int END_STATE_ERROR = 201;
    public static final int END_STATE_CANCELED = 202;
    public static final int END_STATE_FILE_BUSY = 203;
    public static final int END_STATE_SAME_TASK_BUSY = 204;
    public static final int END_STATE_PRE_ALLOCATED_FAILED = 205;
}
