package com.pelraren.inuiserver;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelraren.inuiserver.utils.Supports;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's entry to the InUIServer app: tells whether it is installed, and hands out the
 * managers of its remote services (server.download.DownloadManager,
 * server.media.right.MediaRightManager, server.user.UserManager). As a Context does with its system
 * services, it creates each manager once through the manager's non-public constructor taking it.
 * @hide
 */
public final class InuiContext {

    private static final String INUI_SERVER_PACKAGE = "com.pelraren.inuiserver";

    private static final InuiContext sInstance = new InuiContext();

    private final Map<Class<?>, Object> mManagers = new HashMap<>();

    private InuiContext() {
    }

    public static InuiContext get() {
        return sInstance;
    }

    /**
     * @return whether the InUIServer app is installed, checked on each call
     */
    public boolean isInuiServerSupport() {
        Context context = Supports.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(INUI_SERVER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @param clazz DownloadManager, MediaRightManager or UserManager
     * @return the process's one manager of that class
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getManager(Class<T> clazz) {
        Object manager = mManagers.get(clazz);
        if (manager == null) {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor(InuiContext.class);
                constructor.setAccessible(true);
                manager = constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName() + " is no InUIServer manager", e);
            }
            mManagers.put(clazz, manager);
        }
        return (T) manager;
    }
}
