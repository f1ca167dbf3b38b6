package com.pelraren.inuiserver;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The cursor by which the InUIServer's dispatcher provider hands out the dispatcher's binder: the
 * binder travels in the cursor's extras.
 * @hide
 */
public class DispatcherCursor extends MatrixCursor {

    public static final String KEY_BINDER = "KeyDispatcherBinder";

    public DispatcherCursor(IBinder binder) {
        super(new String[]{KEY_BINDER}, 0);
        Bundle extras = new Bundle();
        extras.putBinder(KEY_BINDER, binder);
        setExtras(extras);
    }

    /**
     * @return the dispatcher's binder from the provider's cursor, or null when it holds none
     */
    public static IBinder stripBinder(Cursor cursor) {
        Bundle extras = cursor.getExtras();
        return extras == null ? null : extras.getBinder(KEY_BINDER);
    }
}
