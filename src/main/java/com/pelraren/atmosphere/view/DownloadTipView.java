/*
 * Small tip bar that inflates view_tip_downloading into itself and has one setter that writes
 * progress text into that layout's TextView.
 */
package com.pelraren.atmosphere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraren.atmosphere.R;
import com.pelraren.common.common.AutoUtils;

public class DownloadTipView extends LinearLayout {

    private TextView textView;

    public DownloadTipView(Context context) {
        super(context);
        init();
    }

    public DownloadTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. Inflating with this as root adds the layout's views as
     * children here. The layout must contain a TextView with id text, or setLoadingProgress
     * throws.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tip_downloading, this);

        textView = findViewById(R.id.text);
        AutoUtils.auto(this);
    }

    public void setLoadingProgress(String info) {
        textView.setText(info);
    }


}
