/*
 * Flies item views one after another along a polyline. startIfReady requires points, a view
 * factory and a positive duration, then startCollect cancels the previous run, builds a pool of
 * maxAnimCount children if needed, and posts collectCount item starts offsetDuration apart,
 * reusing pool views round-robin. Each item's animator turns progress into a point on the path,
 * centres its view there and reports start, move and end to the listener. onAllCollected is posted
 * once after all items.
 */
package com.lanlatix.weparty.commonui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import kotlin.math.cos

/**
 * 收集路径动画控件
 *  使用方式：
 *  1. 通过 setPath 和 setCollectViewCreator 设置路径和Item尺寸
 *  2. 通过 startIfReady 开始动画
 */
class CollectPathAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        private val defaultInterpolator = EaseOutInterpolator()
    }

    // 动画监听器
    interface CollectAnimListener {
        fun onItemStart(index: Int)
        fun onItemEnd(index: Int)
        fun onItemMove(childView: View, index: Int, animProgress: Float)
        fun onAllCollected()
    }

    // Item 工厂
    interface ViewCreator {
        fun createView(context: Context): View
    }

    private var listener: CollectAnimListener? = null

    private var childSize: Int = 200
    private var pathPoints: List<PointF>? = null
    private var viewCreator: ViewCreator? = null
    /**
     * A run launches collectCount items but the pool holds maxAnimCount views, so item i uses view
     * i % pool size.
     */
    private var collectCount = 10
    private var maxAnimCount = 10
    private var offsetDuration = 250L
    private var duration = 2400L
    private var interpolator: Interpolator = defaultInterpolator
    private val path: Path = Path()
    private val runningAnimators = mutableSetOf<Animator>()

    // Bumped by cancelAnimations, so the item starts and the end callback an earlier run posted
    // do nothing once it is cancelled.
    private var runId = 0

    /**
     * Interpolated progress from 0 to 1 is scaled to a distance along the path length, and
     * getPosTan gives the point at that distance.
     */
    private fun animateChild(childView: View, measure: PathMeasure, index: Int) {
        var animProgress = 0f
        val pos = floatArrayOf(0f, 0f)
        val translateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@CollectPathAnimView.duration
            interpolator = this@CollectPathAnimView.interpolator
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    childView.visibility = View.GONE
                    listener?.onItemEnd(index)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    childView.visibility = View.VISIBLE
                    listener?.onItemStart(index)
                }
            })
            addUpdateListener {
                animProgress = it.animatedValue as Float
                measure.getPosTan(animProgress * measure.length, pos, null)
                // Subtracting half of childSize puts the view's centre on the path point;
                // childSize / 2 is integer division, so 201 gives an offset of 100.
                childView.x = pos[0].minus(childSize / 2)
                childView.y = pos[1].minus(childSize / 2)
                listener?.onItemMove(childView, index, animProgress)
            }
        }
        runningAnimators.add(translateAnimator)
        translateAnimator.start()
    }

    @SuppressLint("Recycle")
    private fun startCollect(creator: ViewCreator, points: List<PointF>) {
        // 取消之前的动画
        cancelAnimations()
        val run = runId
        // 初始化child view
        if (childCount != maxAnimCount) {
            createChildViews(creator)
        }
        // 创建路径measure
        path.reset()
        // The first point starts the path and each later one adds a straight segment.
        points.forEachIndexed { index, pointF ->
            if (index == 0) {
                path.moveTo(pointF.x, pointF.y)
            } else {
                path.lineTo(pointF.x, pointF.y)
            }
        }
        val measure = PathMeasure(path, false)
        for (i in 0 until collectCount) {
            // With the defaults, item 3 starts 750 ms after this call and uses getChildAt(3 % 10).
            val delay = i.times(offsetDuration)
            val childView = getChildAt(i % childCount)
            childView?.postDelayed({
                if (run == runId) animateChild(childView, measure, i)
            }, delay)
        }
        // With the defaults this fires at 10 × 250 + 2400 = 4900 ms, one offsetDuration after the
        // last item's end at 9 × 250 + 2400 = 4650 ms.
        postDelayed({ if (run == runId) listener?.onAllCollected() }, collectCount.times(offsetDuration) + duration)
    }

    private fun createChildViews(creator: ViewCreator) {
        repeat(maxAnimCount) {
            creator.createView(context).apply {
                addView(this)
                ((layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams")) as LayoutParams).apply {
                    height = childSize
                    width = childSize
                }.also {
                    layoutParams = it
                }.also {
                    visibility = GONE
                }
            }
        }
    }

    fun startIfReady() {
        val points = pathPoints
        if (points.isNullOrEmpty()) {
            return
        }
        val creator = viewCreator
        if (creator == null) {
            return
        }
        if (duration <= 0) {
            return
        }
        startCollect(creator, points)
    }

    fun cancelAnimations() {
        runId++
        if (runningAnimators.isEmpty()) {
            return
        }
        // With animators recorded but no children, it returns without cancelling them or clearing
        // the set.
        if (childCount == 0) {
            return
        }
        for (animator in runningAnimators) {
            animator.cancel()
        }
        runningAnimators.clear()
        removeAllViews()
    }

    fun setAnimListener(listener: CollectAnimListener?) {
        this.listener = listener
    }

    fun setCollectCount(count: Int) {
        collectCount = count
    }

    fun setCollectViewCreator(creator: ViewCreator, size: Int) {
        childSize = size
        this.viewCreator = creator
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setMaxAnimCount(count: Int) {
        maxAnimCount = count
    }

    fun setOffsetDuration(offsetDuration: Long) {
        this.offsetDuration = offsetDuration
    }

    fun setPath(vararg points: PointF) {
        pathPoints = points.asList()
    }

    private class EaseOutInterpolator : Interpolator {
        private val process = 100f
        private val range = 90f
        private val threshold = range.div(process)
        /**
         * Half a cosine: input t below 0.9 maps to 0.5 + 0.5·cos(π(1 + t/0.9)), rising from 0 to
         * 1, and from 0.9 on it holds 1; for t = 0.45 the value is 0.5.
         */
        override fun getInterpolation(input: Float): Float {
            if (input < threshold) {
                val time = process.times(input)
                return (0.5f.plus(0.5f.times(cos(Math.PI.times(1.plus(time.div(range))))))).toFloat()
            }
            return 1f
        }
    }
}
