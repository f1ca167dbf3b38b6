/*
 * A Dialog whose body is built by an AbsDialogEffect. On construction it takes the effect from
 * PelrarenUI, sets a new ContainerView with wrap-content params as its content view, and has the
 * effect lay out inside it. The text and listener setters pass straight to the current effect, so
 * each one acts on the views that effect built.
 */
package com.pelraren.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.pelraren.ui.R;
import com.pelraren.ui.core.PelrarenUI;
import com.pelraren.ui.view.container.ContainerView;

/**
 * 一个可修改样式的Dialog
 */

public class PelrarenDialog extends Dialog {

    private AbsDialogEffect mDialogEffect;

    public PelrarenDialog(Context context) {
        // Uses the library's NobackDialog theme when no theme is given.
        this(context, R.style.NobackDialog);
    }

    public PelrarenDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setDialogEffect(PelrarenUI.getInstance().dialogEffect());
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 创建 containerView.
     *
     * @return
     */
    private ContainerView createContainerView() {
        ContainerView containerView = new ContainerView(getContext());
        // 去掉倒影.
        containerView.setReflectSpacingValue(0);
        containerView.setReflectValue(0);
        return containerView;
    }

    /**
     * 获取 Dialog统一样式.
     * @return
     */
    public AbsDialogEffect getDialogEffect() {
        return mDialogEffect;
    }

    /**
     * 设置 Dialog统一样式.
     *
     * @param pelrarenDialogStyle
     * @return
     */
    public PelrarenDialog setDialogEffect(AbsDialogEffect pelrarenDialogStyle) {
        this.mDialogEffect = pelrarenDialogStyle;
        // Links the effect back to this dialog so that its button clicks can dismiss it.
        if (mDialogEffect != null) this.mDialogEffect.setPelrarenDialog(this);
        // dialog 非全屏.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // 设置容器.
        ContainerView containerView = createContainerView();
        // Each call makes a new container and replaces the content view. Switching the effect
        // drops the earlier views, so texts and buttons must be set again afterwards.
        setContentView(containerView, layoutParams);

        // 初始化Dialog的布局.
        this.mDialogEffect.initContentLayout(containerView);

        return this;
    }

    public PelrarenDialog setOnDialogClickListener(AbsDialogEffect.OnDialogClickListener dialogClickListener) {
        mDialogEffect.setOnDialogClickListener(dialogClickListener);
        return this;
    }

    /**
     * 设置dialog 按钮的文本.
     *
     * @param texts
     * @return
     */
    public PelrarenDialog setButtonsTexts(String... texts) {
        // DefaultDialogEffect rebuilds the whole button row here, using the radius the effect
        // holds at this moment.
        mDialogEffect.setButtonsTexts(texts);
        return this;
    }

    /**
     * 设置标题.
     *
     * @param titles
     * @return
     */
    public PelrarenDialog setTitleTexts(String... titles) {
        mDialogEffect.setTitleTexts(titles);
        return this;
    }

    public PelrarenDialog setContentTexts(String... texts) {
        mDialogEffect.setContentTexts(texts);
        return this;
    }
}
