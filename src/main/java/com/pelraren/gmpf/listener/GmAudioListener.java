package com.pelraren.gmpf.listener;

/**
 * Receives the audio events that the native side posts through postEventFromNative.
 */
public interface GmAudioListener {
    boolean onAudioEvent(int what, String data);
}
