/*
 * Wraps its single inflated child in a horizontal LinearLayout. After layout it checks, in a
 * posted pass, whether the child fits. Content that fits is centred with translationX. Wider
 * content gets a small gap and a bitmap snapshot of itself appended, then scrollX is animated
 * across one content width plus that gap. At that point the snapshot sits where the original
 * began, so the animation jumps back to 0 and restarts after a pause. The flags restartPending,
 * spacerAdded and autoScrollActive are shared by layout, visibility, attach and detach. They
 * prevent double-posting and duplicate clones, and stopAutoScroll resets all of them.
 */
package com.lanlatix.weparty.commonui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

class AutoScrollHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * This is the original child, kept at index 0 of scrollLayout; every view after it is a
     * removable clone part.
     */
    private var content: View? = null
    private var scrollLayout: LinearLayout? = null
    /**
     * This flag is true while the gap Space and the snapshot ImageView are present in
     * scrollLayout.
     */
    private var spacerAdded = false
    /**
     * The bitmap is kept only so removeClonedContent can recycle it.
     */
    private var cachedBitmap: Bitmap? = null
    private var autoScrollActive: Boolean = false
    private var scrollAnimator: ValueAnimator? = null
    /**
     * This flag is true while a scrollCheck is posted and not yet run; it keeps layout passes from
     * posting duplicates.
     */
    private var restartPending = false
    /**
     * The gap is 2 dp: with a density of 3 it is 6 px.
     */
    private val gapPx: Int by lazy { (2 * resources.displayMetrics.density).toInt() }
    private val scrollCheck = Runnable { performScrollCheck() }
    private val restartScroll = Runnable {
        if (autoScrollActive && isAttachedToWindow) {
            scrollAnimator?.start()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount == 0) return

        val child = getChildAt(0)
        // The child must be detached before it can be added to the new LinearLayout.
        removeView(child)
        content = child

        scrollLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            addView(child)
        }
        addView(scrollLayout)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleScrollCheck()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && spacerAdded) {
            spacerAdded = false
            removeClonedContent()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // New bounds make the snapshot and gap unreliable, so they are dropped.
        if (changed && spacerAdded) {
            spacerAdded = false
            removeClonedContent()
        }
        // A new check is scheduled only when no scroll is running and none is queued.
        if (!autoScrollActive && !restartPending) {
            scheduleScrollCheck()
        }
    }

    private fun scheduleScrollCheck() {
        if (restartPending) return
        restartPending = true
        post(scrollCheck)
    }

    private fun performScrollCheck() {
        // The flag is cleared first so later layouts may post again even when this pass exits
        // early.
        restartPending = false
        if (!isAttachedToWindow) return
        val content = content ?: return
        val contentWidth = content.measuredWidth
        // Unmeasured content or an unmeasured view ends the pass without effect; the next layout
        // schedules another check.
        if (contentWidth == 0 || measuredWidth == 0) return

        val lp = content.layoutParams as? LinearLayout.LayoutParams
        val marginStart = lp?.marginStart ?: 0
        val marginEnd = lp?.marginEnd ?: 0
        val contentFullWidth = contentWidth + marginStart + marginEnd

        if (contentFullWidth <= measuredWidth) {
            // For example, a view 300 px wide holding content of 200 px with margins of 10 and 10
            // (220 in total) is shifted by 40 px.
            scrollLayout?.translationX = (measuredWidth - contentFullWidth) / 2f
        } else {
            scrollLayout?.translationX = 0f
            // If the snapshot cannot be made, the scroll still starts, only without the trailing
            // copy.
            addClonedContent(content, marginStart)
            autoScrollActive = true
            startScrollAnimation(contentFullWidth + gapPx)
        }
    }

    private fun startScrollAnimation(distance: Int) {
        // Every run starts from the left edge.
        scrollTo(0, 0)
        val animator = ValueAnimator.ofInt(0, distance).apply {
            // The speed is fixed at 12 ms per pixel: a distance of 306 px takes 3672 ms.
            duration = 12L * distance
            // The start delay also applies when restartScroll calls start again. Together with the
            // 1500 ms post in onAnimationEnd, this keeps the view at 0 for about 3 s between
            // passes.
            startDelay = 1500L
            interpolator = LinearInterpolator()
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires when the animator is cancelled. stopAutoScroll clears
                // autoScrollActive before cancelling, so no restart is posted in that case.
                override fun onAnimationEnd(anim: Animator) {
                    if (autoScrollActive && isAttachedToWindow) {
                        scrollTo(0, 0)
                        postDelayed(restartScroll, 1500L)
                    }
                }
            })
        }
        scrollAnimator = animator
        animator.start()
    }

    private fun addClonedContent(content: View, marginStart: Int) {
        if (spacerAdded) return
        val layout = scrollLayout ?: return
        val bmp = captureViewBitmap(content) ?: return
        cachedBitmap = bmp

        val spacer = Space(context).apply {
            layoutParams = LinearLayout.LayoutParams(gapPx, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        layout.addView(spacer)

        val imageView = ImageView(context).apply {
            setImageBitmap(bmp)
            scaleType = ImageView.ScaleType.CENTER
        }
        val cloneParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Only the start margin is copied. The clone therefore begins at marginStart +
            // contentFullWidth + gap, exactly one animation distance after the original.
            this.marginStart = marginStart
        }
        layout.addView(imageView, cloneParams)
        spacerAdded = true
    }

    private fun removeClonedContent() {
        if (!spacerAdded) return
        val layout = scrollLayout ?: return
        // Every child after index 0 is removed, which covers both the spacer and the snapshot.
        while (layout.childCount > 1) {
            layout.removeViewAt(layout.childCount - 1)
        }
        cachedBitmap?.recycle()
        cachedBitmap = null
        spacerAdded = false
    }

    private fun stopAutoScroll() {
        // This must be cleared before cancel() so the end listener does not post restartScroll.
        autoScrollActive = false
        restartPending = false
        scrollAnimator?.cancel()
        scrollAnimator = null
        removeCallbacks(scrollCheck)
        removeCallbacks(restartScroll)
        scrollTo(0, 0)
        scrollLayout?.translationX = 0f
        removeClonedContent()
    }

    private fun captureViewBitmap(view: View): Bitmap? {
        // A view with no measured size cannot be drawn into a bitmap, so null is returned.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return null
        return try {
            val bmp = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val originalLayerType = view.layerType
            // The view is drawn in software into the bitmap canvas, and its previous layer type is
            // restored afterwards.
            if (originalLayerType != View.LAYER_TYPE_SOFTWARE) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            val canvas = Canvas(bmp)
            view.draw(canvas)
            if (originalLayerType != View.LAYER_TYPE_SOFTWARE) {
                view.setLayerType(originalLayerType, null)
            }
            bmp
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
