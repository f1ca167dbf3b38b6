/*
 * Builds a white dialog body with a title, a thin divider, a content text that takes up the spare
 * height, and a row of buttons, and runs AutoUtils.auto on the views. The text setters store the
 * texts through the base class and then push them into these views, so they need initContentLayout
 * to have created the views first. The buttons are rebuilt on each setButtonsTexts call, and each
 * gets a rounded background that changes with its state, a click handler and its text.
 */
package com.pelraren.ui.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraren.common.common.AutoUtils;
import com.pelraren.ui.view.container.ContainerView;

import java.util.List;

/**
 * PelrarenDialog实现样式
 */

public class DefaultDialogEffect extends AbsDialogEffect {

    /**
     * Button background colors for the pressed, focused and normal states, used in that order by
     * getRadiusButton.
     */
    private static final int BUTTON_COLOR_PRESSED = 0xff0099cc;
    private static final int BUTTON_COLOR_FOCUSED = 0xff33b5e5;
    private static final int BUTTON_COLOR_NORMAL = 0xff434343;
    private TextView mTitleTv;
    private TextView mContentTv;
    private LinearLayout mBtnLayout;

    @Override
    public void initContentLayout(ContainerView root) {
        // The base class must run first, because it creates the layout view that the three init
        // methods add to.
        super.initContentLayout(root);
        root.setBackgroundColor(Color.WHITE);
        AutoUtils.auto(root);
        // This call order gives the vertical order: title, then divider and content, then the
        // button row.
        iniTitle();
        initContent();
        initButtons();
    }

    /**
     * 初始化 title
     */
    @Override
    public void iniTitle() {
        mTitleTv = new TextView(getLayoutView().getContext());
        mTitleTv.setLineSpacing(0, 1.3f);
        // The size is in raw pixels, so the default of 50 means 50 px.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleTextSize());
        mTitleTv.setTextColor(getTitleColor());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        layoutParams.topMargin = 40;
        layoutParams.leftMargin = 40;
        layoutParams.bottomMargin = 10;
        getLayoutView().addView(mTitleTv, layoutParams);
        AutoUtils.auto(mTitleTv);
    }

    @Override
    public void initContent() {
        // 标题下面的分割线.
        ImageView titlePartingIv = new ImageView(getLayoutView().getContext());
        titlePartingIv.setBackgroundColor(getTitleColor());
        titlePartingIv.setAlpha(0.2f);
        // The divider is 1 px high, in the title color at 20% alpha, inset 40 px on each side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MATCH_PARENT, 1);
        lp.setMargins(40, 0, 40, 0);
        getLayoutView().addView(titlePartingIv, lp);
        AutoUtils.auto(titlePartingIv);

        AutoUtils.auto(titlePartingIv);

        // 内容.
        mContentTv = new TextView(getLayoutView().getContext());
        mContentTv.setLineSpacing(0, 1.3f);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContentTextSize());
        mContentTv.setTextColor(getContentColor());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // A weight of 1 gives the content all spare height in the fixed-height root, which pushes
        // the button row to the bottom.
        layoutParams.weight = 1;
        layoutParams.topMargin = 20;
        layoutParams.leftMargin = 40;
        getLayoutView().addView(mContentTv, layoutParams);
        AutoUtils.auto(mContentTv);
    }

    @Override
    public void initButtons() {

        // The default horizontal orientation puts the buttons side by side.
        mBtnLayout = new LinearLayout(getLayoutView().getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        getLayoutView().addView(mBtnLayout, layoutParams);
    }

    @Override
    public AbsDialogEffect setTitleTexts(String... titles) {
        super.setTitleTexts(titles);

        // 设置标题.
        List<String> arrays = getTitleTexts();
        // Only the first title is shown; any extra titles are stored but not displayed.
        if (arrays.size() > 0) mTitleTv.setText(arrays.get(0));

        return this;
    }

    @Override
    public AbsDialogEffect setContentTexts(String... texts) {
        super.setContentTexts(texts);
        // 设置内容.
        List<String> arrays = getContentTexts();
        // Only the first content text is shown, and an empty call leaves the old text in place.
        if (arrays.size() > 0) mContentTv.setText(arrays.get(0));

        return this;
    }

    @Override
    public AbsDialogEffect setButtonsTexts(String... texts) {
        super.setButtonsTexts(texts);
        // Old buttons are removed so that repeated calls do not stack rows.
        mBtnLayout.removeAllViews();
        List<String> buttonsTexts = getButtonsTexts();
        for (int i = 0; i < buttonsTexts.size(); i++) {
            // RoundRectShape takes radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so only the bottom-left corner of each button is rounded. For example,
            // with radius(20) that corner gets a 20 px radius.
            Button button = getRadiusButton(
                    new float[]{0, 0, 0, 0, 0, 0, getRadius(), getRadius()});
            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            // All buttons have the same weight, so the row is split into equal widths.
            lpl.weight = 1;
            button.setPadding(0, 30, 0, 30);
            mBtnLayout.addView(button, lpl);
            AutoUtils.auto(button);
        }
        // Clicks are hooked up before the texts are set, and each button's position is its index
        // in the row.
        setButtonsClicks(mBtnLayout);
        setButtonsValues(mBtnLayout);

        return this;
    }

    private void setButtonsValues(ViewGroup buttonsLayout) {
        // 设置按钮的文本.
        List<String> textArrays = getButtonsTexts();
        for (int i = 0; i < buttonsLayout.getChildCount(); i++) {
            Button button = (Button) buttonsLayout.getChildAt(i);
            // Joining with "" turns a null text into the word "null".
            if (textArrays.size() > i) button.setText("" + textArrays.get(i));
        }
    }

    /**
     * 获取带圆角的按钮.
     *
     * @param radius
     * @return
     */
    private Button getRadiusButton(float[] radius) {
        Button button = new Button(getLayoutView().getContext());
        // 设置字体颜色和大小.
        button.setTextColor(getButtonsColor());
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getButtonsTextSize());

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches. The empty state set matches
        // everything, so it must be added last.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                getRectShape(radius, BUTTON_COLOR_PRESSED));

        stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                getRectShape(radius, BUTTON_COLOR_FOCUSED));

        stateListDrawable.addState(new int[]{},
                getRectShape(radius, BUTTON_COLOR_NORMAL));

        button.setBackground(stateListDrawable);
        return button;
    }

    private ShapeDrawable getRectShape(float[] radius, int color) {
        // With no inset and no inner radii, the shape is a filled rounded rectangle.
        RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }
}
