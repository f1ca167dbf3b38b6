/*
 * Callbacks for item loading, download start, errors, finishing all loads and showing an intent;
 * WatchDogManger hands each call to every registered implementation through RxUtils.UI.
 */
package com.pelraren.atmosphere.util.watchdog;

import android.content.Intent;

import com.pelraren.atmosphere.model.AtmosphereListBean;

public interface WatchDogListener {
    void onItemLoaded(AtmosphereListBean.ScreensaversBean screansaversBean, int downloadNumber, int positon);

    void onDownloadstart(int downloadNumber, int total);

    void showAtmosphere(Intent intent);

    void onDownloadError(Throwable e);

    void onLoadAllFinish();
}
