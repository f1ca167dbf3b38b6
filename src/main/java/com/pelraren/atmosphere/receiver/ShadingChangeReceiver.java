/*
 * Forwards the shading-change broadcast to a single OnShadingChangeListener. register() creates
 * the receiver, registers it for every action in ACTIONS and returns it for later unregistering.
 * onReceive calls the listener once per matching broadcast and does nothing when the listener is
 * null.
 */
package com.pelraren.atmosphere.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Arrays;
import java.util.List;

public class ShadingChangeReceiver extends BroadcastReceiver {
    private static String[] ACTIONS = new String[]{
            "com.pelraren.atmosphere.shading.change"
    };

    private OnShadingChangeListener onShadingChangeListener;

    public interface OnShadingChangeListener {
        void onShadingChange();
    }

    public ShadingChangeReceiver(OnShadingChangeListener onShadingChangeListener) {
        this.onShadingChangeListener = onShadingChangeListener;
    }

    public static ShadingChangeReceiver register(Context context, OnShadingChangeListener onShadingChangeListener) {
        ShadingChangeReceiver shadingChangeReceiver = new ShadingChangeReceiver(onShadingChangeListener);
        context.registerReceiver(shadingChangeReceiver, getIntentFilter());
        return shadingChangeReceiver;
    }

    private static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : ACTIONS) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        List<String> actions = Arrays.asList(ACTIONS);
        // List.contains compares with equals, so a null action fails the check instead of
        // throwing.
        if (actions.contains(action) && onShadingChangeListener != null) {
            onShadingChangeListener.onShadingChange();
        }
    }
}
