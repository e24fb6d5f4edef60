/*
 * Runs a TextView marquee with an optional start delay read from the delayMarqueeTime attribute.
 * Until marqueeStarter calls enableMarquee, isFocused reports marqueeReady. After enableMarquee
 * runs, the view is selected and reports focus from then on. The delayed start is scheduled from
 * init and again on every attach while not ready, and removed on detach. Direction is forced to
 * LTR, or to RTL when DensityUtil.isAppLanguageArOrFaStrictly() returns true. Focus and
 * window-focus losses never reach TextView.
 */
package com.lanlatix.weparty.commonui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.postDelayed as postDelayedRunnable
import com.lanlatix.frame.util.removeCallbacks as removeRunnable
import com.lanlatix.weparty.R

class AutoMarqueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val marqueeEnabled = !DensityUtil.isAppLanguageArOrFaStrictly()
    private var marqueeReady = true
    private val marqueeStarter = Runnable { enableMarquee() }
    private var delayMarqueeTime = 0

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AutoMarqueeTextView)
        delayMarqueeTime = typedArray.getInt(R.styleable.AutoMarqueeTextView_delayMarqueeTime, 0)
        // For example, a delayMarqueeTime of 2000 makes marqueeReady false, so isFocused returns
        // false until marqueeStarter runs. The default of 0 makes the view ready at once and
        // nothing is scheduled.
        marqueeReady = delayMarqueeTime == 0
        typedArray.recycle()

        if (!marqueeReady) {
            postDelayedRunnable(marqueeStarter, delayMarqueeTime.toLong())
        }
    }

    /**
     * While this is false, TextView sees neither focus nor selection, so the marquee stays idle
     * during the delay.
     */
    override fun isFocused(): Boolean = marqueeReady

    @SuppressLint("WrongConstant")
    override fun getLayoutDirection(): Int {
        return if (!marqueeEnabled) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    override fun getTextDirection(): Int {
        return if (marqueeEnabled) TEXT_DIRECTION_LTR else TEXT_DIRECTION_RTL
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!marqueeReady) {
            // Each attach restarts the whole delay while the marquee is not yet ready.
            removeRunnable(marqueeStarter)
            postDelayedRunnable(marqueeStarter, delayMarqueeTime.toLong())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // marqueeReady is left as it was, so a view detached before the delay ends starts waiting
        // again on its next attach.
        removeRunnable(marqueeStarter)
    }

    private fun enableMarquee() {
        // Once set, marqueeReady is never cleared, so later attaches schedule nothing.
        marqueeReady = true
        // Selection together with the now-true isFocused lets TextView start the marquee.
        isSelected = true
    }
}
