/*
 * Stand-in for ExoPlayer's ExoPlayerFactory, which the served ExoPlayer 2.14.2 no longer has: it
 * hands on to SimpleExoPlayer.Builder. See the README, "stubs/".
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }
}
