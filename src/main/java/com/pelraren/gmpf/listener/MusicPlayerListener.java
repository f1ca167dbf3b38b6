package com.pelraren.gmpf.listener;

/**
 * Receives the music-player events that the native side posts through postEventFromNative.
 */
public interface MusicPlayerListener {
    void onMusicPlayerEvent(int what, String data);
}
