package com.pelraren.atmosphere;

import android.app.Application;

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
    }
}
