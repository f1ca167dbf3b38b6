/*
 * Process-wide hub that keeps two deduplicated listener lists and broadcasts to them. Download
 * events come in through the onItemLoaded to onLoadAllFinish methods. Each one is passed to every
 * registered WatchDogListener, with each call wrapped separately in RxUtils.UI. Focus events use
 * the public iAtmosphereChangeListener field: callers invoke onFocus on it, and it forwards the
 * save path synchronously to every registered IAtmosphereChangeListener.
 */
package com.pelraren.atmosphere.util.watchdog;

import android.content.Intent;

import com.pelraren.atmosphere.model.AtmosphereListBean;
import com.pelraren.atmosphere.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class WatchDogManger {
    private List<WatchDogListener> watchDogListeners = new ArrayList<>();
    private List<IAtmosphereChangeListener> atmosphereChangeListeners = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches SingleHolder, and JVM class
     * initialisation guarantees this happens once.
     */
    private static class SingleHolder {
        private static WatchDogManger INSTANCE = new WatchDogManger();
    }

    public static WatchDogManger getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void registerWatchDogListener(WatchDogListener watchDogListener) {
        // The contains check keeps one entry per listener, so registering twice does not double
        // the callbacks.
        if (!watchDogListeners.contains(watchDogListener)) {
            watchDogListeners.add(watchDogListener);
        }
    }

    public void unRegisterWatchDogListener(WatchDogListener watchDogListener) {
        if (watchDogListeners.contains(watchDogListener)) {
            watchDogListeners.remove(watchDogListener);
        }
    }

    public void onItemLoaded(AtmosphereListBean.ScreensaversBean screansaversBean, int downloadNumber, int positon) {
        for (WatchDogListener watchDogListener : watchDogListeners) {
            // The lambda captures this listener and the arguments; the timing and thread of the
            // callback are up to RxUtils.UI.
            RxUtils.UI(s -> watchDogListener.onItemLoaded(screansaversBean, downloadNumber, positon));
        }
    }

    public void onDownloadstart(int downloadNumber, int total) {
        for (WatchDogListener watchDogListener : watchDogListeners) {
            RxUtils.UI(s -> watchDogListener.onDownloadstart(downloadNumber, total));
        }
    }

    public void showAtmosphere(Intent intent) {
        for (WatchDogListener watchDogListener : watchDogListeners) {
            RxUtils.UI(s -> watchDogListener.showAtmosphere(intent));
        }
    }

    public void onDownloadError(Throwable e) {
        for (WatchDogListener watchDogListener : watchDogListeners) {
            RxUtils.UI(s -> watchDogListener.onDownloadError(e));
        }
    }

    public void onLoadAllFinish() {
        for (WatchDogListener watchDogListener : watchDogListeners) {
            RxUtils.UI(s -> watchDogListener.onLoadAllFinish());
        }
    }

    /**
     * Only the WatchDogListener list is emptied; atmosphere listeners stay registered.
     */
    public void clearAll() {
        watchDogListeners.clear();
    }

    public void registerAtmosphereListener(IAtmosphereChangeListener iAtmosphereChangeListener) {
        if (!atmosphereChangeListeners.contains(iAtmosphereChangeListener)) {
            atmosphereChangeListeners.add(iAtmosphereChangeListener);
        }
    }

    public void unRegisterAtmosphereListener(IAtmosphereChangeListener iAtmosphereChangeListener) {
        if (atmosphereChangeListeners.contains(iAtmosphereChangeListener)) {
            atmosphereChangeListeners.remove(iAtmosphereChangeListener);
        }
    }

    /**
     * This iterates the live list, so a listener must not register or unregister from inside
     * onFocus, or the for-each iterator throws ConcurrentModificationException.
     */
    public IAtmosphereChangeListener iAtmosphereChangeListener = savepath -> {
        for (IAtmosphereChangeListener iAtmosphereChangeListener : atmosphereChangeListeners) {
            iAtmosphereChangeListener.onFocus(savepath);
        }
    };
}
