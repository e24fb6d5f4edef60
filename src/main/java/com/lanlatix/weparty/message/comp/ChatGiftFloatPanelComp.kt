/*
 * Shows two one-time guide hints on a chat screen: a gift panel that bobs up and down, then a
 * bubble that fades in and floats. onCreate binds tap handlers that cancel and hide each hint,
 * then observes couple relations. On each success result, whether the current uid is in a couple
 * decides which hint plays. MessageGiftLocalService flags are set as each hint starts, so a hint
 * is skipped once its flag is set. Each hint hides itself after a five-second delay on
 * lifecycleScope, and the bubble is shown only to users who are not in a couple.
 */
package com.lanlatix.weparty.message.comp

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import activity.setGone
import activity.setVisible
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.message.datasource.local.MessageGiftLocalService
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import message.binding.GiftInfoBinding
import message.binding.OkCardBinding
import androidx.lifecycle.LifecycleOwner

class ChatGiftFloatPanelComp(lifecycleOwner: LifecycleOwner,
    private val chatGiftFloatPanel: GiftInfoBinding,
    private val bubbleBinding: OkCardBinding) : ViewComponent(lifecycleOwner) {

    private val coupleViewModel by lazyUnsynchronized { CoupleModule.observeProposal(requireHostActivity()) }
    private var floatAnimator: ValueAnimator? = null
    private var bubbleAnimatorSet: AnimatorSet? = null


    /**
     * Maps the 0..1 fraction to a triangle wave: 0.25 gives -7, 0.5 gives -14 (the peak), and 0.75
     * gives -7 again. Each 1500 ms cycle therefore rises and returns to 0, with no jump when the
     * animator restarts.
     */
    private fun onFloatAnimationUpdate(animation: ValueAnimator) {
        val floatValue = animation.animatedValue as Float
        // First half moves up, second half moves back down
        if (floatValue <= 0.5f) {
            chatGiftFloatPanel.root.translationY =
                (floatValue * 2) * (-14f)
        } else {
            chatGiftFloatPanel.root.translationY =
                (1 - (floatValue - 0.5f) * 2) * (-14f)
        }
    }

    private fun onFloatPanelClick(v: View) {
        // The infinite animator is stopped before the view is hidden, but the delayed coroutine in
        // playFloatAnim still runs later and may show the bubble.
        floatAnimator?.cancel()
        chatGiftFloatPanel.root.setGone()
    }

    private fun onBubbleClick(v: View) {
        bubbleAnimatorSet?.cancel()
        bubbleBinding.root.setGone()
    }

    private fun bindClickListeners() {
        chatGiftFloatPanel.root.setOnClickListener(::onFloatPanelClick)
        bubbleBinding.okText.setOnClickListener(::onBubbleClick)
    }

    fun observeCoupleModel() {
        // Only Success results are acted on. A null view model or relation list leaves both hints
        // hidden, and null couples make isCP false.
        coupleViewModel?.getCoupleRelations()?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                val coupleInfo = it.data.couples?.firstOrNull {user->
                    user.uid == ProfileModule.getCurrentUid()
                }

                val isCP = coupleInfo != null

                // 礼物浮动光效引导
                val localService = MessageGiftLocalService
                // If the gift guide is still unseen, it plays and later chains to the bubble.
                // Otherwise the bubble shows directly, only when the guard guide is unseen and the
                // user has no couple.
                if (!localService.showMessageGiftGuide) {
                    playFloatAnim(isCP)
                 } else if (!localService.showMessageGuardGuide && !isCP) {
                    showBubble(bubbleBinding.root)
                }
            }
        }
    }

    fun playFloatAnim(userIsCP: Boolean) {
        val localService = MessageGiftLocalService
        if (localService.showMessageGiftGuide) return
        // The flag is set before the animator starts, so a later relation emission returns early
        // instead of stacking a second animator.
        localService.showMessageGiftGuide = true
        chatGiftFloatPanel.root.setVisible()

        // 向上浮动动画
        floatAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(::onFloatAnimationUpdate)
            start()
        }

        // The finally block runs on normal completion and also when the scope is cancelled, so the
        // animators stop either way. The lines after it run only if the full delay elapsed.
        lifecycleScope.launch {
            try {
                delay(5000)
            } finally {
                bubbleAnimatorSet?.cancel()
                floatAnimator?.cancel()
            }
            chatGiftFloatPanel.root.setGone()

           if (!localService.showMessageGuardGuide) {
                if (!userIsCP) {
                    showBubble(bubbleBinding.root)
                }
            }
        }
    }

    fun showBubble(bubble: View) {
        val localService = MessageGiftLocalService
        if (localService.showMessageGuardGuide) return
        // Marked as shown up front, so repeated calls from the observer and from playFloatAnim
        // cannot start two animator sets.
        localService.showMessageGuardGuide = true

        bubble.setVisible()
        // Alpha is reset to 0 so the bubble stays invisible during the 1000 ms fade-in start
        // delay.
        bubble.alpha = 0f
        // 淡入动画
        val fadeInAnimator = ObjectAnimator.ofFloat(bubble, View.ALPHA, 0f, 1f).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = 1000
        }

        // 上下浮动动画
        val floatLength = 50f
        // Bounces between the current offset and 50 px lower, reversing every 1000 ms, until the
        // animator set is cancelled.
        val floatAnimator = ObjectAnimator.ofFloat(bubble, View.TRANSLATION_Y, bubble.translationY, bubble.translationY + floatLength).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // This timer starts when the float phase begins, about 1400 ms after
                    // showBubble, so the bubble hides roughly 6.4 s after it was requested.
                    lifecycleScope.launch {
                        try {
                            delay(5000)
                        } finally {
                            bubbleAnimatorSet?.cancel()
                        }
                        bubble.setGone()
                    }
                }
            })
        }

        // 按顺序展示动画
        bubbleAnimatorSet = AnimatorSet().apply {
            // Playing in sequence makes the fade finish before the endless float begins.
            playSequentially(fadeInAnimator, floatAnimator)
            start()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Listeners are bound before observing, so taps already work when a hint first appears.
        bindClickListeners()
        observeCoupleModel()
    }
}
