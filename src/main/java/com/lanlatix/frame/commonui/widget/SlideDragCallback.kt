/*
 * Drives the downward swipe-away of a SlideLayout's first child through ViewDragHelper.
 * onViewCaptured records the child's edges at grab time. onViewReleased compares the release
 * position with those edges. It then either settles the child back or moves it down by its own
 * height and tells the layout's callback.
 */
package com.lanlatix.frame.commonui.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max

class SlideDragCallback(private val layout: SlideLayout) : ViewDragHelper.Callback() {

    private var capturedTop = 0
    private var capturedLeft = 0
    private var capturedBottom = 0

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        // Only the child at index 0 can ever be captured; other children never start a drag.
        return child == layout.getChildAt(0)
    }

    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
        capturedTop = capturedChild.top
        capturedLeft = capturedChild.left
        capturedBottom = capturedChild.bottom
        capturedChild.height
    }

    override fun getViewVerticalDragRange(child: View): Int {
        // A non-zero range lets the helper treat vertical movement past touch slop as a drag.
        return child.height
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        // Stops the child from going above the parent's top; downward travel has no limit.
        return max(0, top)
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // The threshold is 10 px of travel. Grabbed at top 0 and released at top 6, the child
        // snaps back to 0. Released at top 40, it settles at the old bottom (for example 800), one
        // child height lower.
        if (releasedChild.top - capturedTop < 10) {
            layout.dragHelper.settleCapturedViewAt(capturedLeft, capturedTop)
            layout.invalidate()
        } else {
            layout.dragHelper.settleCapturedViewAt(capturedLeft, capturedBottom)
            layout.invalidate()
            // Fires on release, while computeScroll is still running the settle animation.
            layout.callback?.onSlideOut()
        }
    }
}
