package com.pelraren.gmpf.listener;

/**
 * Receives the motion-detection events that the native side posts through postEventFromNative.
 */
public interface MotionDetectionListener {
    void onMotionDetectionEvent(int what, String data);
}
