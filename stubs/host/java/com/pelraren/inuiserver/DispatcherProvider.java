package com.pelraren.inuiserver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Host stand-in (tests only): the InUIServer app's provider content://com.pelraren.inuiserver.dispatcher,
 * which answers any query with the running stand-in's dispatcher binder in a DispatcherCursor.
 */
public class DispatcherProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        InuiServerHost host = InuiServerHost.running();
        return host == null ? null : new DispatcherCursor(host.dispatcher);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
