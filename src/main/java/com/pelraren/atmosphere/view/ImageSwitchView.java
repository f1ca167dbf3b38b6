/*
 * Full-screen guide that shows a list of drawables in turn, steps on each centre-key press and
 * hides itself after the last one. init loads guide1 and guide2, shows the first and takes focus
 * so key events reach it; isShow turns false once the view is gone.
 */
package com.pelraren.atmosphere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.pelraren.atmosphere.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSwitchView extends ImageView {
    private List<Integer> list = new ArrayList<>();
    private int index = 0;
    public  boolean       isShow = true;

    public ImageSwitchView(Context context) {
        super(context);
        init();
    }

    public ImageSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setClickable(true);

        addImage(R.drawable.guide1, false);
        addImage(R.drawable.guide2, true);
        setImageResource(list.get(0)); // 一开始就显示第一张图。

        requestFocus(); // 必须请求一次焦点，否则无法接收按键事件。
    }


    /**
     * When isAdd is false, the list is restarted with only source and index is rewound; when true,
     * source is appended. The displayed image is not changed here.
     */
    public void addImage(int source, boolean isAdd) {
        if (!isAdd) {
            index = 0;
            list.clear();
        }
        list.add(source);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            index++;
            // With two images, the first press moves index to 1 and shows guide2; the second moves
            // it to 2, which equals the size, so the view hides. Returning false there skips
            // super, and this view does not consume that final press.
            if (index >= list.size()) {
                isShow = false;
                setVisibility(GONE);
                return false;
            } else {
                setImageResource(list.get(index));
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
