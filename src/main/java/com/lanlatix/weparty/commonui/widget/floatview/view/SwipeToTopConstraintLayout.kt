/*
 * Lets the user flick a view upward to hide it. MOVE events shift translationY by 40% of the
 * finger movement, within plus or minus the measured height. On release, an upward offset of more
 * than 50 pixels from where the gesture began hides the view in manual mode, and anything less
 * springs back over 300 ms. hideMode and isHiding record the hidden state for subclasses and
 * callers, and show and reset restore it, while isAnimating blocks MOVE and UP handling from
 * release until the next DOWN.
 */
package com.lanlatix.weparty.commonui.widget.floatview.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

open class SwipeToTopConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var settleAnimator: ValueAnimator? = null
    
    // 记录上一次的 translationY 值
    private var lastTranslationY: Float = 0F
    /**
     * Damping factor: a 100-pixel finger step moves the view 40 pixels.
     */
    private var dragFactor: Float = 0.4f
    private var lastY = 0f
    private var startY = 0f
    /**
     * Per-step threshold in pixels; because lastY advances only on accepted steps, slow movement
     * builds up until it passes 5.
     */
    private val touchSlop = 5  // 避免误触
    private val minMoveDelta = 1  // 最小移动阈值

    private var baseTranslationY = 0f

    // 隐藏触发滑动阈值
    private val hideThreshold = 50f
    
    // 是否正在执行动画
    private var isAnimating = false
    // 动态最大拖动范围
    private var minTranslationY = -500f
    /**
     * Placeholders until onMeasure replaces them with plus and minus the measured height.
     */
    private var maxTranslationY = 500f
    /**
     * 正常大小值
     */
    private var normalHeight = 0

    // 隐藏模式
    var hideMode = HideMode.MODE_AUTO
        private set

    // 控件是否在隐藏中
    var isHiding = false
        private set

    // 监听隐藏事件
    private var onHideListener: ((mode: HideMode)->Unit)? = null

    //监听隐藏事件
    fun setOnHideListener(listener: (mode: HideMode)->Unit) {
        this.onHideListener = listener
    }

    // 添加触摸事件回调
    private var touchDispatchListener: FloatViewListener? = null

    fun setTouchDispatchEventListener(listener: FloatViewListener) {
        this.touchDispatchListener = listener
    }

    /**
     * 重置标志位
     */
    fun reset() {
        hideMode = HideMode.MODE_AUTO
        isHiding = false
    }

    /**
     * 标记为隐藏中
     */
    fun markHiding() {
        isHiding = true
    }

    /**
     * 隐藏
     */
    open fun hideView(mode: HideMode = HideMode.MODE_AUTO) {
        // The listener runs before the fields change, so it still sees the previous hideMode and
        // isHiding.
        onHideListener?.invoke(mode)
        visibility = View.GONE
        markHiding()
        hideMode = mode
    }

    /**
     * 显示
     */
    fun show() {
        if (visibility == View.GONE) {
            // 恢复显示
            visibility = View.VISIBLE
        }
        // Returns to the offset recorded at the last DOWN, which is not necessarily zero.
        translationY = baseTranslationY
        isAnimating = false
        reset()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 保存测量到的尺寸
        normalHeight = measuredHeight
        maxTranslationY = measuredHeight.toFloat()
        minTranslationY = -maxTranslationY
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every single-pointer event reaches the listener, including the ones handled below.
        if (event.pointerCount == 1) {  // 只处理单点触摸
            touchDispatchListener?.onTouchDispatchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                lastY = startY
                baseTranslationY = translationY
                lastTranslationY = baseTranslationY
                isAnimating = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isAnimating) return true
                // Upward drags make translationY smaller: base 0 and a 150-pixel upward drag give
                // -60, and 0 - (-60) = 60 exceeds 50, so the view hides.
                if (baseTranslationY - translationY > hideThreshold) {
                    hideView(HideMode.MODE_MANUAL)  // 执行隐藏操作
                } else {
                    // 取消旧的动画避免冲突
                    settleAnimator?.cancel()

                    // 回弹到初始位置
                    ValueAnimator.ofFloat(translationY, baseTranslationY).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addUpdateListener {
                            translationY = it.animatedValue as Float
                        }
                        start()
                    }.also { 
                        settleAnimator = it
                    }
                }
                // Set in both branches, so after a hide or a spring-back the rest of the gesture
                // is ignored until DOWN clears it.
                isAnimating = true // 标记正在执行动画
            }

            MotionEvent.ACTION_MOVE -> {
                if (isAnimating) return true
                // 计算位移
                val deltaY = event.y - lastY
                if (abs(deltaY) > touchSlop) {
                    lastY = event.y
                    // 应用阻尼因子
                    val adjustedDelta = deltaY * dragFactor
                    
                    // 计算新位置
                    val newTranslationY = lastTranslationY + adjustedDelta
                    // Out-of-range positions are clamped to the limit; in range, changes of 1
                    // pixel or less are dropped, and lastTranslationY keeps the unchanged value.
                    if (newTranslationY > maxTranslationY) {
                        translationY = maxTranslationY
                    } else if (newTranslationY < minTranslationY) {
                        // 限制不能超过最大拖动距离
                        translationY = minTranslationY
                    } else {
                        // 只有当移动距离超过阈值时才更新
                        if (abs(newTranslationY - translationY) > minMoveDelta) {
                            translationY = newTranslationY
                        }
                    }
                    lastTranslationY = translationY
                }
            }
            
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    companion object

}
