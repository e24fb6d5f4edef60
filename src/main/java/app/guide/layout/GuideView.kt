/*
 * Inflates a custom layout into a parent and places it beside a highlighted area, optionally
 * bobbing it up and down. show adds the view invisible and posts positionGuide. positionGuide
 * turns margins from computeMarginInfo into FrameLayout params, adding any subclass Offset from
 * adjustOffset and clamping to the screen width while shiftMargin pads an inner view. The pulse
 * animator started there is kept so that dismiss can cancel it.
 */
package app.guide.layout

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.util.DensityUtil
import kotlin.math.absoluteValue

/**
 *  引導視圖。在高亮區域的指定方位顯示所關聯的自定義佈局
 */
open class GuideView(
    /**
     * 自定義佈局ID。
     */
    @field:LayoutRes private var layoutRes: Int,
    /**
     * 自定義佈局相對高亮區域的方位，
     * 如 {@code Gravity.LEFT}, {@code Gravity.RIGHT}...設定。
     */
    private var gravity: Int,
    /**
     * 是否自動地在自定義佈局上顯示幾個像素的上下動畫
     */
    private var animated: Boolean
) {

    /**
     * Supplies the rectangle to place against; while it is null, computeMarginInfo yields zero
     * margins.
     */
    var highLight: HighLight? = null
    private var animator: ValueAnimator? = null

    /**
     * The parent must hand out FrameLayout.LayoutParams, because positionGuide casts to them. The
     * view stays invisible until the posted positionGuide runs after layout, so it has real sizes
     * before it is placed.
     */
    fun show(parent: ViewGroup, offset: Float, rtl: Boolean) {
        val v = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        onInflated(v)
        parent.addView(v)
        v.visibility = View.INVISIBLE
        v.post { positionGuide(v, this, parent, offset, rtl) }
    }

    /**
     * start 為RTL時，需要反轉以符合預期
     */
    open fun adjustOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {}

    /**
     * 返回邊緣錯位時需要調整邊距的View，默認沒有
     */
    open fun findRelativeView(parent: View): View? {
        return null
    }

    /**
     * 當遇到邊緣錯位時，此方法可以讓資料顯示更友好
     */
    open fun shiftMargin(relativeView: View, delta: Int) {
        // The base findRelativeView returns null, so this does nothing unless a subclass supplies
        // a view whose parent is a ConstraintLayout.
        val relative = findRelativeView(relativeView) ?: return
        if (relative.parent is ConstraintLayout) {
            (relative.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // 依佈局方向與越界方向，加大起始或結束邊距
                val rtl = relativeView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                // Pads one side by twice the overflow. In LTR, a left overflow with delta -15 adds
                // 30 to marginEnd, while a right overflow adds to marginStart; RTL swaps the two.
                if (rtl == delta < 0) {
                    it.marginStart += (delta * 2).absoluteValue
                } else {
                    it.marginEnd += (delta * 2).absoluteValue
                }
                relative.layoutParams = it
            }
        }
    }

    /**
     * 子類複寫
     * @param view View
     */
    open fun onInflated(view: View) {

    }

    fun dismiss() {
        cancelAnimation()
    }

    /**
     * 取消动画
     */
    open fun cancelAnimation() {
        // animator is set only by startPulseAnimation, so it stays null when animated is false.
        if (animator != null) {
            animator!!.cancel()
        }
    }

    /**
     * 計算自定義View在高亮view的位置
     *
     * @param gravity 相對高亮區域的方位
     * @param parent  引導佈局
     * @param view    customLayoutView
     * @param offset  與高亮區域的間距
     */
    @SuppressLint("RtlHardcoded")
    fun computeMarginInfo(gravity: Int, parent: ViewGroup, view: View, offset: Float): MarginInfo {
        val margin = MarginInfo()
        highLight?.getRect(parent)?.let { outRect ->
            margin.gravity = Gravity.TOP or Gravity.LEFT
            // Margins count from the parent's top-left, since gravity is fixed to TOP|LEFT. With
            // highlight left 100, right 200, view width 60 and offset 10, LEFT gives 30,
            // CENTER_HORIZONTAL gives 120 and RIGHT gives 210; any other gravity gives 0.
            margin.left = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> (outRect.left - view.measuredWidth - offset).toInt()
                Gravity.CENTER_HORIZONTAL -> (outRect.left + (outRect.width() - view.measuredWidth) / 2f).toInt()
                Gravity.RIGHT -> (outRect.right + offset).toInt()
                else -> 0
            }
            margin.top = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> (outRect.top - view.measuredHeight - offset).toInt()
                Gravity.CENTER_VERTICAL -> (outRect.top + (outRect.height() - view.measuredHeight) / 2f).toInt()
                Gravity.BOTTOM -> (outRect.bottom + offset).toInt()
                else -> 0
            }
        }
        return margin
    }

    companion object {

        fun positionGuide(view: View, guideView: GuideView, parent: ViewGroup, offset: Float, rtl: Boolean) {
            view.visibility = View.VISIBLE
            val gravity = guideView.gravity
            val info = guideView.computeMarginInfo(gravity, parent, view, offset)
            // 子類可調整偏移
            val outOffset = Offset()
            guideView.adjustOffset(view, info, outOffset)
            // 超出屏幕左右邊界時，調整關聯View的邊距並貼齊邊界
            if (info.left < 0) {
                guideView.shiftMargin(view, info.left)
                // 重置关系坐标
                info.left = 0
            } else if (info.left + view.width > DensityUtil.screenWidth()) {
                guideView.shiftMargin(view, info.left + view.width - DensityUtil.screenWidth())
                // 重置关系坐标
                info.left = DensityUtil.screenWidth() - view.width
            }
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.gravity = info.gravity
            // Adds to the margins already in the inflated params. The start offset is negated when
            // the caller passes rtl as false but DensityUtil.isRtl() returns true.
            params.leftMargin += info.left + if (!rtl && DensityUtil.isRtl()) {
                -outOffset.start
            } else {
                outOffset.start
            }
            params.topMargin += info.top + outOffset.top
            view.layoutParams = params

            if (guideView.animated) {
                guideView.startPulseAnimation(view)
            }
        }
    }

    open fun startPulseAnimation(relativeView: View) {
        val params = relativeView.layoutParams as FrameLayout.LayoutParams
        val topMargin = params.topMargin
        // The base topMargin is captured once, so each frame sets a margin 0 to 8 pixels from it,
        // reversing every 600 ms until cancelled.
        animator = ValueAnimator.ofInt(0, 8).also {
            it.addUpdateListener { valueAnimator ->
                updateAnimatedMargin(this, params, topMargin, relativeView, valueAnimator)
            }
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 600L
            it.start()
        }
    }

    private fun updateAnimatedMargin(
        guideView: GuideView,
        params: FrameLayout.LayoutParams,
        topMargin: Int,
        relativeView: View,
        valueAnimator: ValueAnimator,
    ) {
        // With TOP gravity the view sits above the highlight and rises; otherwise it drops. A base
        // of 300 reaches 292 or 308 at the peak.
        if (guideView.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP) {
            params.topMargin = topMargin - valueAnimator.animatedValue as Int
        } else {
            params.topMargin = topMargin + valueAnimator.animatedValue as Int
        }
        relativeView.layoutParams = params
    }
}
