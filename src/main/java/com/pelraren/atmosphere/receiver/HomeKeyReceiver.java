/*
 * Turns two broadcasts into listener callbacks. The system close-system-dialogs broadcast is split
 * by its "reason" extra into a home-key press or a recent-apps press. A scenario-switch broadcast
 * fires onSwitchScence unless it names this app's own package. register() creates the receiver,
 * registers it with a filter for both actions and returns it, so the caller holds the instance
 * needed to unregister it later.
 */
package com.pelraren.atmosphere.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.pelraren.common.common.KLog;

public class HomeKeyReceiver extends BroadcastReceiver {
    private static final String ACTION_SWITCH = "com.pelraren.home.scenario.switch";
    private static String ACTION_CLOSE_SYSTEM_DIALOGS = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
    private String SYSTEM_REASON = "reason";
    private String SYSTEM_HOME_KEY = "homekey";
    private String SYSTEM_HOME_KEY_LONG = "recentapps";

    private OnHomeKeyListener onHomeKeyListener;

    public interface OnHomeKeyListener {
        void onHomeKey();

        void onHomeKeyLong();

        void onSwitchScence();
    }

    public HomeKeyReceiver(OnHomeKeyListener onHomeKeyListener) {
        this.onHomeKeyListener = onHomeKeyListener;
    }

    /**
     * The receiver is registered at runtime on the given context, so it only receives broadcasts
     * while that registration lasts.
     */
    public static HomeKeyReceiver register(Context context, OnHomeKeyListener onHomeKeyListener) {
        HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver(onHomeKeyListener);
        context.registerReceiver(homeKeyReceiver, getIntentFilter());
        return homeKeyReceiver;
    }

    private static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(ACTION_SWITCH);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        KLog.d("atmosphere", "action:" + action);
        // A null listener makes both branches fall through silently.
        if (action.equals(ACTION_CLOSE_SYSTEM_DIALOGS) && onHomeKeyListener != null) {
            String reason = intent.getStringExtra(SYSTEM_REASON);
            // A missing reason or any reason other than "homekey" or "recentapps" produces no
            // callback.
            if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                onHomeKeyListener.onHomeKey();
            } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                onHomeKeyListener.onHomeKeyLong();
            }
        } else if (ACTION_SWITCH.equals(action) && onHomeKeyListener != null) {
            KLog.d("atmosphere", "ACTION_SWITCH_my package:" + context.getPackageName());
            String target = intent.getStringExtra("packageName");
            // A missing "packageName" extra gives null, which never equals this package name, so
            // the switch callback still fires in that case.
            if (!context.getPackageName().equals(target)) {
                KLog.e("atmosphere", "ACTION_SWITCH_kill");
                onHomeKeyListener.onSwitchScence();
            }
        }
    }


}
