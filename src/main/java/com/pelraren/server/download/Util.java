/*
 * Static argument checks and uri helpers for the download client: the checks throw
 * IllegalArgumentException with the parameter's name, and the helpers inspect a uri's scheme or
 * ask its content provider for a file name.
 */
package com.pelraren.server.download;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.pelraren.inuiserver.utils.Supports;

/**
 * Argument checks and uri helpers of the download client.
 */
final class Util {

    private Util() {
    }

    /**
     * Example: notNullCheck(null, "task") throws "task must not be null!".
     */
    static void notNullCheck(Object object, String name) {
        if (object == null) {
            throw new IllegalArgumentException(name + " must not be null!");
        }
    }

    static void notEmptyCheck(String value, String name) {
        if (isEmpty(value)) {
            throw new IllegalArgumentException(name + " must not be empty!");
        }
    }

    /**
     * Both null and "" count as empty; a string of spaces does not.
     */
    static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /**
     * Calls equals on the constant, so a uri with no scheme gives false instead of throwing.
     */
    static boolean isUriFileScheme(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    static boolean isUriContentScheme(Uri uri) {
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    /**
     * @return the display name the content provider gives for the uri, or null
     */
    static String getFilenameFromContentUri(Uri uri) {
        // Without a Context the provider is not queried, and the method returns null.
        Context context = Supports.getContext();
        Cursor cursor = context == null ? null : context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is used; an empty cursor gives null, and the cursor is closed in
            // every case.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Null-safe: two nulls are equal, and a null compared with a non-null is not.
     */
    static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
