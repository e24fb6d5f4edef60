/*
 * Draws a ConstraintLayout with rounded corners by handing the geometry to a RoundCornerHelper
 * that is created in init and fed the layout's XML attributes. Drawing takes two steps. draw()
 * clips the whole view to the helper's clip path when clipping is enabled. dispatchDraw() draws
 * the children into an offscreen layer bounded by the helper's layerBounds, and the helper draws
 * its overlay before the layer is restored. Size changes and invalidations go to the helper, and
 * the radius setters write into its radii array and then redraw.
 */
package com.lanlatix.frame.commonui.widget.constrainlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import roundcorner.RoundCornerHelper

// 自定义 ConstraintLayout，支持圆角
class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 圆角帮助类的实例
    var mRoundCornerConstraintLayoutHelper: RoundCornerHelper? = null

    // 初始化方法
    init {
        // 创建圆角帮助类的实例并加载属性
        mRoundCornerConstraintLayoutHelper = RoundCornerHelper()
        // attrs is null when the view is built from code through the @JvmOverloads defaults, so
        // the helper must cope with having no XML attributes.
        mRoundCornerConstraintLayoutHelper?.loadAttributes(context, attrs)
    }

    // 重写 dispatchDraw 方法，添加圆角效果
    override fun dispatchDraw(canvas: Canvas?) {
        // 保存画布状态
        canvas?.saveLayer(mRoundCornerConstraintLayoutHelper?.layerBounds, null, Canvas.ALL_SAVE_FLAG)
        // 调用父类的 dispatchDraw 方法
        super.dispatchDraw(canvas)
        // 绘制圆角效果
        mRoundCornerConstraintLayoutHelper?.drawOverlay(canvas)
        // 恢复画布状态
        canvas?.restore()
    }

    // 重写 draw 方法，实现裁剪路径
    override fun draw(canvas: Canvas?) {
        // With a null canvas nothing is drawn at all, not even the parent's content.
        if (canvas == null) return
        // A null helper makes this comparison false, so the view then draws without any clipping.
        if (mRoundCornerConstraintLayoutHelper?.clipEnabled == true) {
            // 保存画布状态
            canvas.save()
            // 获取裁剪路径并应用
            mRoundCornerConstraintLayoutHelper?.clipPath?.let { clipPath ->
                canvas.clipPath(clipPath)
            }
            // 调用父类的 draw 方法
            super.draw(canvas)
            // 恢复画布状态
            canvas.restore()
        } else {
            // 调用父类的 draw 方法
            super.draw(canvas)
        }
    }

    // 重写 invalidate 方法，处理视图无效化
    override fun invalidate() {
        // 调用圆角帮助类的 onViewInvalidated 方法
        mRoundCornerConstraintLayoutHelper?.onViewInvalidated(this)
        // 调用父类的 invalidate 方法
        super.invalidate()
    }

    // 重写 onSizeChanged 方法，处理尺寸变化
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 调用父类的 onSizeChanged 方法
        super.onSizeChanged(w, h, oldw, oldh)
        // 调用圆角帮助类的 onViewSizeChanged 方法
        mRoundCornerConstraintLayoutHelper?.onViewSizeChanged(this, w, h)
    }

    // 设置所有角的圆角半径
    fun setRadius(radius: Int) {
        // If the helper is null the call does nothing, and there is no redraw either.
        mRoundCornerConstraintLayoutHelper?.let { helper ->
            (0 until helper.radii.size).forEach { i ->
                helper.radii[i] = radius.toFloat()
            }
            // This goes through the overridden invalidate, so the helper's onViewInvalidated runs
            // before the redraw. For example, setRadius(12) sets every radii entry to 12f.
            invalidate()
        }
    }

    // 设置顶部左侧圆角半径
    fun setTopLeftRadius(radius: Int) {
        // Top-left owns the pair at indices 0 and 1, and both get the same value.
        mRoundCornerConstraintLayoutHelper?.let { helper ->
            helper.radii[0] = radius.toFloat()
            helper.radii[1] = helper.radii[0]
            // The redraw goes through the overridden invalidate, which notifies the helper first.
            invalidate()
        }
    }

    // 设置顶部右侧圆角半径
    fun setTopRightRadius(radius: Int) {
        // Top-right owns the pair at indices 2 and 3.
        mRoundCornerConstraintLayoutHelper?.let { helper ->
            helper.radii[2] = radius.toFloat()
            helper.radii[3] = helper.radii[2]
            invalidate()
        }
    }

    // 设置底部右侧圆角半径
    fun setBottomRightRadius(radius: Int) {
        // Bottom-right owns the pair at indices 4 and 5.
        mRoundCornerConstraintLayoutHelper?.let { helper ->
            helper.radii[4] = radius.toFloat()
            helper.radii[5] = helper.radii[4]
            invalidate()
        }
    }

    // 设置底部左侧圆角半径
    fun setBottomLeftRadius(radius: Int) {
        // Bottom-left owns the pair at indices 6 and 7; like the other corner setters, it does
        // nothing if the helper is null.
        mRoundCornerConstraintLayoutHelper?.let { helper ->
            helper.radii[6] = radius.toFloat()
            helper.radii[7] = helper.radii[6]
            invalidate()
        }
    }
}
