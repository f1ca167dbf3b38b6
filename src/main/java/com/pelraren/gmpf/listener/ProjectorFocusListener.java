package com.pelraren.gmpf.listener;

/**
 * Receives the projector-focus events that the native side posts through postEventFromNative.
 */
public interface ProjectorFocusListener {
    void onProjectorFocusEvent(int what, String data);
}
