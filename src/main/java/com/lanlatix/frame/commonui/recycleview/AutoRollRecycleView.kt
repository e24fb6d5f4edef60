/*
 * A RecyclerView that scrolls itself down in fixed steps and ignores drag gestures. startAutoRoll
 * jumps to the top and posts a lazily built AutoRollTask. Each run snaps to the last visible item,
 * smooth-scrolls by a fixed distance, and reposts itself until the last item is visible, then
 * calls stopAutoRoll. The shared rolling flag makes any run that is still queued return at once
 * after a stop.
 */
package com.lanlatix.frame.commonui.recycleview

import app.common.data.lazyUnsynchronized
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DensityUtil
import java.lang.ref.WeakReference

class AutoRollRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RecyclerView(context, attrs, defStyleAttr) {

    private var rolling = false
    var rollIntervalMs: Long = 1500
    var rollDistancePx: Int = DensityUtil.dp2px(40f)
    /**
     * The task copies the interval and distance when it is first created, so later changes to
     * rollIntervalMs or rollDistancePx do not reach it.
     */
    private val autoRollTaskLazy = lazyUnsynchronized { AutoRollTask(this, rollIntervalMs, rollDistancePx) }

    private val autoRollTask get() = autoRollTaskLazy.value

    fun stopAutoRoll() {
        rolling = false
        removeCallbacks(autoRollTask)
    }

    fun startAutoRoll() {
        // A repeated start is ignored, so only one chain of posted runs exists.
        if (rolling) {
            return
        }
        rolling = true
        scrollToPosition(0)
        postDelayed(autoRollTask, rollIntervalMs)
    }

    // Swallows drag gestures so the user cannot scroll the list by hand.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_MOVE) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    companion object

    class AutoRollTask(reference: AutoRollRecycleView, private val intervalMs: Long, private val distancePx: Int) : Runnable {
        /**
         * The task holds the view only weakly; once it is cleared, run returns and stops
         * reposting.
         */
        private val referenceLazy = lazyUnsynchronized { WeakReference(reference) }

        val reference: WeakReference<AutoRollRecycleView> get() = referenceLazy.value

        override fun run() {
            val view = reference.get() ?: return
            if (!view.rolling) {
                return
            }
            val layoutManager = view.layoutManager as? LinearLayoutManager
            val adapter = view.adapter
            val itemCount = adapter?.itemCount ?: 0
            // Example: with 10 items and position 9 as the last visible, 10 == 9 + 1, so this
            // scroll is the last one.
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            view.scrollToPosition(lastVisibleItemPosition)
            view.smoothScrollBy(0, distancePx, LinearInterpolator())
            // Stop once the last item has come into view.
            if (itemCount == lastVisibleItemPosition + 1) {
                view.stopAutoRoll()
            } else {
                view.postDelayed(view.autoRollTask, intervalMs)
            }
        }
    }
}
