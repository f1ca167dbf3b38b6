/*
 * Holds one shared INSTANCE that decides, once and lazily, whether the PELRAREN service must be
 * bound. It reports two API versions: the fixed jar value 319, and the device value, read from
 * ConfigManager when binding is needed and from PelrarenCommonManager otherwise.
 */
package com.pelraren.api;

import android.os.Build;

import com.pelraren.gmpf.api.ConfigManager;

public enum PelrarenApiDeviceManager {
    INSTANCE;
    private Boolean isNeedBindService = null;
    private int pelrarenApiVersion = 319;

    public boolean isNeedBindService(){
        if(isNeedBindService == null){
            // Binding is needed from Android 8.0 (API 26) on, except for the one excluded
            // Build.BOARD value. The Boolean field caches the result, and null means not yet
            // computed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !"ironman".equals(Build.BOARD)) {
                isNeedBindService = true;
            }else{
                isNeedBindService = false;
            }
        }
        return isNeedBindService;
    }

    public int getJarApiVersion(){
        return pelrarenApiVersion;
    }

    public int getDeviceApiVersion(){
        if(isNeedBindService()){
            return ConfigManager.getInstance().getPelrarenApiVersion();
        }
        return PelrarenCommonManager.getInstance().getCurrentPelrarenApiVersion();
    }
}
