/*
 * Shows a one-time floating bubble on another user's profile page, gated by a flag in
 * ProfileLocalService that is cleared as soon as the bubble is shown. After user info loads, the
 * bubble is made visible and an AnimatorSet runs: first a delayed fade-in, then an endless
 * up-and-down bob. The set is kept in a field so that a tap on the bubble, a ten-second timer
 * started with the bob, and onDestroy can each cancel it.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import activity.setGone
import activity.setVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import profile.binding.ActivityUserProfileBinding

/**
 * 他人主页首次展示特别关注气泡，点击气泡或展示10秒后隐藏
 */
class ProfileSpecialAttentionBubbleComp(lifecycleOwner: LifecycleOwner, uid: Long, private val binding: ActivityUserProfileBinding) :
    BaseProfileViewComp(lifecycleOwner, uid) {
    /**
     * Null until startBubbleAnimation runs; holds the running set so the click handler, the
     * timeout coroutine and onDestroy can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    override fun loadUserInfo() {
        super.loadUserInfo()
        if (!isSelf) {
            ProfileLocalService.also {
                if (it.showSpecialAttentionNew) {
                    // The flag is cleared before the bubble is shown, so later loads skip this
                    // branch while it stays false.
                    it.showSpecialAttentionNew = false
                    binding.specialAttentionBubble.root.setOnClickListener {
                        // The bob repeats forever, so it must be cancelled here; otherwise it
                        // keeps running on a gone view.
                        animatorSet?.cancel()
                        binding.specialAttentionBubble.root.setGone()
                    }
                    startBubbleAnimation()
                }
            }
        }
    }

    fun startBubbleAnimation() {
        binding.specialAttentionBubble.root.also {
            it.setVisible()
            // Starting at alpha 0 keeps the visible bubble unseen through the 1000 ms start delay
            // of the fade-in.
            it.alpha = 0f
            val scaleValueAnimator = ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
                startDelay = 1000
            }
            // Moves between its current translation and 50 px below it, reversing every 1000 ms
            // with no end; only cancel() stops it.
            val translationAnimator = ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, it.translationY, it.translationY + 50f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The timer starts only when the bob begins, after the 1000 ms delay and
                        // 400 ms fade, so the bubble hides about 11.4 s after the animation starts
                        // unless tapped first.
                        lifecycleScope.launch {
                            delay(10000)
                            animatorSet?.cancel()
                            it.setGone()
                        }
                    }
                })
            }
            animatorSet = AnimatorSet().apply {
                // Sequential order makes the bob wait until the fade-in ends.
                playSequentially(scaleValueAnimator, translationAnimator)
                start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endless bob when the page is destroyed.
        animatorSet?.cancel()
    }
}
