package com.pelraren.gmpf.listener;

/**
 * Receives the display events that the native side posts through postEventFromNative.
 */
public interface DisplayListener {
    boolean onDisplayEvent(int what, String data);
}
