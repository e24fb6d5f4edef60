/*
 * Full-size looping effect view that fills the GiftEffectView contract. Parents add or remove it
 * directly, and play starts a bundled animation. The view leaves stop, pause and the Boolean
 * setVisibility empty, so its visibility is driven from outside through the View itself.
 */
package com.lanlatix.weparty.room.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.GiftEffectView
import com.tencent.qgame.animplayer.util.ScaleType
import databinding.StreamerEffectBinding
import effectcallback.EffectCallback
import effectsource.MediaSource

class StreamerFamilyRoomEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GiftEffectView {
    private val binding = StreamerEffectBinding.inflate(LayoutInflater.from(context), this, true)

    override fun addToParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        parent.addView(this, layoutParams)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Reflects the visibility of this FrameLayout, not that of animView.
     */
    override val isVisibility: Boolean
        get() = visibility == View.VISIBLE
    /**
     * Both arguments are ignored. Playback is muted, repeats up to Int.MAX_VALUE times, is not
     * dismissed at the end and is stretched with FIT_XY.
     */
    override fun play(block: MediaSource<out GiftEffectView>?, effectCallback: EffectCallback?) {
        binding.animView.visibility = View.VISIBLE
        binding.animView.setMute(true)
        binding.animView.setLoop(Int.MAX_VALUE)
        binding.animView.autoDismiss(false)
        binding.animView.setScaleType(ScaleType.FIT_XY)
        binding.animView.startPlay(binding.animView.context.assets, "room_family_full.mp4")
    }

    /**
     * This Boolean overload is separate from View.setVisibility(Int), which still works as usual.
     */
    override fun setVisibility(visible: Boolean) {
        // do nothing
    }

    override fun stop() {
        // do nothing
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun pause() {
        // do nothing
    }
}
