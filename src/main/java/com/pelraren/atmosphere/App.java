package com.pelraren.atmosphere;

import android.app.Application;

import com.pelraren.atmosphere.download.DownloadHelperImpl;
import com.pelraren.atmosphere.receiver.network.BroadcastReceiverRegister;
import com.pelraren.atmosphere.util.PelrarenUtils;
import com.pelraren.collectionsdk.DataReporter;
import com.pelraren.common.common.AutoUtils;
import com.pelraren.gimiskin.sdk.SkinEngine;
import com.pelraren.gmuiapi.SoundAIDLHelper;
import com.pelraren.inuiserver.InuiContext;
import com.pelraren.inuiserver.RemoteTransfer;

/**
 * The application. Kotlin callers read it both as App.instance and as App.getInstance().
 */
public class App extends Application {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the layouts' design size
        AutoUtils.setSize(this, false, 1920, 1080);
        SkinEngine.INSTANCE.initEngine(this);
        // the projector's services
        PelrarenUtils.initPelrarenAIDL(this, null);
        SoundAIDLHelper.INSTANCE.register();
        if (InuiContext.get().isInuiServerSupport()) {
            RemoteTransfer.init(this);
        }
        DataReporter.INSTANCE.register(getApplicationContext());
        // picks the InUI server's downloads or OkGo's, and sets up the latter
        DownloadHelperImpl.INSTANCE.init(this);
        BroadcastReceiverRegister.INSTANCE.registerAll(this);
    }
}
