/*
 * Holds a dialog's style values and texts, and builds its body inside a ContainerView root.
 * PelrarenDialog calls setPelrarenDialog and then initContentLayout, which adds a vertical layout
 * to the root and applies width and height. Subclasses fill that layout in iniTitle, initContent
 * and initButtons. Style getters fall back to defaults while a field is unset: -1 for colors and
 * sizes, zero or less for width and height. Radius, width and height are also written to the root
 * once it exists. setButtonsClicks hooks each button to the listener and closes the dialog when
 * the listener returns true.
 */
package com.pelraren.ui.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelraren.ui.auto.AutoLinearLayout;
import com.pelraren.ui.view.container.ContainerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsDialogEffect {

    private List<String> mTitleTexts = new ArrayList<>();
    /**
     * -1 marks the value as unset. Because -1 is also the ARGB value 0xffffffff, passing that
     * color gives the default title color instead.
     */
    private int mTitleColor = -1;
    private int mTitleTextSize = -1;
    /**
     * Has no fallback and stays 0 until radius() is called. DefaultDialogEffect reads it when it
     * builds buttons, so set it before the button texts.
     */
    private int mRadius;
    private int mWidth;
    private int mHeight;
    private PelrarenDialog mPelrarenDialog;
    private ViewGroup mLayoutView;
    private ContainerView mRootView;
    private OnDialogClickListener mOnDialogClickListener;

    public abstract void iniTitle();

    /**
     * 初始化内容
     */
    public abstract void initContent();

    /**
     * 初始化 按钮
     */
    public abstract void initButtons();

    /**
     * 设置 dialog ，PelrarenDialog
     *
     * @param pelrarenDialog
     */
    public void setPelrarenDialog(PelrarenDialog pelrarenDialog) {
        mPelrarenDialog = pelrarenDialog;
    }

    public PelrarenDialog getPelrarenDialog() {
        return mPelrarenDialog;
    }

    /**
     * 初始化主题部分
     *
     * @param root
     */
    public void initContentLayout(ContainerView root) {
        // Kept so that later radius, width and height calls can write straight through to the
        // root.
        mRootView = root;
        AutoLinearLayout autoLinearLayout = new AutoLinearLayout(root.getContext());
        autoLinearLayout.setOrientation(LinearLayout.VERTICAL);
        this.mLayoutView = autoLinearLayout;
        // The root must already carry ContainerView.LayoutParams, since width() and height() cast
        // them. PelrarenDialog sets the content view before calling this.
        ContainerView.LayoutParams params = new ContainerView.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // The vertical layout fills the root, and it is what getLayoutView returns for subclasses
        // to add views to.
        root.addView(mLayoutView, params);
        // 设置基本值.
        width(getWidth());
        // Pushes the stored or default size into the root's params, so with nothing set the root
        // gets 670 wide (just above) and 471 high.
        height(getHeight());
    }

    /**
     * container View，用于设置 dialog宽度，圆角等.
     *
     * @return
     */
    public FrameLayout getRootView() {
        return mRootView;
    }

    /**
     * 设置主布局.
     *
     * @param layoutView
     * @return
     */
    public AbsDialogEffect setLayoutView(ViewGroup layoutView) {
        // The parameter is already a ViewGroup, so the check fails only for null, which is
        // ignored. The new layout is not added to the root; only the reference used by
        // getLayoutView changes.
        if (!(layoutView instanceof ViewGroup)) return this;
        this.mLayoutView = layoutView;
        return this;
    }

    /**
     * 获取主 布局。用于添加自己的布局.
     *
     * @return
     */
    public ViewGroup getLayoutView() {
        return mLayoutView;
    }

    public int getTitleColor() {
        // Example: with no titleColor call, the field is -1, so DEFAULT_TITLE_COLOR is returned.
        return mTitleColor == -1 ? DEFAULT_TITLE_COLOR : mTitleColor;
    }

    /**
     * 设置 title 的颜色.
     *
     * @param titleColor
     * @return
     */
    public AbsDialogEffect titleColor(int titleColor) {
        this.mTitleColor = titleColor;
        return this;
    }

    public int getTitleTextSize() {
        return mTitleTextSize == -1 ? DEFAULT_TITLE_TEXT_SIZE : mTitleTextSize;
    }

    /**
     * 设置 title 大小.
     *
     * @param titleTextSize
     * @return
     */
    public AbsDialogEffect titleTextSize(int titleTextSize) {
        this.mTitleTextSize = titleTextSize;
        return this;
    }

    private int mContentColor = -1, mContentTextSize = -1;

    public int getContentColor() {
        return mContentColor == -1 ? DEFAULT_CONTENT_COLOR : mContentColor;
    }

    /**
     * 设置内容颜色.
     *
     * @param contentColor
     * @return
     */
    public AbsDialogEffect contentColor(int contentColor) {
        this.mContentColor = contentColor;
        return this;
    }

    public int getContentTextSize() {
        return mContentTextSize == -1 ? DEFAULT_CONTENT_TEXT_SIZE : mContentTextSize;
    }

    /**
     * 设置内容大小.
     *
     * @param contentTextSize
     * @return
     */
    public AbsDialogEffect contentTextSize(int contentTextSize) {
        this.mContentTextSize = contentTextSize;
        return this;
    }

    private int mButtonsTextSize = -1, mButtonsColor = -1;

    public int getButtonsTextSize() {
        return mButtonsTextSize == -1 ? DEFAULT_BUTTONS_TEXT_SIZE : mButtonsTextSize;
    }

    /**
     * 设置按钮的字体大小.
     *
     * @param buttonsTextSize
     * @return
     */
    public AbsDialogEffect buttonsTextSize(int buttonsTextSize) {
        this.mButtonsTextSize = buttonsTextSize;
        return this;
    }

    public int getButtonsColor() {
        return mButtonsColor == -1 ? DEFAULT_BUTTONS_COLOR : mButtonsColor;
    }

    /**
     * 设置按钮颜色.
     *
     * @param buttonsColor
     * @return
     */
    public AbsDialogEffect buttonsColor(int buttonsColor) {
        this.mButtonsColor = buttonsColor;
        return this;
    }

    public int getRadius() {
        return mRadius;
    }

    /**
     * 设置弧度.
     *
     * @param radius
     * @return
     */
    public AbsDialogEffect radius(int radius) {
        // The radius is stored even before the root exists and is applied to the root only if it
        // has already been set.
        this.mRadius = radius;
        // 设置圆角.
        if (mRootView != null) {
            mRootView.setRoundValue(mRadius);
        }
        return this;
    }

    public int getWidth() {
        // Zero or less gives 670. So width(MATCH_PARENT) still sets -1 on the root's params, but
        // getWidth then reports 670.
        return mWidth <= 0 ? DEFAULT_WIDTH : mWidth;
    }

    /**
     * 设置宽度.
     *
     * @param width
     * @return
     */
    public AbsDialogEffect width(int width) {
        this.mWidth = width;
        if (mRootView != null) {
            // Needs the root's params to be ContainerView.LayoutParams. Other params would make
            // this cast throw.
            ContainerView.LayoutParams layoutParams = (ContainerView.LayoutParams) mRootView.getLayoutParams();
            layoutParams.width = mWidth;
            mRootView.setLayoutParams(layoutParams);
        }
        return this;
    }

    public int getHeight() {
        return mHeight <= 0 ? DEFAULT_HEIGHT : mHeight;
    }

    /**
     * 设置高度.
     *
     * @param height
     * @return
     */
    public AbsDialogEffect height(int height) {
        this.mHeight = height;
        if (mRootView != null) {
            ContainerView.LayoutParams layoutParams = (ContainerView.LayoutParams) mRootView.getLayoutParams();
            // Same write-through as width: the field is stored, then the root's params are updated
            // and set again to request a new layout.
            layoutParams.height = mHeight;
            mRootView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 默认值.
     */
    private static final int DEFAULT_WIDTH = 670;
    private static final int DEFAULT_HEIGHT = 471;
    private static final int DEFAULT_TITLE_COLOR = 0xff6b6b6b;
    private static final int DEFAULT_TITLE_TEXT_SIZE = 50;
    private static final int DEFAULT_CONTENT_COLOR = 0x8b535353;
    private static final int DEFAULT_CONTENT_TEXT_SIZE = 40;
    private static final int DEFAULT_BUTTONS_TEXT_SIZE = 40;
    private static final int DEFAULT_BUTTONS_COLOR = 0xffffffff;
    /**
     * Same values as the framework's MATCH_PARENT (-1) and WRAP_CONTENT (-2) layout constants.
     */
    protected static final int MATCH_PARENT = -1;
    protected static final int WRAP_CONTENT = -2;

    public AbsDialogEffect setButtonsClicks(ViewGroup buttonsLayout) {

        // Each child's index is captured and passed as position. It matches the child's order in
        // buttonsLayout at the time of this call.
        for (int i = 0; i < buttonsLayout.getChildCount(); i++) {
            final int index = i;
            buttonsLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so one set after the buttons were
                    // built still applies. With no listener set, the default returns true and the
                    // dialog closes.
                    if (getOnDialogClickListener().onButtonsClick(getPelrarenDialog(), v, index)) {
                        // 关闭 Dialog.
                        PelrarenDialog pelrarenDialog = getPelrarenDialog();
                        // Dismisses only when a dialog is attached and showing.
                        if (pelrarenDialog != null && pelrarenDialog.isShowing()) {
                            pelrarenDialog.dismiss();
                        }
                    }
                }
            });
        }

        return this;
    }

    /**
     * 设置标题.
     *
     * @param titles
     * @return
     */
    public AbsDialogEffect setTitleTexts(String... titles) {
        // Replaces the earlier titles rather than appending, and a call with no arguments clears
        // them.
        mTitleTexts.clear();
        for (int i = 0; i < titles.length; i++) {
            String s = titles[i];
            mTitleTexts.add(s);
        }
        return this;
    }

    public List<String> getTitleTexts() {
        // Returns the stored list itself, so any change to it changes the titles the effect holds.
        return mTitleTexts;
    }

    private List<String> mContentTexts = new ArrayList<>();

    /**
     * 设置提示内容.
     *
     * @param texts
     * @return
     */
    public AbsDialogEffect setContentTexts(String... texts) {
        mContentTexts.clear();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            mContentTexts.add(text);
        }
        return this;
    }

    public List<String> getContentTexts() {
        return mContentTexts;
    }

    private List<String> mButtonsTexts = new ArrayList<>();

    /**
     * 设置按钮显示的文本.
     *
     * @param texts
     * @return
     */
    public AbsDialogEffect setButtonsTexts(String... texts) {
        mButtonsTexts.clear();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            mButtonsTexts.add(text);
        }
        return this;
    }

    public List<String> getButtonsTexts() {
        return mButtonsTexts;
    }

    /**
     * 设置按钮监听事件.
     *
     * @param dialogClickListener
     * @return
     */
    public AbsDialogEffect setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.mOnDialogClickListener = dialogClickListener;
        return this;
    }

    public OnDialogClickListener getOnDialogClickListener() {
        if (mOnDialogClickListener == null) {
            // A new listener that always returns true is created on each call while none is set.
            return new OnDialogClickListener() {
                @Override
                public boolean onButtonsClick(PelrarenDialog dialog, View view, int position) {
                    // Dialog，是否关闭.
                    return true;
                }
            };
        }
        return mOnDialogClickListener;
    }

    public static interface OnDialogClickListener {
        /**
         * 点击按钮事件.
         *
         * @param pelrarenDialog
         * @param view
         * @param position
         * @return Dialog，是否关闭.
         */
        public boolean onButtonsClick(PelrarenDialog pelrarenDialog, View view, int position);
    }
}
