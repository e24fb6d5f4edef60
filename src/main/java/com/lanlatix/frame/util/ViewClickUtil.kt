package com.lanlatix.frame.util

import android.os.SystemClock
import android.view.View

/**
 * Clicks that ignore repeats within an interval, and view positions on screen and in the window.
 */
object ViewClickUtil {

    private const val DEFAULT_INTERVAL = 500L

    /** A tap less than intervalMillis after the last handled one on this view is dropped. */
    fun setClickListener(view: View, intervalMillis: Long = DEFAULT_INTERVAL, click: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= intervalMillis) {
                lastClick = now
                click(it)
            }
        }
    }

    fun setContinuousClickListener(view: View, intervalMillis: Long = DEFAULT_INTERVAL, click: (View) -> Unit) =
        setClickListener(view, intervalMillis, click)

    fun setDebounceClick(view: View, intervalMillis: Long = DEFAULT_INTERVAL, click: (View) -> Unit) =
        setClickListener(view, intervalMillis, click)

    fun setOnClickWithInterval(view: View, intervalMillis: Long = DEFAULT_INTERVAL, click: (View) -> Unit) =
        setClickListener(view, intervalMillis, click)

    fun clickDebounce(view: View, intervalMillis: Long = DEFAULT_INTERVAL, click: (View) -> Unit) =
        setClickListener(view, intervalMillis, click)

    /** Top-left corner of the view on screen. */
    fun getLocationOnScreen(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

    fun getLocation(view: View): IntArray = getLocationOnScreen(view)

    fun getScreenLocation(view: View): IntArray = getLocationOnScreen(view)

    /** Top-left corner of the view in its window. */
    fun getLocationInWindow(view: View): IntArray = IntArray(2).also { view.getLocationInWindow(it) }

    fun windowLocation(view: View): IntArray = getLocationInWindow(view)

    /** Centre of the view on screen. */
    fun getCenterLocation(view: View): IntArray {
        val location = getLocationOnScreen(view)
        return intArrayOf(location[0] + view.width / 2, location[1] + view.height / 2)
    }

    /** True when the raw screen point falls inside the view's on-screen bounds. */
    fun isClickEvent(view: View, rawX: Int, rawY: Int): Boolean {
        val location = getLocationOnScreen(view)
        return rawX >= location[0] && rawX < location[0] + view.width &&
            rawY >= location[1] && rawY < location[1] + view.height
    }
}

/** Top-left corner of the view on screen, as ViewClickUtil.getLocationOnScreen gives it. */
fun View.getLocationOnScreen(): IntArray = ViewClickUtil.getLocationOnScreen(this)
