/*
 * Lets a RecyclerView inside a ViewPager2 share drags with the pager. Each event is first handled
 * by RecyclerView itself. After that, the nearest ViewPager2 ancestor is found, and the parent's
 * right to intercept is updated: it is claimed on press, then either locked to this list, handed
 * back across the pager's axis, or handed back when the list cannot scroll further.
 * directionLocked and the press coordinates carry state from ACTION_DOWN to the ACTION_MOVE events
 * that follow.
 */
package com.lanlatix.weparty.commonui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedScrollableRecyclerView : RecyclerView {
    private var initialX = 0f
    private var initialY = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var directionLocked = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) :
            super(context, attrs, defaultStyle)

    /**
     * Because super runs first, the intercept request set in handleNestedTouch only affects the
     * events that come after this one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result = super.dispatchTouchEvent(ev)
        handleNestedTouch(ev)
        return result
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    private fun handleNestedTouch(ev: MotionEvent) {
        val pager = parentViewPager ?: return
        val orientation = pager.orientation
        // This is true when this list can scroll either way along the pager's orientation. If it
        // cannot, nothing here touches the parent's interception.
        val parentScrollsHorizontally = canScrollInOrientation(orientation, -1f)
                || canScrollInOrientation(orientation, 1f)

        if (!parentScrollsHorizontally) return

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // Each press clears the lock, so a decision from the previous gesture never
                // carries over.
                directionLocked = false
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val viewPagerIsHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager's axis counts half, so the cross axis wins close calls.
                val horiCoefficient = if (viewPagerIsHorizontal) 0.5f else 1.0f
                val vertiCoefficient = if (viewPagerIsHorizontal) 1.0f else 0.5f
                val absDX = abs(dx) * horiCoefficient
                val absDY = abs(dy) * vertiCoefficient
                val shouldHandleDirection =
                    absDX > touchSlop || absDY > touchSlop
                // Worked example with a horizontal pager and a slop of 16: dx 40 and dy 20 both
                // weigh 20. Since 20 > 16 the move counts, but 20 is not above 20, so this is
                // false and the lock branch is tried with dx.
                val isDirectionToBeHandledByViewpager = viewPagerIsHorizontal == (absDY > absDX)

                if (shouldHandleDirection) {
                    when {
                        // Gesture runs across the pager's axis and nothing is locked yet:
                        // let the parent intercept it.
                        isDirectionToBeHandledByViewpager && !directionLocked -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        // Not locked yet and this list can scroll along the pager's axis:
                        // lock and keep the gesture here.
                        !directionLocked && canScrollInOrientation(orientation, if (viewPagerIsHorizontal) dx else dy) -> {
                            directionLocked = true
                            parent.requestDisallowInterceptTouchEvent(true)
                        }

                        // This is a move along the pager's axis that this list cannot continue, so
                        // the pager may take it. Once directionLocked is set, no branch matches,
                        // and the claim holds until the next press.
                        !directionLocked -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    private fun canScrollInOrientation(orientation: Int, direction: Float): Boolean {
        // The sign is flipped: a positive finger delta (right or down) asks about scrolling toward
        // the start or top. Any orientation other than the two ViewPager2 constants throws.
        val orientationDelta = -Math.signum(direction).toInt()
        return when(orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> canScrollHorizontally(orientationDelta)
            ViewPager2.ORIENTATION_VERTICAL -> canScrollVertically(orientationDelta)
            else -> throw IllegalArgumentException()
        }
    }

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors to the nearest ViewPager2 and returns null if there is none.
            var v = parent as? View
            while (v != null && v !is ViewPager2) v =
                (v.parent as? View)
            return v as? ViewPager2
        }
}
