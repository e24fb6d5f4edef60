/*
 * Defines an animation view that a host container drives on the main thread: it attaches to a
 * parent, plays an entity with a listener, stops and shows or hides itself. Pause,
 * pauseWithStopPlaying and setMute do nothing by default.
 */
package com.lanlatix.frame.effect.view

import android.view.ViewGroup
import androidx.annotation.MainThread
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener

interface AnimView2 {

    @MainThread
    fun play(entity: EffectEntity<out AnimView2>? = null, listener: EffectListener? = null)

    fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams)

    fun removeFromParent(parent: ViewGroup)

    @MainThread
    fun stop()

    @MainThread
    fun pause() {
    }

    /**
     * Optional: pause by stopping what plays; the default does nothing.
     */
    @MainThread
    fun pauseWithStopPlaying() {
    }

    fun isVisibility(): Boolean

    fun setVisibility(visibility: Boolean)

    fun setMute(muted: Boolean) {
    }

}
