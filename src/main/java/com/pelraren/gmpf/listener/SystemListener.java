package com.pelraren.gmpf.listener;

/**
 * Receives the system events that the native side posts through postEventFromNative.
 */
public interface SystemListener {
    void onSystemEvent(int what, String data);
}
