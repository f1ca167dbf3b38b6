/*
 * A subclass overrides onCommonNotify; type is set once in the constructor and read through
 * getType.
 */
package com.pelraren.listener;

/**
 * Listener of the vendor string-command API (api.PelrarenManager) for one event type.
 */
public class PelrarenListener {
    public static final int PELRAREN_DLP = 1;
    public static final int PELRAREN_AUDIO = 2;
    public static final int PELRAREN_POWER = 3;
    public static final int PELRAREN_AUTO_FOCUS = 4;
    public static final int PELRAREN_FAN_TEMPERATURE = 5;

    private final int type;

    public PelrarenListener(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * This does nothing here, so a subclass that does not override it ignores every notification.
     */
    public void onCommonNotify(int what, String value) {
    }
}
