package app.util.click

import android.os.SystemClock
import android.view.View

/**
 * Replaces any listener already set, and every click also plays the button sound.
 */
fun View.setClickListener(click: (View) -> Unit) {
    setOnClickListener(SoundClickListener(click))
}

/**
 * [setClickListener] that ignores a click coming within [interval] ms of the last one it passed
 * on, so quick repeated taps send one request.
 */
fun View.setClickListener(interval: Long, click: (View) -> Unit) {
    var lastClickTime = 0L
    setClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return@setClickListener
        lastClickTime = now
        click(view)
    }
}
