/*
 * Shows a modal loading dialog with a title and a progress bar, and can switch into a failure
 * state. A Handler message WHAT_DELAY, posted with a delay by show(true) or showFail(..., true),
 * cancels the dialog if it is still showing. dismiss() and cancel() clear pending messages so an
 * old timeout cannot close a later showing. showFail hides the progress bar, and show() makes it
 * visible again.
 */
package com.pelraren.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelraren.common.R;
import com.pelraren.common.common.AutoUtils;
import com.pelraren.common.common.KLog;

public class WaittingDialog extends Dialog {
    private static final int WHAT_DELAY = 100;
    private TextView txt_title;
    private ProgressBar progressBar;
    private LinearLayout lLayout_bg;

    /**
     * The Handler is built without a Looper argument, so it binds to the looper of the thread that
     * constructs the dialog, and the delayed cancel runs on that thread. Any exception thrown by
     * cancel() here is swallowed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == WHAT_DELAY) {
                if (isShowing()) {
                    try {
                        cancel();
                    } catch (Exception e) {
                    }
                }
            }
            return false;
        }
    });

    public WaittingDialog(Context context) {
        super(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_alertdialog, null);
        lLayout_bg = (LinearLayout) v.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) v.findViewById(R.id.dialog_title);
        progressBar = (ProgressBar) v.findViewById(R.id.dialog_pb);
        progressBar.setIndeterminate(true);

        AutoUtils.auto(v);

        setContentView(v);
        // The background gets an explicit width from AutoUtils.getDisplayWidthValue(600) and a
        // wrap-content height, after the view has been set as content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                AutoUtils.getDisplayWidthValue(600), LinearLayout.LayoutParams.WRAP_CONTENT));
        txt_title.setText(context.getString(R.string.progress_wait_loading));
    }

    @Override
    public void setTitle(CharSequence title) {
        txt_title.setText(title);
    }

    public void setProgess(int progress) {
        // Only a value of 0 switches the bar out of indeterminate mode and gives it a range of 0
        // to 100. Calling first with, say, 40 leaves the bar indeterminate, so progress reports
        // must start at 0.
        if (0 == progress) {
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
        }

        progressBar.setProgress(progress);
    }

    @Override
    public void setTitle(int titleId) {
        txt_title.setText(titleId);
    }
    public void showFail(Throwable throwable){
        showFail(throwable, false);
    }

    public void showFail(Throwable throwable,boolean autoHide){
        Log.e("Err","throwable = "+throwable);

        progressBar.setVisibility(View.INVISIBLE);

        // With auto-hide, the dialog cancels after 1500 ms and any back-key listener set by an
        // earlier call is removed. Without it, Back tries to finish the Activity behind the
        // dialog's context, then cancels the dialog and consumes the key.
        if(autoHide){
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY, 1500);
            setOnKeyListener(null);
        }else{
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        try {
                            ((Activity) ((ContextWrapper) WaittingDialog.this.getContext()).getBaseContext()).finish();
                        }catch (Exception e){
                        }
                        cancel();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void show() {
        progressBar.setVisibility(View.VISIBLE);
        super.show();
    }

    /**
     * Fail mode arms a 5000 ms auto-cancel before the dialog is shown.
     */
    public void show(boolean useFailMode){
        if(useFailMode){
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY, 5000);
        }
        show();
    }

    @Override
    public void dismiss() {
        mHandler.removeMessages(WHAT_DELAY);
        super.dismiss();
    }

    @Override
    public void cancel() {
        // Unlike dismiss(), which removes only the timeout message, cancel clears every callback
        // and message on the handler.
        mHandler.removeCallbacksAndMessages(null);
        super.cancel();
        KLog.e("Err","cancel: ");
    }
}
