/*
 * Plays one quick shrink-and-return bounce on a weakly held view, with both scale axes going 1 to
 * 0.8 and back to 1 together over 200 ms.
 */
package com.lanlatix.weparty.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference

class BounceScaleAnimator(viewRef: WeakReference<View>) : WeakViewRef(viewRef) {

    var animatorSet = AnimatorSet()

    init {
        val view = getView()
        if (view != null) {
            val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.8f, 1f)
            val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.8f, 1f)
            animatorSet.play(scaleX)?.with(scaleY)
            animatorSet.duration = 200
        }
    }

    fun start() {
        if (animatorSet.isRunning) return
        animatorSet.start()
    }

    fun reset() {
        // cancel leaves the view at whatever scale it had reached, so both axes are put back to 1
        // by hand.
        animatorSet.cancel()
        getView()?.scaleX = 1.0f
        getView()?.scaleY = 1.0f
    }
}
