package com.pelraren.gmpf.listener;

/**
 * Receives the power (what 0: adapter, "AdapterInsert" or not; else the battery level or "LowPowerAlarm") events that the native side posts through postEventFromNative.
 */
public interface PowerListener {
    boolean onPowerEvent(int what, String data);
}
