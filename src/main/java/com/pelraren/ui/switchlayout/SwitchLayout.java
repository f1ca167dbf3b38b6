/*
 * A focusable row that shows one entry of a list between left and right arrows and steps through
 * it on D-pad keys or arrow clicks. The constructor inflates the row, reads styled attributes and
 * fills the list either from a string array or from a numeric range. Key and click handlers both
 * go through refreshView, which moves the shared index with wrap-around, updates the text and
 * notifies the OnSwitchListener. Two separate enable switches exist: setEnabled(boolean, boolean)
 * gates stepping through the Enabled flag, while setEnabled2 dims the views and turns off click
 * and focus.
 */
package com.pelraren.ui.switchlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelraren.ui.R;
import com.pelraren.ui.auto.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SwitchLayout extends LinearLayout implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {
    private TextView switch_tip;
    private TextView switch_substance;
    // 是否可使用
    private boolean Enabled = true;
    private ProgressBar progressBar;
    private ImageView turn_left, turn_right;
    /**
     * Entries shown one at a time; currrntIndex points into it and must stay within 0..size-1 for
     * refreshView to read it.
     */
    private List<String> substances = new ArrayList<>();
    private int currrntIndex = 0;

    private int range_min;
    private int range_max;

    /**
     * Sentinel for the rangemin attribute: when it is left at this value the constructor ignores
     * the range and uses a string array instead.
     */
    private final int Default_Range_min = -999;

    private OnSwitchListener onSwitchListener;

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        /**
         * Called with this view, the new index and the entry text after each step and after
         * setcurrentIndexWithListener.
         */
        public void onSwitch(View switchLayout, int id, String subStr);
    }

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 设置可获取焦点
        setFocusable(true);
        setClickable(true);
        // Attaches the inflated layout to this view, so the findViewById calls below look up its
        // children.
        LayoutInflater.from(context).inflate(R.layout.pelraren_switch_layout, this, true);

        switch_tip = (TextView) findViewById(R.id.switchLayout_tip);
        switch_substance = (TextView) findViewById(R.id.switchLayout_detailed);
        progressBar = (ProgressBar) findViewById(R.id.switchLayout_progressBar);

        turn_left = (ImageView) findViewById(R.id.switchLayout_turn_left);
        turn_right = (ImageView) findViewById(R.id.switchLayout_turn_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout, defStyle, 0);

        range_min = typedArray.getInt(R.styleable.SwitchLayout_substance_rangemin,Default_Range_min);
        range_max = typedArray.getInt(R.styleable.SwitchLayout_substance_rangemax,100);

        String tip = typedArray.getString(R.styleable.SwitchLayout_substance_tip);
        // Resource id of the fallback string array, defaulting to switchstatus when the attribute
        // is absent.
        int detailed = typedArray.getResourceId(R.styleable.SwitchLayout_substance_detailed, R.array.switchstatus);

        setTextColor(typedArray.getColor(R.styleable.SwitchLayout_substance_textcolor, Color.WHITE));
        // Text sizes are passed to setTextSize as SP. The dimension in pixels is divided by
        // the density value first.
        setTitleTipSize(typedArray.getDimension(R.styleable.SwitchLayout_substance_tipsize, getResources().getDimension(R.dimen.switchLayout_defaultTipSize)) / ScreenUtils.getDensity(getContext()));
        setSubstancesSize(typedArray.getDimension(R.styleable.SwitchLayout_substance_detailedsize, getResources().getDimension(R.dimen.switchLayout_defaultSubstanceSize)) / ScreenUtils.getDensity(getContext()));

        // The tip and detailed values were copied out above, so nothing reads the TypedArray after
        // it is recycled.
        typedArray.recycle();

        if (tip != null){
            setTitleTip(tip);
        }

        //如果没有设置范围或者范围不合理,使用字符串数组
        if (range_min == Default_Range_min || range_max - range_min <= 0){
            setSubstances(Arrays.asList(getResources().getStringArray(detailed)));
        }else {
            List<String> subStrings = new ArrayList<>();
            for (int i = range_min;i <= range_max;i ++){
                subStrings.add(""+i);
            }
            setSubstances(subStrings);
        }

        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        turn_left.setOnClickListener(this);
        turn_right.setOnClickListener(this);
    }

    /**
     * 是否可使用
     * @param enabled
     */
    public void setEnabled(boolean enabled,boolean isProgress) {
        // Only this flag gates refreshView; with isProgress true the progress bar is shown while
        // disabled and hidden (INVISIBLE, still taking space) while enabled.
        Enabled = enabled;
        turn_left.setEnabled(enabled);
        turn_right.setEnabled(enabled);
        if (isProgress){
            progressBar.setVisibility(enabled ? INVISIBLE : VISIBLE);
        }
    }
    /**
     * 设置字体颜色
     *
     */
    public void setTextColor(int color) {
        switch_tip.setTextColor(color);
        switch_substance.setTextColor(color);
    }

    /**
     * 设置标题Tip
     *
     */
    public void setTitleTip(String tipStr) {
        switch_tip.setText(tipStr);
    }

    /**
     * 设置标题Tip
     *
     */
    public void setTitleTip(int tipRes) {
        switch_tip.setText(tipRes);
    }

    /**
     * 设置Tip字体大小 --- SP
     *
     */
    public void setTitleTipSize(float tipSize) {
        switch_tip.setTextSize(tipSize);
    }


    /**
     * 设置状态列表
     *
     * @param subStrings
     */
    public void setSubstances(List<String> subStrings) {
        // subStrings needs at least one entry, because get(0) is read below. Entry 0 is shown, and
        // currrntIndex is left as it was unless it lies beyond the new list.
        substances.clear();
        substances.addAll(subStrings);
        if (currrntIndex >= substances.size()) {
            currrntIndex = 0;
        }
        switch_substance.setText(substances.get(0));
    }

    /**
     * 设置状态列表
     *
     * @param subStringsRes
     */
    public void setSubstances(int subStringsRes) {
        setSubstances(Arrays.asList(getResources().getStringArray(subStringsRes)));
    }

    public void setSubstancesWidth(int width){
        // Changes the existing params in place without calling setLayoutParams or requestLayout.
        switch_substance.getLayoutParams().width = width;
    }

    /**
     * 设置substances字体大小  ---SP
     *
     * @param subSize
     */
    public void setSubstancesSize(float subSize) {
        switch_substance.setTextSize(subSize);
    }

    /**
     * 设置substances缩放比例 layout_weight
     *
     *
     */
    public void setSubstancesWeight(float subSize) {
        // Replaces the text's params with wrap-content LinearLayout params carrying subSize as
        // weight, dropping any width set through setSubstancesWidth.
        switch_substance.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, subSize));
    }

    /**
     * 设置显示状态
     *
     * @param currentIndex
     */
    public void setcurrentIndex(int currentIndex){
        // Out-of-range or negative indices are ignored silently, and the listener is not called
        // here.
        if (substances.size() != 0 && currentIndex < substances.size() && currentIndex >= 0){
            currrntIndex = currentIndex;
            switch_substance.setText(substances.get(currrntIndex));
        }
    }

    /**
     * Same bounds check as setcurrentIndex, but also notifies the listener, even when the index is
     * unchanged.
     */
    public void setcurrentIndexWithListener(int currentIndex){
        if (substances.size() != 0 && currentIndex < substances.size() && currentIndex >= 0){
            currrntIndex = currentIndex;
            switch_substance.setText(substances.get(currrntIndex));
            if (onSwitchListener != null){
                onSwitchListener.onSwitch(SwitchLayout.this,currrntIndex,substances.get(currrntIndex));
            }
        }
    }

    public int getCurrrntIndex() {
        return currrntIndex;
    }

    //获取切换值
    public String getCurrrntSub() {
        // Reads the displayed text rather than substances, so it reflects whatever setText last
        // showed.
        return switch_substance.getText().toString();
    }

    //获取标题Tip
    public String getTitleTip() {
        return switch_tip.getText().toString();
    }

    /**
     * step is only ever +1 or -1. The equality checks below make the index wrap: stepping past the
     * last entry goes to 0, and before 0 goes to the last.
     */
    private void refreshView(int step,boolean fromKey){
        if (!Enabled){
            return;
        }
        // With 3 entries: index 2 plus 1 gives 3, which equals size and wraps to 0; index 0 minus
        // 1 gives -1 and wraps to 2.
        currrntIndex += step;
        if (currrntIndex == substances.size()) {
            currrntIndex = 0;
        } else if (currrntIndex == -1) {
            currrntIndex = substances.size() - 1;
        }
        switch_substance.setText(substances.get(currrntIndex));

        // Only key presses swap in the pressed arrow images; onKey restores the normal ones on
        // ACTION_UP.
        if (fromKey){
            if (step == -1){
                turn_left.setImageResource(R.drawable.switch_left_press);
            }else {
                turn_right.setImageResource(R.drawable.switch_right_press);
            }
        }
        if (onSwitchListener != null){
            onSwitchListener.onSwitch(SwitchLayout.this,currrntIndex,substances.get(currrntIndex));
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returns true only for handled key-down presses so the event is consumed; other keys and
        // all key-up events stay unconsumed and pass on.
        boolean isreturn = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Center behaves like right, stepping forward.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    isreturn = true;
                    refreshView(1,true);
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    isreturn = true;
                    refreshView(-1,true);
                    break;
            }

        }else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Any key release resets both arrows, whichever was pressed.
            turn_left.setImageResource(R.drawable.switch_left);
            turn_right.setImageResource(R.drawable.switch_right);
        }
        return isreturn;
    }

    @Override
    public void onClick(View view) {
        // Only the two arrow images have this as click listener, set in the constructor.
        int id = view.getId();
        if (id == R.id.switchLayout_turn_left) {
            refreshView(-1,false);
        } else if (id == R.id.switchLayout_turn_right) {
            refreshView(1,false);
        }
    }

    /**
     * Separate from Enabled: refreshView does not check this flag, it only mirrors the last
     * setEnabled2 call for getEnabled2Status.
     */
    private Boolean enableStatus = true;
    public void setEnabled2(boolean enableStatus){
        this.enableStatus = enableStatus;
        setClickable(enableStatus);
        setFocusable(enableStatus);
        // Disabled views are dimmed to half opacity, enabled ones drawn fully opaque.
        switch_tip.setAlpha(enableStatus? 1f:0.5f);
        switch_substance.setAlpha(enableStatus? 1f:0.5f);
        turn_left.setAlpha(enableStatus? 1f:0.5f);
        turn_right.setAlpha(!enableStatus? 0.5f:1f);
        turn_left.setEnabled(enableStatus);
        turn_right.setEnabled(enableStatus);

    }

    public Boolean getEnabled2Status(){
        return enableStatus;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Mirrors focus into the selected state of both texts, so state-based drawables or colors
        // for state_selected apply while the row is focused.
        if (hasFocus){
            switch_tip.setSelected(true);
            switch_substance.setSelected(true);
        }else {
            switch_tip.setSelected(false);
            switch_substance.setSelected(false);
        }
    }
}
