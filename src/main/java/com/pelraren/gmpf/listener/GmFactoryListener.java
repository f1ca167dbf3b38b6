package com.pelraren.gmpf.listener;

/**
 * Receives the factory events that the native side posts through postEventFromNative.
 */
public interface GmFactoryListener {
    void onFactoryEvent(int what, String data);
}
