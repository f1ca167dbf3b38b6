/*
 * Callback that receives a save path through onFocus; WatchDogManger forwards calls to these.
 */
package com.pelraren.atmosphere.util.watchdog;

public interface IAtmosphereChangeListener {
    void onFocus(String savepath);
}
