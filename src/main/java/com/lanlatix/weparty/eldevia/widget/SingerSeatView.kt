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
     * The static and animated avatar frames are mutually exclusive; showing one hides the other.
     */
    fun showAvatarFrame() {
        setGone(binding.ivAvatarFrame)
        setVisible(binding.svgaAvatarFrame)
    }
    fun showSoundRipple() {
        setVisible(binding.svgaSoundRipple)
    }

    fun hideAvatarFrame() {
        setVisible(binding.ivAvatarFrame)
        setGone(binding.svgaAvatarFrame)
    }

    fun hideSoundRipple() {
        setGone(binding.svgaSoundRipple)
    }

    /**
     * The evaluate-out marker is gone unless isOut is true.
     */
    fun setEvaluateOut(isOut: Boolean) {
        if (isOut) {
            setVisible(binding.vEvaluateOut)
        } else {
            setGone(binding.vEvaluateOut)
        }
    }

    fun setSinger(url: String?) {
        binding.ivAvatar.setImageUrl(url)
    }
}
