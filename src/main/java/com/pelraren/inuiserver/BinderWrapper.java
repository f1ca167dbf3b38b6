package com.pelraren.inuiserver;

import android.os.IBinder;

import com.pelraren.inuiserver.bean.BinderBean;

/**
 * Carries a binder in an Intent extra, so that RemoteTransfer can hand itself to the InUIServer's
 * DispatcherService. It travels as a BinderBean without a process name.
 * @hide
 */
public class BinderWrapper extends BinderBean {

    public BinderWrapper(IBinder binder) {
        super(binder, null);
    }
}
