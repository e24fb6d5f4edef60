/*
 * Inflates its layout into itself and offers a one-shot pop-in effect on the ivBg image.
 */
package com.lanlatix.weparty.commonui.widget

import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CollectCoinViewBinding

class CollectCoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private var animPlayed = false
    private val binding: CollectCoinViewBinding = CollectCoinViewBinding.inflate(LayoutInflater.from(context), this)
    fun playAnimation() {
        // The first call wins; animPlayed is never reset, so every later call returns at once.
        if (animPlayed) return
        animPlayed = true
        binding.ivBg.setVisible()
        // Scales from 30% to full size about the image's own centre, since both pivots are 0.5
        // relative to self.
        val anim = ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 50
        }
        binding.ivBg.startAnimation(anim)
    }
}
