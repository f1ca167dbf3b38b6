package com.pelraren.listener;

/**
 * Told of the state of an ISO image mounted through clients.GimiMountManager.mountISO.
 */
public interface PelrarenMountListener {
    void onISOStateChange(String filePath, int position);
}
