/*
 * Singleton that shows one of three tip layouts as a custom toast at the bottom and keeps it on
 * screen during a countdown. showTipInType chooses the layout. showTipToast builds the toast,
 * tries to set its window animation through reflection, and starts the countdown. The Handler
 * shows the toast again once a second while counting arg1 down, and cancels it when the count
 * drops below zero; cancle stops it early.
 */
package com.pelraren.atmosphere.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelraren.atmosphere.R;
import com.pelraren.common.common.AutoUtils;

import java.lang.reflect.Field;

public class MyCustomToast {
    public static final int TYPE_LEARN = 0;
    public static final int TYPE_DOWNLOADING = 1;
    public static final int TYPE_NO_WIFI = 2;

    /**
     * Starting count: counts 5 down to 0 are each shown one second apart, and -1 cancels, so a tip
     * lasts about six seconds.
     */
    private static final int TIME_DEFAULT = 5;
    /**
     * Tags countdown messages so that a new tip can drop the pending chain with removeMessages.
     */
    private static final int WHAT_DELAY = 0x64;

    private static MyCustomToast mCustomToast;
    private Toast mToast;
    private int countDown = 0;

    /**
     * Built without a Looper argument, so it uses the Looper of the thread that first calls
     * getInstance; that thread must have one.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (mToast != null) {
                if (message.arg1 < 0) {
                    // Ending this way cancels the toast but leaves mToast set, so isToastShowing
                    // stays true and countDown stays 0 until cancle is called.
                    mToast.cancel();
                } else {
                    // Each tick shows the toast again and queues the next, lower count one second
                    // later; countDown records the count just handled.
                    mToast.show();
                    Message newMessage = mHandler.obtainMessage();
                    newMessage.arg1 = message.arg1 - 1;
                    newMessage.what = WHAT_DELAY;
                    mHandler.sendMessageDelayed(newMessage, 1000);
                    countDown = message.arg1;
                }
            }
            return false;
        }
    });

    private MyCustomToast() {
    }

    public boolean isToastShowing() {
        return mToast != null;
    }

    public int getCountDown() {
        return countDown;
    }

    public static MyCustomToast getInstance() {
        if (mCustomToast == null) {
            mCustomToast = new MyCustomToast();
        }
        return mCustomToast;
    }

    public void showTipInType(Context context, int type) {
        // The initial value also serves as the fallback: an unknown type shows the learn tip.
        int res = R.layout.dialog_tip_learn;
        switch (type) {
            case TYPE_LEARN:
                res = R.layout.dialog_tip_learn;
                break;
            case TYPE_DOWNLOADING:
                res = R.layout.dialog_tip_downloading;
                break;
            case TYPE_NO_WIFI:
                res = R.layout.dialog_tip_no_wifi;
                break;
            default:
        }
        showTipToast(context, res);
    }

    private void showTipToast(Context context, int res) {
        // setView replaces the empty text with the inflated layout.
        mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        View v = LayoutInflater.from(context).inflate(res, null);
        AutoUtils.auto(v);
        mToast.setView(v);
        mToast.setGravity(Gravity.BOTTOM, 0, 0);
        try {
            // 通过反射取得Toast内部的mTN
            Field fListener = mToast.getClass().getDeclaredField("mTN");
            fListener.setAccessible(true);
            Object tn = fListener.get(mToast);
            // 取得mTN内的mParams
            Field fParams = tn.getClass().getDeclaredField("mParams");
            fParams.setAccessible(true);
            WindowManager.LayoutParams params =
                    (WindowManager.LayoutParams) fParams.get(tn);
            // 设置Toast的窗口动画
            params.windowAnimations = R.style.AnimDialogTip;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mToast.show();

        // Dropping pending ticks first restarts the count at TIME_DEFAULT instead of running two
        // countdowns.
        mHandler.removeMessages(WHAT_DELAY);
        Message message = mHandler.obtainMessage();
        message.arg1 = TIME_DEFAULT;
        message.what = WHAT_DELAY;
        mHandler.sendMessage(message);
    }

    public void cancle() {
        if (mToast != null) {
            mToast.cancel();
            // Removing all messages ends the countdown, and nulling mToast makes isToastShowing
            // false.
            mHandler.removeCallbacksAndMessages(null);
            mToast = null;
        }
    }

}
