/*
 * A singer seat that switches between a static and an animated avatar frame, shows or hides a
 * sound ripple and an evaluate-out marker, and loads the avatar image.
 */
package com.lanlatix.weparty.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import app.eldevia.binding.EldeViaSingerSeatBinding

class SingerSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = EldeViaSingerSeatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * showAvatarFrame and hideAvatarFrame mirror each other: one of avatarFrame and
     * svgaAvatarFrame is gone whenever the other is visible.
     */
    fun showAvatarFrame() {
        binding.avatarFrame.setGone()
        binding.svgaAvatarFrame.setVisible()
    }
    fun showSoundRipple() {
        binding.svgaSoundRipple.setVisible()
    }

    fun hideAvatarFrame() {
        binding.avatarFrame.setVisible()
        binding.svgaAvatarFrame.setGone()
    }

    fun hideSoundRipple() {
        binding.svgaSoundRipple.setGone()
    }

    /**
     * true shows evaluateOut and false hides it.
     */
    fun setEvaluateOut(isOut: Boolean) {
        if (isOut) {
            binding.evaluateOut.setVisible()
        } else {
            binding.evaluateOut.setGone()
        }
    }

    /**
     * The url, null included, is passed straight to avatarView.
     */
    fun setSinger(url: String?) {
        binding.avatarView.setImageUrl(url)
    }
}
