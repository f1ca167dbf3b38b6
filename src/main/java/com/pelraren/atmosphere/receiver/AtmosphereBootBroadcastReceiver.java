/*
 * Starts DownOrUpdateLocalFileService in this package when the device finishes booting or when
 * either of the two package-specific STR_ON or SLEEP_ON actions arrives, passing a resource-update
 * delay extra; any other action is only logged.
 */
package com.pelraren.atmosphere.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelraren.atmosphere.service.DownOrUpdateLocalFileService;

public class AtmosphereBootBroadcastReceiver extends BroadcastReceiver {
    public final String ACTION_BOOT = "android.intent.action.BOOT_COMPLETED";
    public final String STR_ON = "pelraren.intent.action.STR_ON";
    public final String SLEEP_ON = "pelraren.intent.action.SLEEP_ON";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("atmosphere", "AtmosphereBootBroadcastReceiver:"+action);
        if (ACTION_BOOT.equals(action) || STR_ON.equals(action) || SLEEP_ON.equals(action)) {
            Intent intent1 = new Intent(context, DownOrUpdateLocalFileService.class);
            intent1.setPackage("com.pelraren.atmosphere");
            // The delay extra is 2*60*1000 = 120000, which is two minutes if read as milliseconds.
            intent1.putExtra("key_resource_update_delay",2*60*1000);
            context.startService(intent1);
        }
    }
}
