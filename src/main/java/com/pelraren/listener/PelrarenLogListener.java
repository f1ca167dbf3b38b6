package com.pelraren.listener;

/**
 * Told by api.PelrarenLogManager when the service has written a log file.
 */
public abstract class PelrarenLogListener {
    public abstract void onLogCreate(int type, String path, String param);
}
