/*
 * Draws a horizontal two-sided contest bar. The width is split between two weights given to
 * setProgress, each side with its own two-colour gradient, and the two raw values can be printed
 * as white labels. progressWidth turns the weights into two pixel lengths, and onDraw paints one
 * rounded piece from 0 and one from the first piece's end out to the view's width. In
 * right-to-left layouts the lengths, gradients and label sides are mirrored together, so the first
 * weight stays on the start edge.
 */
package com.lanlatix.weparty.commonui.widget.progress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.progress2.ProgressColor
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R

class PKProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Raw weights, used both for the split and as the label text; any values, zero included, are
     * accepted.
     */
    private var leftValue = 0L
    private var rightValue = 0L
    /**
     * Lower bound in pixels for either piece, so a tiny or zero share still shows a visible stub.
     */
    private var minProgressWidth = DensityUtil.dp2px(20f)
    private var paint = Paint()
    private var rtlGradient: ProgressColor = blueGradient
    private var ltrGradient: ProgressColor = redGradient

    /**
     * Swaps the gradients under RTL, in step with the swap of lengths in onDraw, so each weight
     * keeps its own colours.
     */
    private val leftProgressColor: ProgressColor
        get() = if (DensityUtil.isRtl()) rtlGradient else ltrGradient

    private val rightProgressColor: ProgressColor
        get() = if (DensityUtil.isRtl()) ltrGradient else rtlGradient

    /**
     * Splits the width by weight share and truncates to Int. With width 300 and weights 1 and 99,
     * the left piece is 3 px, which is raised to the minimum, and the right piece becomes width
     * minus minimum. A zero sum gives an even split. When only one side is clamped, the two
     * lengths add up to the width.
     */
    private val progressWidth: Pair<Int, Int>
        get() {
            val sum = leftValue + rightValue
            if (sum == 0L) {
                return width / 2 to width / 2
            }
            val p = leftValue / sum.toFloat() * width
            var left = p.toInt()
            var right = (rightValue / sum.toFloat() * width).toInt()
            // If both pieces fall below the minimum, which needs a width under twice the minimum,
            // the second check wins.
            if (left < minProgressWidth) {
                left = minProgressWidth
                right = width - minProgressWidth
            }
            if (right < minProgressWidth) {
                right = minProgressWidth
                left = width - minProgressWidth
            }
            return left to right
        }

    private val path: Path = Path()

    /**
     * Length of the first weight's piece, which lies on the left in LTR and on the right in RTL.
     */
    val startProgressLength: Int
        get() = progressWidth.first

    val endProgressLength: Int
        get() = progressWidth.second

    /**
     * Corner radii come as x/y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners. The first array rounds only the outer left corners and the second only the outer
     * right ones, so the pieces meet on a straight edge.
     */
    private val leftRadii = floatArrayOf(50f, 50f, 0f, 0f, 0f, 0f, 50f, 50f)
    private val rightRadii = floatArrayOf(0f, 0f, 50f, 50f, 50f, 50f, 0f, 0f)

    private var showScore = true

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PKProgressBar)
        // Labels are drawn unless the layout sets showScore to false.
        showScore = a.getBoolean(R.styleable.PKProgressBar_showScore, true)
        a.recycle()
    }

    /**
     * One Path object is reset and reused for each piece.
     */
    fun drawRoundRect(canvas: Canvas?, rect: RectF, radii: FloatArray, paint: Paint) {
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas?.drawPath(path, paint)
    }

    /**
     * Stores the weights and requests a redraw; the new split is computed lazily in onDraw.
     */
    fun setProgress(leftWeight: Long, rightWeight: Long) {
        leftValue = leftWeight
        rightValue = rightWeight
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 前半段和后半段的长度
        val widths = progressWidth
        // In RTL the second weight's length becomes the physical left piece.
        val left = if (DensityUtil.isRtl()) widths.second else widths.first
        val right = if (DensityUtil.isRtl()) widths.first else widths.second

        // 绘制左边 进度条
        paint.shader = LinearGradient(
            0f,
            0f,
            left.toFloat(),
            0f,
            leftProgressColor.colors.toIntArray(),
            leftProgressColor.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        paint.isAntiAlias = true
        drawRoundRect(canvas, RectF(0f, 0f, left.toFloat(), height.toFloat()), leftRadii, paint)

        // 绘制右边 进度条
        paint.shader = LinearGradient(
            left.toFloat(),
            0f,
            width.toFloat(),
            0f,
            rightProgressColor.colors.reversed().toIntArray(),
            rightProgressColor.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        // The right gradient runs from the split point to the view's edge with its colours
        // reversed, while the positions stay as given.
        paint.isAntiAlias = true

        // Starts at the left piece's end rather than at the end length's offset, so no truncation
        // gap appears.
        drawRoundRect(canvas, RectF(left.toFloat(), 0f, width.toFloat(), height.toFloat()), rightRadii, paint)

        // With labels off, drawing stops here after both pieces.
        if (!showScore) return
        // 绘制左边 文字
        paint.reset()
        // Comes after paint.reset(), which also clears the gradient shader, so the text is solid
        // white.
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textSize = DensityUtil.sp2px(12f).toFloat()
        paint.isAntiAlias = true

        // 计算字体高度
        val fontMetrics: Paint.FontMetrics = paint.fontMetrics
        val fontHeight: Float = fontMetrics.bottom - fontMetrics.top
        // Shifts the baseline so the glyph box is centred on height / 2. With top -11 and bottom
        // 3, fontHeight is 14 and dy is 4.
        val dy = fontHeight / 2 - fontMetrics.bottom
        val baseLine: Float = height / 2f + dy

        // The first weight's label sits 8 dp inside the start edge, and the second's sits on the
        // opposite edge, each right-aligned by measuring its text.
        val leftTextNum = paint.measureText(leftValue.toString())
        canvas.drawText(
            leftValue.toString(),
            if (DensityUtil.isRtl()) width - leftTextNum - DensityUtil.dp2px(8f) else DensityUtil.dp2px(8f).toFloat(),
            baseLine,
            paint
        )
        // 绘制右边 文字
        val rightTextNum = paint.measureText(rightValue.toString())
        canvas.drawText(
            rightValue.toString(),
            if (DensityUtil.isRtl()) DensityUtil.dp2px(8f).toFloat() else width - rightTextNum - DensityUtil.dp2px(8f),
            baseLine,
            paint
        )
    }

    /**
     * Fixed gradients shared by all instances, two stops each at positions 0 and 1.
     */
    companion object {
        // left part gradient
        private val redGradient = ProgressColor(
            colors = listOf(
                Color.parseColor("#FFFF4646"),
                Color.parseColor("#FFFF67BC")
            ),
            positions = listOf(0.0f, 1.0f)
        )

        // right part gradient
        private val blueGradient = ProgressColor(
            colors = listOf(
                Color.parseColor("#FF6F70FF"),
                Color.parseColor("#FF3AA5FF")
            ),
            positions = listOf(0.0f, 1.0f)
        )
    }
}
