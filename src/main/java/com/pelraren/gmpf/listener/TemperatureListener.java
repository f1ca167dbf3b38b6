package com.pelraren.gmpf.listener;

/**
 * Receives the temperature and fan events that the native side posts through postEventFromNative.
 */
public interface TemperatureListener {
    void ontemperatureEvent(int what, String data);
}
