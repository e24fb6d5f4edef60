/*
 * Draws a two-sided PK bar whose widths split the view by the ratio of the left and right values.
 * The left shape has a round left cap and a slanted right edge, the right shape mirrors it, and
 * each has a horizontal gradient. onSizeChanged stores the size, rebuilds both paths and shaders
 * through updateShaders and redraws a bitmap of diagonal lines. setLeftRightValue rebuilds the
 * shapes and requests a redraw. onDraw paints both shapes into an offscreen layer and then the
 * line bitmap with SRC_ATOP, so lines appear only over the shapes.
 */
package com.lanlatix.weparty.norvovo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class PkProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0

    private var gridBitmap: Bitmap? = null

    /**
     * Half the horizontal run of each slanted edge: the left shape's top corner sits at width
     * minus this and its bottom corner at width plus this, and the right shape is mirrored, so
     * adjoining edges share one slant.
     */
    private var slopeOffset = 20  // 两个梯形底边的夹角参数，左边的梯形的腰等于右边梯形的腰的延长线

    // 左半边
    private val shadowPaint = Paint()
    private var leftValue = 100L    // 左边的值
    private var leftColors = arrayOf(         // 左边梯形的颜色
        Color.parseColor("#FF382B"), Color.parseColor("#FFF854")
    )
    private var leftStops = arrayOf(0F, 1F)    // 左边梯形的混合位置
    private val shadowPath = Path()   // 梯形路径
    /**
     * In updateShaders each side is at least its own minimum and at most viewWidth minus the other
     * side's minimum.
     */
    private var shadowMinWidth = 100 // 梯形最短宽

    // 右半边
    private val rightPaint = Paint()
    private var rightValue = 100L  // 右边的值
    private var rightColors = arrayOf(         // 右边梯形的颜色
        Color.parseColor("#024FE3"), Color.parseColor("#2AE5FF")
    )
    private var rightStops = arrayOf(0F, 1F)   // 右边梯形的混合位置
    private val rightPath = Path()
    private var rightMinWidth = 100 // 梯形最短宽

    // 网格斜线
    private val gridSpacing = 20F
    private val lineWidth = 10F  // 线宽像素
    private val lineAlpha = 0.1f // 透明度：10%

    private val linePaint = Paint()

    private var lineColors = arrayOf(         // 网格线从边缘到中央铺的颜色
        Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFF")
    )
    private var lineStops = arrayOf(0F, 0.5F, 1F)    // 网格线的混合位置

    // 合成
    private val composePaint = Paint()

    init {
        initData()
    }

    /**
     * 创建梯形的形状，T是首，M是尾
     *
     * T —— T    顶(top)底(bottom)有长短，就是梯形
     * |      \
     * |       \
     * M        \
     * |         \
     * |          \
     * M —— M     顶(top)底(bottom)一样长，就是平行四边形
     */
    private fun createLeftPath(rect: RectF): Path {
        val path = Path()

        // The arc fills a square of side rect.height() at the left end and sweeps -180 degrees
        // from the top through the left to the bottom, making a semicircular cap; the lines then
        // go to the slanted bottom corner, the top corner and back. The square uses rect.height()
        // as its right and bottom edges, which matches callers that pass left and top 0.
        path.moveTo(rect.height() / 2, rect.top)

        path.addArc(
            RectF(rect.left, rect.top, rect.height(), rect.height()), -90F, -180F
        )
        path.lineTo(rect.width() + slopeOffset, rect.height())
        path.lineTo(rect.width() - slopeOffset, rect.top)
        path.lineTo(rect.height() / 2, rect.top)
        return path
    }

    /**
     * 创建梯形的形状，T是首，M是尾
     *
     *            T —— T    顶(top)底(bottom)有长短，就是梯形
     *          /      |
     *         /       |
     *        /        M
     *       /         |
     *      /          |
     * M —— M           顶(top)底(bottom)一样长，就是平行四边形
     */
    private fun createRightPath(rect: RectF): Path {
        val path = Path()
        val h = rect.height()

        path.moveTo(rect.right - h / 2, rect.top)

        // This square sits at the right end, and a +180 sweep runs from the top through the right
        // side to the bottom, mirroring the left cap.
        path.addArc(
            RectF(rect.right - h, rect.top, rect.right, rect.bottom), -90F, 180F
        )
        path.lineTo(rect.left + slopeOffset, rect.bottom)
        path.lineTo(rect.left - slopeOffset, rect.top)
        path.lineTo(rect.right - h / 2, rect.top)
        return path
    }

    /**
     * 按左右值的比例计算两边梯形的路径和渐变，宽度为0时清空
     */
    private fun updateShaders() {
        if (viewWidth == 0) {
            shadowPath.reset()
            shadowPaint.shader = null
            rightPath.reset()
            rightPaint.shader = null
            return
        }
        // Example with viewWidth 400 and both minimums 100: values 300 and 100 give min(max(100,
        // 300), 300) = 300 here and 100 for the right; values 1000 and 0 give 300 and 100 from the
        // clamps; both values 0 give 200 each.
        val shadowLen = Math.min(
            if (leftValue == 0L && rightValue == 0L)
                Math.max(shadowMinWidth, (0.5F * viewWidth).toInt())
            else
                Math.max(
                    shadowMinWidth, (viewWidth * (leftValue.toFloat() / (leftValue + rightValue))).toInt()
                ), viewWidth - rightMinWidth
        ).toFloat()
        // 设置阴影区域
        val shadowRect = RectF(0F, 0F, shadowLen, viewHeight.toFloat())
        shadowPath.reset()
        shadowPath.set(createLeftPath(shadowRect))
        // 设置阴影渐变效果
        with(shadowPaint) {
            // The gradient runs from the left edge to right plus slopeOffset, so the last colour
            // reaches the lower slanted corner.
            shader = LinearGradient(
                shadowRect.left,
                0F,
                shadowRect.right + slopeOffset,
                0F,
                leftColors.toIntArray(),
                leftStops.toFloatArray(),
                Shader.TileMode.REPEAT
            )
        }

        val rightLen = Math.min(
            if (leftValue == 0L && rightValue == 0L)
                Math.max(rightMinWidth, (0.5F * viewWidth).toInt())
            else
                Math.max(
                    rightMinWidth, (viewWidth * (rightValue.toFloat() / (leftValue + rightValue))).toInt()
                ), viewWidth - shadowMinWidth
        )
        // 设置高光区域
        val rightRect = RectF(
            (viewWidth - rightLen).toFloat(), 0F, viewWidth.toFloat(), viewHeight.toFloat()
        )
        rightPath.reset()
        rightPath.set(createRightPath(rightRect))
        // 设置高光渐变效果
        rightPaint.shader = LinearGradient(
            rightRect.right,
            0F,
            rightRect.left - slopeOffset,
            0F,
            rightColors.toIntArray(),
            rightStops.toFloatArray(),
            Shader.TileMode.REPEAT
        )
    }

    /**
     * 画网格
     */
    private fun buildGridBitmap() {
        // The old bitmap is recycled because each size change needs a new bitmap of the new size.
        gridBitmap?.recycle()
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        gridBitmap = bitmap
        val canvas = Canvas(bitmap)
        // n is width / 20 + 1, and the inclusive loop draws n + 1 lines, each from (i*20+20, top)
        // down to (i*20, bottom). For width 400 that is 22 lines, the last starting at x = 440, so
        // the slants cover the right edge.
        val n = (canvas.width / gridSpacing + 1).toInt()
        for (i in 0..n) {
            linePaint.setXfermode(null)
            canvas.drawLine(
                i * gridSpacing + gridSpacing, 0f, i * gridSpacing, canvas.height.toFloat(), linePaint
            )
        }
    }

    private fun initData() {
        with(shadowPaint) {
            color = Color.BLACK
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            style = Paint.Style.FILL
        }
        with(rightPaint) {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }
        with(linePaint) {
            color = Color.WHITE
            strokeWidth = lineWidth
            // 0.1 * 255 = 25.5, which truncates to 25.
            alpha = (lineAlpha * 255).toInt()
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            style = Paint.Style.FILL_AND_STROKE
        }
        with(composePaint) {
            isAntiAlias = true
            isFilterBitmap = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer lets SRC_ATOP take only the two shapes as its destination, not
        // whatever lies behind the view, and the layer is composited at alpha 250 of 255.
        val count = canvas.saveLayerAlpha(RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()), 250)
        super.onDraw(canvas)
        canvas.drawPath(shadowPath, shadowPaint)
        canvas.drawPath(rightPath, rightPaint)
        gridBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, composePaint)
        }
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // width and height equal w and h by this point.
        viewWidth = width
        viewHeight = height
        updateShaders()
        // 画网格
        buildGridBitmap()
    }

    // 左右最短宽
    fun setLeftRightMinWidth(leftMinWidth: Int, rightMinWidth: Int) {
        // New minimums are used only when updateShaders next runs, from a size change or
        // setLeftRightValue.
        shadowMinWidth = leftMinWidth
        this.rightMinWidth = rightMinWidth
    }

    // 左右值
    fun setLeftRightValue(left: Long, right: Long) {
        leftValue = left
        rightValue = right
        updateShaders()
        // postInvalidate queues a redraw without needing the UI thread.
        postInvalidate()
    }

    fun setSlopeOffset(offset: Int) {
        // Like the minimums, a new offset shows only after the paths are next rebuilt.
        slopeOffset = offset
    }
}
