/*
 * Shows a playlist of atmosphere entries full-screen, either as a still image loaded through Glide
 * or as a muted, looping ExoPlayer video with an optional second looping audio player. Every
 * switch goes through startToPlay. An opaque mask fades in first. An image is requested when that
 * fade starts, and a video is prepared when it ends. The mask fades out again once Glide delivers
 * the image, or once a player reaches STATE_READY and calls endAnim. The public mIsRuningAnim flag
 * makes playPreVideo and playNextVideo ignore calls while a switch is in flight. It is cleared
 * when the fade-out ends, on errors, or by the five-second timer from delayReset. The video
 * player's position changes and errors are pushed to PlayStateManger, with which this view
 * registers as an OnGetPlayStateListener.
 */
package com.pelraren.atmosphere.util.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelraren.atmosphere.R;
import com.pelraren.atmosphere.manager.communication.PlayStateInfo;
import com.pelraren.atmosphere.manager.communication.PlayStateManger;
import com.pelraren.atmosphere.model.PlayInfo;
import com.pelraren.atmosphere.receiver.listener.OnGetPlayStateListener;
import com.pelraren.atmosphere.util.AtmosphereUtils;
import com.pelraren.atmosphere.util.RxUtilsKt;
import com.pelraren.atmosphere.view.TextAnimView;
import com.pelraren.common.GlideApp;
import com.pelraren.common.common.DeviceUtils;
import com.pelraren.common.common.KLog;
import com.pelraren.common.common.ScreenUtils;
import com.pelraren.common.common.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArtModeVideoView extends FrameLayout implements OnGetPlayStateListener {
    private static final String TAG = "ArtModeVideoView";
    private Context context;
    private List<PlayInfo> playList = new ArrayList<>();
    private int currentPlayIndex = 0;
    /**
     * True until the first video fade-out finishes. endAnim then waits 500 ms instead of 250 ms,
     * and setPlayListToPlay sets it back to true.
     */
    private boolean mFirstEnter = true;
    public boolean mIsRuningAnim = false;
    /**
     * False only while an endAnim fade-out is running, so repeated STATE_READY callbacks from
     * either looping player do not start another fade on top of it.
     */
    private boolean mEndAnimFinish = true;
    private PlayerView mPlayerView; //视频播放器
    private View mMaskView;//蒙层
    private SimpleExoPlayer mExoPlayer;
    private ExoPlayer mExoAudioPlayer;
    /**
     * Holds the mask fade-in of the current switch. startToPlay sets it before loadImage or its
     * own listener use it, and the listeners set it back to null.
     */
    private ViewPropertyAnimator viewPropertyAnimator;
    private VideoPlayListener listener;
    private PlayStateInfo mPlayStateInfo = new PlayStateInfo();
    private PlayInfo curPlayInfo = new PlayInfo();
    private ImageView videoImage;
    /**
     * Entry most recently started. startToPlay returns early when the next entry has the same
     * atmosphereId, and release and destroy clear it so the same entry can start again.
     */
    private PlayInfo lastPlayInfo;
    private TextAnimView textAnim;
    private Disposable disposable = null;
    /**
     * Set by release and cleared by startToPlay. It makes playVideo(PlayInfo) return early, so a
     * fade that ends after release does not recreate the players.
     */
    private boolean isRelease =false;
    private boolean lastPositionIsVideo;

    public ArtModeVideoView(Context context) {
        this(context, null);
    }

    public ArtModeVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArtModeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d(TAG, "==========init");
        this.context = context;
        // The layout variant is chosen by DeviceUtils.isAndroid0(). Both variants must provide the
        // ids that initView looks up.
        LayoutInflater.from(context).inflate(DeviceUtils.isAndroid0() ? R.layout.view_video : R.layout.view_video_texture, this);
        initView(getRootView());
    }

    /**
     * Creates each player only when its field is null, so calling this after release or destroy
     * builds fresh players. Both loop their single item until the next switch stops them.
     */
    private void initPlayer() {
        if (mExoAudioPlayer == null) {
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            mExoAudioPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
            mExoAudioPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_READY) {
                        endAnim();
                    }
                    KLog.e("Err", "onPlayerStateChanged: " + playbackState + "," + playWhenReady);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    KLog.e("Err", "ExoPlaybackException: " + error);
                    mIsRuningAnim = false;
                }

            });
            // The video player is attached to mPlayerView after this one, so when both are created
            // in one call the view ends up rendering mExoPlayer.
            mPlayerView.setPlayer(mExoAudioPlayer);
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            mExoAudioPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        }

        if (mExoPlayer == null) {
            // Registration happens together with creating the video player, and release undoes it,
            // which keeps the add and remove calls paired.
            PlayStateManger.INSTANCE.addGetPlayStateListener(this);
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            mExoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
            // The video starts muted. endAnim raises the volume when the mask starts to fade out,
            // so the sound arrives together with the picture.
            mExoPlayer.setVolume(0.0f);
            mExoPlayer.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_READY) {
                        endAnim();
                    }
                    KLog.d(TAG, "onPlayerStateChanged: " + playbackState + ",playWhenReady=" + playWhenReady);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    mIsRuningAnim = false;
                    mPlayStateInfo.setPlayState(4);
                    PlayStateManger.INSTANCE.updatePlayState(mPlayStateInfo);
                    KLog.d(TAG, "ExoPlaybackException: " + error);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    KLog.d(TAG, "onPositionDiscontinuity: " + reason);
                    mPlayStateInfo.setPlayState(3);
                    if (mExoPlayer != null) {
                        // getDuration is in milliseconds and is reported in whole seconds, so
                        // 12500 ms becomes 12.
                        mPlayStateInfo.setReportLastVideoLength(mExoPlayer.getDuration() / 1000);
                    }
                    PlayStateManger.INSTANCE.updatePlayState(mPlayStateInfo);
                }

            });
            mPlayerView.setPlayer(mExoPlayer);
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
    }

    /**
     * Replaces the list and starts the entry at currentPlayIndex with a zero-length fade-in. An
     * empty list is stored but nothing plays. An out-of-range index yields null from getPlayInfo,
     * so nothing starts.
     */
    public void setPlayListToPlay(List<PlayInfo> list) {
        KLog.d(TAG, "setPlayListToPlay: " + list);
        this.playList = list;
        if (this.playList.size() < 1) {
            return;
        }
        mFirstEnter = true;
        PlayInfo info = getPlayInfo(currentPlayIndex);
        if (info != null) {
            startToPlay(info, true);
        }
    }

    /**
     * Stores the list without starting anything. playNextVideo and playPreVideo then navigate it.
     */
    public void setPlayList(List<PlayInfo> list) {
        KLog.d(TAG, "setPlayList: " + list);
        this.playList = list;
    }

    public List<PlayInfo> getPlayList() {
        return playList;
    }

    public void setCurrentPlayIndex(int index) {
        KLog.d(TAG, "setCurrentPlayIndex: " + index);
        // Negative values are clamped to 0. The upper bound is not checked here: getPlayInfo
        // returns null for an index that is too large, and then nothing plays.
        currentPlayIndex = index < 0 ? 0 : index;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.listener = videoPlayListener;
    }

    private void initView(View view) {
        videoImage = view.findViewById(R.id.video_image);
        mMaskView = view.findViewById(R.id.anim_mask);
        mPlayerView = view.findViewById(R.id.video_player);
        textAnim = findViewById(R.id.anim_text);
    }

    public void showMask() {
        // Makes the mask opaque at once. It stays that way until the next endAnim or image
        // fade-out.
        mMaskView.setAlpha(1);
    }

    /**
     * Unlike destroy, this keeps mPlayerView so the players can be rebuilt later. It also
     * unregisters from PlayStateManger and sets isRelease.
     */
    public void release() {
        KLog.d(TAG, "release player");
        try {
            isRelease =true;
            lastPlayInfo = null;
            if (mPlayerView != null) {
                mPlayerView.onPause();
            }
            if (mExoPlayer != null) {
                mExoPlayer.stop();
                mExoPlayer.release();
                mExoPlayer = null;
            }
            if (mExoAudioPlayer != null) {
                mExoAudioPlayer.stop();
                mExoAudioPlayer.release();
                mExoAudioPlayer = null;
            }
            PlayStateManger.INSTANCE.removeGetPlayStateListener(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        KLog.d(TAG, "destroy player");
        try {
            lastPlayInfo = null;
            if (mExoPlayer != null) {
                mExoPlayer.stop();
                mExoPlayer.release();
                mExoPlayer = null;
            }
            if (mExoAudioPlayer != null) {
                mExoAudioPlayer.stop();
                mExoAudioPlayer.release();
                mExoAudioPlayer = null;
            }
            if (mPlayerView != null) {
                mPlayerView.onPause();
                // Besides releasing both players, this detaches the player view's children and
                // drops the reference to mPlayerView.
                mPlayerView.removeAllViews();
                mPlayerView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public PlayStateInfo getPlayState() {
        // Reports on the video player only. That field is null after release or destroy.
        return AtmosphereUtils.INSTANCE.getPlayStateInfo(mExoPlayer);
    }

    public void startToPlay(final PlayInfo playInfo, boolean isFirstPlay) {
        KLog.d(TAG, "startToPlay: " + playInfo);
        isRelease = false;
        // The timer is restarted before any early return, so even a switch that does nothing is
        // covered by the five-second reset.
        delayReset();
        mIsRuningAnim = true;
        curPlayInfo = playInfo;
        if (playInfo == null) return;
        // The same atmosphereId never restarts playback. For example, playNextVideo on a one-entry
        // list wraps index 0 back to 0 and stops here.
        if(lastPlayInfo !=null && playInfo.atmosphereId.equals(lastPlayInfo.atmosphereId)) {
            KLog.e(TAG,"same_atmosphere_return");
            mIsRuningAnim = false;
            return;
        }
        lastPlayInfo = playInfo;

        //进气氛的时候
        if (listener != null) {
            listener.playStart(playInfo);
        }
        AtmosphereUtils.INSTANCE.setCurPlayAtmosphereId(context, playInfo.atmosphereId);
        //不是联网气氛视频，并且视频路径不存在，按默认气氛播放
        if (playInfo.getMode() != 2  && (playInfo.getUrl() == null || !new File(playInfo.getUrl()).exists())) {
            // This mutates the PlayInfo held in playList, so the entry stays an image on later
            // visits. A null url is treated as a missing file.
            playInfo.setMode(0);
            // This exact string is what showImg checks for, so the default picture is loaded as an
            // asset URI rather than as a File.
            playInfo.setUrl("file:///android_asset/img/default_pic.webp");
            Toast.makeText(context, "未找到文件", Toast.LENGTH_SHORT).show();
        }
        hideShading();
        // The fade-in takes 0 ms on first play and 200 ms otherwise. A ViewPropertyAnimator starts
        // on the next frame, so the listeners attached below in this same call still take effect.
        viewPropertyAnimator = mMaskView.animate().alpha(1.0f).setDuration(isFirstPlay ? 0 : 200).setStartDelay(0);
        // Modes 1 and 2 are played as video. Every other mode, including the 0 forced above, is
        // shown as an image.
        lastPositionIsVideo = playInfo.getMode() == 1;
        if (playInfo.getMode() == 2) {
            lastPositionIsVideo = true;
        }
        if (!lastPositionIsVideo) {
            //显示图片
            pauseVideo();
            showImg(playInfo.getUrl());
        } else {
            //播放视频
            viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // View.animate() returns the same animator every time, so a listener left in
                    // place would run playVideo again on later mask animations such as endAnim.
                    viewPropertyAnimator.setListener(null);
                    viewPropertyAnimator = null ;
                    if (textAnim != null) {
                        textAnim.hideTextAnim();
                    }
                    // The video is prepared only once the mask is fully opaque, so the old content
                    // is hidden during the switch.
                    playVideo(playInfo);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
        }
    }

    /**
     * 每次播放的时候延时五秒重置动画状态，防止因为视频或图片加载失败造成切不到下一个
     */
    private void delayReset() {
        try {
            // Only the latest switch keeps a pending reset. For example, switches at 0 s and 3 s
            // clear the flag at 8 s, not at 5 s.
            RxUtilsKt.rxDispose(disposable);
            disposable = RxUtilsKt.postMainDelay(5000 , () -> {
                mIsRuningAnim = false;
                KLog.d(TAG,"delayReset");
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showImg(String url) {
        KLog.d(TAG, "showImg: " + url);
        // Glide resolves this asset URI from the string itself. Every other URL is treated as a
        // file-system path and wrapped in a File.
        if ("file:///android_asset/img/default_pic.webp".equals(url)) {
            KLog.d(TAG, "showImg: default");
            loadImage(url);
        } else {
            loadImage(new File(url));
        }
    }

    private void loadImage(Object path) {
        // The Glide request starts only when the fade-in starts, which happens at once on first
        // play. The end handler checks for null because onResourceReady may already have cleared
        // the field.
        viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (viewPropertyAnimator!=null ) {
                    viewPropertyAnimator.setListener(null);
                    viewPropertyAnimator = null;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                loadImageByGlide(path);
            }
        });
    }


    private void loadImageByGlide(Object url) {
        long time = System.currentTimeMillis();
        GlideApp.with(getContext())
                .load(url)
                .override(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                        // The same animator is reused for the fade-out below, so the fade-in
                        // listener is removed first to keep the two from mixing.
                        if (viewPropertyAnimator !=null ) {
                            viewPropertyAnimator.setListener(null);
                            viewPropertyAnimator = null;
                        }
                        KLog.d(TAG, "onResourceReady: " + resource);
                            mMaskView.animate().alpha(0).setDuration(400).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    super.onAnimationStart(animator);
                                    KLog.d(TAG, "run: " + resource);
                                    KLog.d(TAG, "onAnimationStart: " + (System.currentTimeMillis() - time));
                                    // The new image is swapped in while the mask is still opaque,
                                    // at the start of the fade-out.
                                    videoImage.setVisibility(VISIBLE);
                                    videoImage.setImageDrawable(resource);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // For images, the switch counts as finished here, and
                                    // next/previous work again.
                                    mIsRuningAnim = false;
                                    ArtModeVideoView.this.animate().setListener(null);
                                }
                            });
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The flag is cleared so navigation works again. The mask is not faded out
                        // on this path.
                        mIsRuningAnim = false;
                        Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void hideShading() {
        if (videoImage != null) {
            videoImage.setBackground(null);
        }
    }

    private void playVideo(final PlayInfo playInfo) {
        KLog.d(TAG, "playVideo: " + playInfo.getUrl() + " isRelease:" + isRelease);
        try {
            // Returns when a fade-in finishes after release.
            if (isRelease) return;
            initPlayer();
            // Stops both players before preparing, so the previous entry's video and audio do not
            // continue. An entry without an audio URL leaves the audio player stopped.
            stopVideo();
            // Mutes again because the previous entry's endAnim raised the volume.
            mExoPlayer.setVolume(0.0f);
            if (!StringUtils.isEmpty(playInfo.getUrl())) {
                // Set before prepare, so playback begins as soon as the player is ready. That
                // STATE_READY is what triggers endAnim.
                mExoPlayer.setPlayWhenReady(true);
                mExoPlayer.prepare(buildVideoSource(playInfo.getUrl()));
            } else {
                // No URL means no STATE_READY will come. The flag is cleared here so navigation is
                // not locked until the timer fires.
                mIsRuningAnim = false;
            }
            if (!StringUtils.isEmpty(playInfo.getAudioUrl())) {
                mExoAudioPlayer.setPlayWhenReady(true);
                mExoAudioPlayer.prepare(buildVideoSource(playInfo.getAudioUrl()));
            }
            AtmosphereUtils.INSTANCE.setCurPlayAtmosphereId(context, playInfo.atmosphereId);
        } catch (Exception e) {
            KLog.e("atmosphere", "==========播放异常====" + e.toString());
            e.printStackTrace();
        }
    }


    private ProgressiveMediaSource buildVideoSource(String url) {
        // DefaultDataSource handles both local paths or file URIs and network URLs. The same
        // builder is used for the separate audio URL.
        DataSource.Factory factory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "com.pelraren.atmosphere.App"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        return new ProgressiveMediaSource.Factory(factory, extractorsFactory).createMediaSource(Uri.parse(url));
    }

    private PlayInfo getPlayInfo(int index) {
        // Returns null when the list is null or the index is outside 0 to size minus 1.
        if (playList != null && playList.size() > index && index >= 0) {
            return playList.get(index);
        }
        return null;
    }

    public void playPreVideo() {
        if (mIsRuningAnim) {
            KLog.d(TAG, "playPreVideo: anim is runing");
            return;
        }
        // Reads the entry being left. startToPlay overwrites this flag for the new entry.
        lastPositionIsVideo = isVideo(currentPlayIndex);
        if (currentPlayIndex <= 0) {
            // Wraps from the first entry to the last. For example, index 0 in a five-entry list
            // becomes 4.
            currentPlayIndex = playList.size() - 1;
        } else {
            currentPlayIndex--;
        }

        animPlay(lastPositionIsVideo);
    }


    public void playVideo() {
        KLog.d(TAG, "playVideo: ");
        try {
            // Resumes without preparing again. The view is resumed only while the image is hidden,
            // that is, while a video entry is showing.
            if (mPlayerView != null && videoImage.getVisibility() != VISIBLE) mPlayerView.onResume();
            if (null != mExoPlayer) {
                mExoPlayer.setPlayWhenReady(true);
            }
            if (null != mExoAudioPlayer) {
                mExoAudioPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the playback position. stopVideo below drops the media, so prepare must run again
     * after it.
     */
    public void pauseVideo() {
        KLog.d(TAG, "pauseVideo: ");
        try {
            if (null != mPlayerView) {
                mPlayerView.onPause();
            }
            if (null != mExoPlayer) {
                mExoPlayer.setPlayWhenReady(false);
            }
            if (null != mExoAudioPlayer) {
                mExoAudioPlayer.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopVideo() {
        KLog.d(TAG, "stopVideo: ");
        try {
            if (null != mPlayerView) {
                mPlayerView.onPause();
            }
            if (null != mExoPlayer) {
                mExoPlayer.stop();
            }
            if (null != mExoAudioPlayer) {
                mExoAudioPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playNextVideo() {
        if (mIsRuningAnim) {
            KLog.w(TAG, "playPreVideo: anim is runing");
            return;
        }
        lastPositionIsVideo = isVideo(currentPlayIndex);
        // Wraps from the last entry to the first. For example, index 4 in a five-entry list
        // becomes 0.
        if (currentPlayIndex >= playList.size() - 1) {
            currentPlayIndex = 0;
        } else {
            currentPlayIndex++;
        }
        animPlay(lastPositionIsVideo);
    }

    /**
     * Starts the entry at currentPlayIndex with the 200 ms fade-in used for every switch after the
     * first.
     */
    private void animPlay(boolean isFromVideoToPlay) {
        KLog.d(TAG, "animPlay: isVideo = " + isFromVideoToPlay);
        PlayInfo info = getPlayInfo(currentPlayIndex);
        if (info != null) {
            startToPlay(info, false);
        }
    }


    /**
     * Called on STATE_READY by both players.
     */
    public void endAnim(){
        if(mEndAnimFinish) {
            mMaskView.animate().alpha(0).setDuration(400)
                    .setStartDelay(mFirstEnter ? 500 : 250)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Hides any image from an earlier entry so it does not cover the video
                            // while the mask clears.
                            videoImage.setVisibility(GONE);
                            mEndAnimFinish = false;
                            if (mExoPlayer != null) {
                                // Restores the volume muted in playVideo(PlayInfo) to the level
                                // returned by AtmosphereUtils.getVolume().
                                mExoPlayer.setVolume(AtmosphereUtils.INSTANCE.getVolume());
                            }
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mIsRuningAnim = false;
                            mEndAnimFinish = true;
                            mFirstEnter = false;
                            if (textAnim != null) {
                                // Uses the description of curPlayInfo, the entry most recently
                                // passed to startToPlay.
                                textAnim.showTextAnim(curPlayInfo.getDesc());
                            }
                        }
                    });
        }
    }

    /**
     * Only mode 1 counts here, whereas startToPlay also treats mode 2 as video.
     */
    private boolean isVideo(int index) {
        PlayInfo info = getPlayInfo(index);
        return info != null && info.getMode() == 1;
    }


}
