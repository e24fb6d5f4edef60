/*
 * Shows a fixed waiting icon that turns in half-turn steps while it is attached to a window.
 * Attaching posts a runnable after 600 ms. Each run starts a 180-degree turn lasting 300 ms and
 * reposts itself, so the icon turns and then rests. Detaching removes the pending runnable.
 */
package com.lanlatix.weparty.norvovo.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.weparty.norvovo.R

class NorvoVoWaitingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val rotationAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        duration = 600L
        repeatCount = ObjectAnimator.INFINITE
    }

    private val rotateRunnable = object : Runnable {
        override fun run() {
            rotateStep()
        }
    }

    init {
        setImageResource(R.drawable.betting_pk_waiting_ic)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleRotation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelRotation()
    }

    private fun rotateStep() {
        animate().rotationBy(180f).setDuration(300).start()
        scheduleRotation()
    }

    /**
     * Removing before posting keeps at most one step pending, so repeated attaches or steps never
     * stack timers.
     */
    private fun scheduleRotation() {
        removeCallbacks(rotateRunnable)
        postDelayed(rotateRunnable, 600)
    }

    private fun cancelRotation() {
        removeCallbacks(rotateRunnable)
    }
}
