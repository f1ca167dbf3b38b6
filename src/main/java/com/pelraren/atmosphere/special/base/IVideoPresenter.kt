/*
 * Playback controls that also hold a video view, a source and a listener.
 */
package com.pelraren.atmosphere.special.base

interface IVideoPresenter<VIEW, SOURCE, LISTENER> : IPlayControl<SOURCE> {

    var videoView: VIEW?
    var source: SOURCE?
    var listener: LISTENER?
}
