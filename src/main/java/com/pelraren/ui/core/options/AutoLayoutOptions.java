/*
 * Holds the design screen size used for adaptation, with fluent setters that store any value and
 * getters that replace zero or negative values by the defaults.
 */
package com.pelraren.ui.core.options;

public class AutoLayoutOptions {
    private final static int DEFAULT_DESIGN_WIDTH = 1920;
    private final static int DEFAULT_DESIGN_HEIGHT = 1080;

    private int mDesignWidth;
    private int mDesignHeight;

    public int getDesignWidth() {
        // An unset field is 0, so both designWidth(-5) and no call at all read back as 1920.
        return mDesignWidth <= 0 ? DEFAULT_DESIGN_WIDTH : mDesignWidth;
    }

    /**
     * 设置适配的设计宽度
     *
     * @param designWidth 设计宽度,不大于0时使用默认值
     * @return 当前配置
     */
    public AutoLayoutOptions designWidth(int designWidth) {
        this.mDesignWidth = designWidth;
        return this;
    }

    public int getDesignHeight() {
        return mDesignHeight <= 0 ? DEFAULT_DESIGN_HEIGHT : mDesignHeight;
    }

    /**
     * 设置适配的设计高度
     *
     * @param designHeight 设计高度,不大于0时使用默认值
     * @return 当前配置
     */
    public AutoLayoutOptions designHeight(int designHeight) {
        this.mDesignHeight = designHeight;
        return this;
    }
}
