/*
 * Lets a caller drive different playback views through one contract: create the view, configure it
 * and load a file, then control playback and react to window attach and detach.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.view.View
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimLoader
import com.lanlatix.frame.effect.view.PlayerListener

internal interface EffectViewHelper {
    fun createView(context: Context): View
    fun removeFromParent()
    fun show()
    fun setFile(filePath: String, dynamicAnimLoader: DynamicAnimLoader?)
    fun setPlayCallback(callback: PlayerListener?)
    fun play()
    fun seekProgress(currentFrame: Float)
    fun pause()
    fun setConfig(config: AnimExtraConfig)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
    /**
     * Returns null unless an implementation overrides it.
     */
    fun getDuration(): Long? { return null }
    fun stopPlay()
    fun setMute(mute: Boolean)
}
