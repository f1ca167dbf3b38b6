package com.pelraren.inuiserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.pelraren.inuiserver.bean.BinderBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Host stand-in (tests only) of the InUIServer app, com.pelraren.inuiserver: another app, not
 * rebuilt here. install() plays that app installed and running, as the device would have it: the
 * package with its dispatcher provider and DispatcherService is known to the package manager, the
 * provider content://com.pelraren.inuiserver.dispatcher/main answers, and a register request that
 * RemoteTransfer.init already sent is served by DispatcherService. Its dispatcher hands out
 * "DownloadService", "UserService" and "MediaRightService", each reached as a binder of the other
 * process (RemoteBinder). kill() is that process dying.
 */
public final class InuiServerHost {

    public static final String PACKAGE = "com.pelraren.inuiserver";
    public static final String AUTHORITY = "com.pelraren.inuiserver.dispatcher";

    private static volatile InuiServerHost sRunning;

    public final DownloadService downloadService = new DownloadService();
    public final UserService userService = new UserService();
    public final MediaRightService mediaRightService = new MediaRightService();

    final RemoteBinder dispatcher = new RemoteBinder(new Dispatcher());
    private final Map<String, RemoteBinder> services = new HashMap<>();

    private InuiServerHost() {
        services.put("DownloadService", new RemoteBinder(downloadService));
        services.put("UserService", new RemoteBinder(userService));
        services.put("MediaRightService", new RemoteBinder(mediaRightService));
    }

    /**
     * Installs and starts the InUIServer stand-in; one that ran before dies first.
     */
    public static InuiServerHost install() {
        if (sRunning != null) {
            sRunning.kill();
        }
        InuiServerHost host = new InuiServerHost();
        sRunning = host;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = PACKAGE;
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = PACKAGE;
        provider.name = DispatcherProvider.class.getName();
        provider.authority = AUTHORITY;
        provider.exported = true;
        ServiceInfo service = new ServiceInfo();
        service.packageName = PACKAGE;
        service.name = DispatcherService.class.getName();
        service.exported = true;
        packageInfo.providers = new ProviderInfo[]{provider};
        packageInfo.services = new ServiceInfo[]{service};
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        Robolectric.setupContentProvider(DispatcherProvider.class, AUTHORITY);
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getComponent() != null && service.name.equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(DispatcherService.class, intent).create().startCommand(0, 1);
            }
        }
        return host;
    }

    static InuiServerHost running() {
        return sRunning;
    }

    /**
     * The InUIServer process dies: its downloads stop, and every binder it handed out is dead and
     * tells its death recipients.
     */
    public void kill() {
        if (sRunning == this) {
            sRunning = null;
        }
        downloadService.die();
        dispatcher.die();
        for (RemoteBinder binder : services.values()) {
            binder.die();
        }
    }

    private final class Dispatcher extends IDispatcher.Stub {
        @Override
        public BinderBean getService(String action) {
            RemoteBinder binder = services.get(action);
            return binder == null ? null : new BinderBean(binder, PACKAGE);
        }

        @Override
        public int getVersionCode() {
            return 1;
        }
    }
}
