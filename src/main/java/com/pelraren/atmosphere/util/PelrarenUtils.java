/*
 * Connects to a service through AIDLConnectHelper and reports readiness to a callback, plus an
 * API-level check. A static flag, set inside the connection callback, lets later calls skip
 * registration and notify the listener at once. Calls made before the first connection completes
 * still register and connect again, and each of their listeners is notified from its own callback.
 */
package com.pelraren.atmosphere.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pelraren.clients.PelrarenAidlServiceManager;
import com.pelraren.gmuiapi.AIDLConnectHelper;
import com.pelraren.gmuiapi.IConnectListener;

public class PelrarenUtils {

    private static boolean sInitAidl;

    public static void initPelrarenAIDL(Context context, PelrarenAidlServiceManager.IAidlConnectListener aidlConnectListener) {
        if (sInitAidl) {
            if (null != aidlConnectListener) {
                // Already connected: the listener runs synchronously on the caller's thread.
                aidlConnectListener.onServiceConnected();
            }
            Log.e("misckey", "initPelrarenAIDL_already");
            return;
        }
        AIDLConnectHelper.register(context);
        AIDLConnectHelper.connectedAndDo(new IConnectListener() {
            @Override
            public void onServiceConnected() {
                super.onServiceConnected();
                // The flag is set before notifying, so a listener that calls initPelrarenAIDL
                // again takes the fast path.
                sInitAidl = true;
                Log.e("misckey", "initPelrarenAIDL_done");
                if (null != aidlConnectListener) {
                    aidlConnectListener.onServiceConnected();
                }
            }
        });
    }

    /**
     * True on API level 26 (O) and later.
     */
    public static boolean isAndroidO() {
        boolean flag = false;
        try {
            flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
