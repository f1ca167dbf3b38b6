/*
 * Callbacks for a host of ArtModeVideoView, which calls playStart as each new entry begins.
 */
package com.pelraren.atmosphere.util.media;

import com.pelraren.atmosphere.model.PlayInfo;

public interface VideoPlayListener {

    void playStart(PlayInfo atmospherePlayInfo);

    void playError(String msg);

    void playCompletion();
}
