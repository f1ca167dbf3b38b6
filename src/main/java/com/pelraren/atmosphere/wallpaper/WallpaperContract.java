/*
 * Pairs the wallpaper screen's view and presenter. The presenter is initialised from a Context and
 * the launching Intent, and the view receives either a play state for switching video or the
 * loaded screensaver list.
 */
package com.pelraren.atmosphere.wallpaper;

import android.content.Context;
import android.content.Intent;

import com.pelraren.atmosphere.manager.communication.PlayStateInfo;
import com.pelraren.atmosphere.model.AtmosphereListBean;
import com.pelraren.atmosphere.util.mvp.IPresenter;
import com.pelraren.atmosphere.util.mvp.IView;

import java.util.List;

public interface WallpaperContract {

    interface View extends IView {

        void switchVideo(PlayStateInfo info);

        void onLoadedData(List<AtmosphereListBean.ScreensaversBean> screensavers);
    }

    interface Presenter extends IPresenter<View> {
        void initData(Context context, Intent intent);
    }
}
