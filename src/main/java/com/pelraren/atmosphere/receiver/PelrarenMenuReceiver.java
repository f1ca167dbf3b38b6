/*
 * Shares one menu-mutex broadcast between senders and registered receivers. The "from" extra
 * decides the callback: TAG_CANCEL triggers onPelrarenMenuCancel, TAG is ignored, and any other
 * non-empty value triggers onPelrarenMenuShow. register() builds its filter from ACTIONS and binds
 * the receiver to one listener, and both send methods broadcast ACTIONS[0].
 */
package com.pelraren.atmosphere.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class PelrarenMenuReceiver extends BroadcastReceiver {
    /**
     * The filter, the membership check in onReceive and both senders all read this array, so
     * adding an action here extends all of them.
     */
    private static String[] ACTIONS = new String[]{
            "com.pelraren.menu.mutex",
    };
    private static final String TAG = "com.pelraren.home";
    public static final String TAG_CANCEL = "com.pelraren.cancel";

    private OnPelrarenMenuShowListener onPelrarenMenuShowListener;

    public interface OnPelrarenMenuShowListener {
        void onPelrarenMenuCancel();

        void onPelrarenMenuShow();

    }


    public PelrarenMenuReceiver(OnPelrarenMenuShowListener onPelrarenMenuShowListener) {
        this.onPelrarenMenuShowListener = onPelrarenMenuShowListener;
    }

    public static PelrarenMenuReceiver register(Context context, OnPelrarenMenuShowListener onPelrarenMenuShowListener) {
        PelrarenMenuReceiver pelrarenMenuReceiver = new PelrarenMenuReceiver(onPelrarenMenuShowListener);
        context.registerReceiver(pelrarenMenuReceiver, getIntentFilter());
        return pelrarenMenuReceiver;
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
        // The registered filter already limits actions, so this check only matters if the receiver
        // is registered with some other filter.
        if (actions.contains(action)) {
            if (onPelrarenMenuShowListener != null) {
                String from = intent.getStringExtra("from");
                // A null or empty "from" produces no callback.
                if (!TextUtils.isEmpty(from)) {
                    if (from.equals(TAG_CANCEL)) {
                        onPelrarenMenuShowListener.onPelrarenMenuCancel();
                    } else if (!from.equals(TAG)) {
                        onPelrarenMenuShowListener.onPelrarenMenuShow();
                    }
                }
            }
        }
    }


    /**
     * Tags the broadcast with TAG, which this class's own receivers skip; only receivers outside
     * this class would react to it.
     */
    public static void sendPelrarenMenuShow(Context context) {
        Intent intent = new Intent(ACTIONS[0]);
        intent.putExtra("from", TAG);
        context.sendBroadcast(intent);
    }

    /**
     * Passing TAG_CANCEL makes receivers call onPelrarenMenuCancel; any other non-empty value except
     * TAG calls onPelrarenMenuShow.
     */
    public static void sendPelrarenMenuShow(Context context, String from) {
        Intent intent = new Intent(ACTIONS[0]);
        intent.putExtra("from", from);
        context.sendBroadcast(intent);
    }
}
