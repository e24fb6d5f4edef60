/*
 * Loops a gentle breathing pulse on a weakly held view, with both scale axes going 1 to 0.9 and
 * back every 1000 ms until reset cancels it.
 */
package com.lanlatix.weparty.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference

class PulseScaleAnimator(viewRef: WeakReference<View>) : WeakViewRef(viewRef) {
    var animatorSet = AnimatorSet()

    init {
        val view = getView()
        if (view != null) {
            val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 1f).apply {
                // The repeat is set on each child animator, since AnimatorSet has no repeat count
                // of its own.
                repeatCount = ObjectAnimator.INFINITE
            }
            val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 1f).apply {
                repeatCount = ObjectAnimator.INFINITE
            }
            animatorSet.playTogether(scaleX, scaleY)
            animatorSet.duration = 1000
        }
    }

    fun start() {
        if (animatorSet.isRunning) return
        animatorSet.start()
    }

    fun reset() {
        animatorSet.cancel()
        getView()?.scaleX = 1.0f
        getView()?.scaleY = 1.0f
    }
}
