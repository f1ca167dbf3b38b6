package com.pelraren.inuiserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.pelraren.inuiserver.bean.BinderBean;

/**
 * Host stand-in (tests only): the InUIServer app's DispatcherService. On the action
 * com.pelraren.inuiserver.register_inui_server it hands the running stand-in's dispatcher to the
 * client's RemoteTransfer given in the extra "KeyClientBinderWrapper".
 */
public class DispatcherService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        InuiServerHost host = InuiServerHost.running();
        if (host != null && intent != null && "com.pelraren.inuiserver.register_inui_server".equals(intent.getAction())) {
            BinderBean wrapper = intent.getParcelableExtra("KeyClientBinderWrapper");
            try {
                IRemoteTransfer.Stub.asInterface(wrapper.getBinder()).registerDispatcher(host.dispatcher);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
