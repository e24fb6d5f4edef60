/*
 * Places a bubble view and its arrow view next to a point given in screen coordinates, then makes
 * this layout visible and notifies an optional listener. show converts the point into the parent's
 * coordinates. If layout is still pending, it waits for the next layout change, because
 * positionBubble reads the current widths and heights of both views. dismiss hides the view and
 * reports it through the same listener.
 */
package com.lanlatix.weparty.commonui.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import activity.intToInt
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.util.DensityUtil
import kotlin.math.max
import kotlin.math.min

open class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Both callbacks have empty default bodies, so implementers override only what they need.
     */
    interface BubbleListener {
        fun onShow() {

        }

        fun onDismiss() {

        }
    }

    enum class ArrowPosition {
        TOP, BOTTOM, START, END
    }

    /**
     * The shorter and longer screen sides are read once at construction; positionBubble clamps
     * horizontally against screenMin and vertically against screenMax.
     */
    protected val screenMin: Int
    protected val screenMax: Int

    private var listener: BubbleListener? = null

    companion object {
        protected val arrowSize = 5.intToInt()

        private fun doShow(view: BubbleView, x: Float, y: Float, bubble: View, arrow: View, position: ArrowPosition) {
            view.positionBubble(x, y, bubble, arrow, position)
        }
    }

    init {
        val size1 = DensityUtil.getScreenWidth()
        val size2 = DensityUtil.getScreenHeight()
        screenMin = min(size1, size2)
        screenMax = max(size1, size2)
    }

    protected fun positionBubble(
        x: Float, y: Float, bubble: View, arrow: View, position: ArrowPosition
    ) {
        val oInt = arrayOf(bubble.width, bubble.height)
        val oInt1 = arrayOf(arrow.width, arrow.height)
        when (position) {
            ArrowPosition.TOP -> {
                // The arrow is centred on x with its top at y, and the bubble sits just below it.
                // The clamp depends on which half x is in: for x 20 and a bubble 200 wide, x - 100
                // is -80, so max keeps the left edge arrowSize from the screen edge; on the right
                // half, min keeps the right edge arrowSize inside screenMin.
                arrow.x = x - oInt1[0] / 2
                arrow.y = y
                if (x <= screenMin / 2) {
                    bubble.x = max(x - oInt[0] / 2f, arrowSize.toFloat())
                } else {
                    bubble.x = min(x - oInt[0] / 2f, (screenMin - arrowSize - oInt[0]).toFloat())
                }
                bubble.y = y + oInt1[1]
            }

            ArrowPosition.BOTTOM -> {
                arrow.x = x - oInt1[0] / 2
                arrow.y = y - oInt1[1]
                if (x <= screenMin / 2) {
                    bubble.x = max(x - oInt[0] / 2f, arrowSize.toFloat())
                } else {
                    bubble.x = min(x - oInt[0] / 2f, (screenMin - arrowSize - oInt[0]).toFloat())
                }
                bubble.y = y - oInt1[1] - oInt[1]
            }

            ArrowPosition.START -> {
                // The arrow starts at x and the bubble follows to its right, centred on y and
                // clamped the same way against screenMax.
                arrow.x = x
                arrow.y = y - oInt1[1] / 2
                bubble.x = x + oInt1[0]
                if (y <= screenMax / 2) {
                    bubble.y = max(y - oInt[1] / 2f, arrowSize.toFloat())
                } else {
                    bubble.y = min(y - oInt[1] / 2f, (screenMax - arrowSize - oInt[1]).toFloat())
                }
            }

            ArrowPosition.END -> {
                // Mirror of START: the arrow and the bubble lie to the left of x.
                arrow.x = x - oInt1[0]
                arrow.y = y - oInt1[1] / 2
                bubble.x = x - oInt1[0] - oInt[0]
                if (y <= screenMax / 2) {
                    bubble.y = max(y - oInt[1] / 2f, arrowSize.toFloat())
                } else {
                    bubble.y = min(y - oInt[1] / 2f, (screenMax - arrowSize - oInt[1]).toFloat())
                }
            }
        }
    }

    fun dismiss() {
        this.setGone()
        listener?.onDismiss()
    }

    fun show(x: Float, y: Float, contentView: View, arrowView: View, arrowPosition: ArrowPosition = ArrowPosition.BOTTOM) {
        val intArray = IntArray(2)
        (parent as? View)?.getLocationOnScreen(intArray)
        if (isLaidOut && !isLayoutRequested) {
            doShow(this, x - intArray[0], y - intArray[1], contentView, arrowView, arrowPosition)
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call, so the bubble is positioned only once for each
                    // show.
                    v.removeOnLayoutChangeListener(this)
                    doShow(this@BubbleView, x - intArray[0], y - intArray[1], contentView, arrowView, arrowPosition)
                }
            })
        }
        this.setVisible()
        listener?.onShow()
    }

    fun setListener(listener: BubbleListener) {
        this.listener = listener
    }
}
