package com.pelraren.inuiserver.utils;

/**
 * Creates its value on first get() and keeps it until reset(). A null from create() is not kept,
 * so the next get() tries again.
 * @hide
 */
public abstract class Singleton<T> {

    private T mInstance;

    protected abstract T create();

    public final synchronized T get() {
        if (mInstance == null) {
            mInstance = create();
        }
        return mInstance;
    }

    public final synchronized void reset() {
        mInstance = null;
    }
}
