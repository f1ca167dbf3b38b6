/*
 * Plays a frame animation on an ImageView by posting a looping Handler message that shows the next
 * drawable id from a list every delayTime milliseconds. The list comes from setLoadImageRes or, by
 * default, is rebuilt from numbered drawable names each time load runs. load starts or restarts
 * the loop and release stops it. The view is held weakly, so the loop ends once the view is
 * collected. The Handler binds to the Looper of the thread that builds the manager, so that thread
 * needs a Looper.
 */
package com.pelraren.common.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PelrarenLoaddingManager {


    private static final int WHAT_DELAY = 100;
    private List<Integer> mList = new ArrayList<>();
    private WeakReference<ImageView> mViewWeakReference;
    private int mCurrentPostion;
    //设置切换频率
    private static final int TIME_DELAY = 40;
    /**
     * Milliseconds between frames; the default of 40 gives 25 frames per second.
     */
    private int delayTime=TIME_DELAY;
    //默认使用自带图片，通过变量决定是否使用App本身的图片
    private boolean useDefaultImg=true;

    public void setLoadImageRes(List<Integer> res) {
        // Clearing the flag stops a later load from replacing this list, and addAll copies the
        // ids, so later changes to the caller's list do not show.
        useDefaultImg=false;
        this.mList.clear();
        this.mList.addAll(res);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void useDefaultImg(Context context) {
        useDefaultImg=true;
        this.mList.clear();
        int loadImageSize = 34;
        for (int position = 0; position < loadImageSize; position++) {
            // The prefix pads the index to five digits: position 3 gives "jiazai_00003" and
            // position 12 gives "jiazai_00012", covering 0 to 33.
            String fileName = position < 10 ? "jiazai_0000" : "jiazai_000";
            int resId = context.getResources().getIdentifier(fileName + position, "drawable",
                    context.getPackageName());
            this.mList.add(resId);
        }
    }

    public void load(Context context, ImageView imageView) {
        if (useDefaultImg){
            useDefaultImg(context);
        }
        // mCurrentPostion is not reset, so a restart resumes from the last frame shown.
        mViewWeakReference = new WeakReference<>(imageView);
        // Removing pending messages first keeps a second load from running two loops at double
        // speed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(WHAT_DELAY);
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mViewWeakReference != null) {
                ImageView imageView = mViewWeakReference.get();
                // If the view is gone or the list is empty, no next message is posted, so the loop
                // stops until load is called again.
                if (imageView != null && !mList.isEmpty()) {
                    // This guards against a shorter list set through setLoadImageRes between
                    // frames.
                    if (mCurrentPostion >= mList.size()) {
                        mCurrentPostion = 0;
                    }
                    imageView.setImageResource(mList.get(mCurrentPostion));
                    mCurrentPostion++;
                    // With 34 frames, the index wraps from 33 back to 0, so one cycle takes 34 ×
                    // 40 = 1360 ms.
                    if (mCurrentPostion >= mList.size()) {
                        mCurrentPostion = 0;
                    }
                    mHandler.sendEmptyMessageDelayed(WHAT_DELAY, delayTime);
                }
            }
            return false;
        }
    });

}
