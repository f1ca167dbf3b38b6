/*
 * A clickable, focusable row that inflates a fixed layout into itself and exposes setters for its
 * label text and trailing icon.
 */
package com.pelraren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraren.ui.R;

public class DialogItemLayout extends LinearLayout {

    private TextView dialog_tip_name;
    private ImageView dialog_end_button;
    public DialogItemLayout(Context context) {
        this(context,null);
    }

    public DialogItemLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DialogItemLayout(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focusable as well as clickable, so the row can take key focus as well as touch.
        setFocusable(true);
        setClickable(true);
        // Attaching to this puts the inflated children inside the row, so inflation must run
        // before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.pelraren_dialog_item_layout,this,true);
        dialog_tip_name = findViewById(R.id.dialog_tip_name);
        dialog_end_button = findViewById(R.id.dialog_end_button);

    }

    public void setTipName(String tipName){
        dialog_tip_name.setText(tipName);
    }

    public void setIcon(int icon){
        dialog_end_button.setImageResource(icon);
    }
    public String getTipName(){
        return (String) dialog_tip_name.getText();
    }
}
