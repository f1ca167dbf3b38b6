/*
 * Sound player controls that can start playing an info, optionally repeating.
 */
package com.pelraren.atmosphere.special.base

interface ISoundPlayer<PLAY, VIEW> : IPlayControl<VIEW> {
    fun startPlay(info: PLAY, repeat: Boolean = false)
}
