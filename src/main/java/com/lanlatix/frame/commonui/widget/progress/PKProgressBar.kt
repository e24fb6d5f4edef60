/*
 * Draws a horizontal two-sided score bar: the start segment's width is proportional to the left
 * score and is filled with the red gradient, and the end segment takes the rest with the blue
 * gradient. Both scores can be printed in white near the edges. setProgress stores the scores and
 * requests a redraw. onDraw reads the progressWidth split and maps it to screen sides through
 * DensityUtil.isRtl. It picks gradients through leftProgressColor and rightProgressColor, so each
 * score keeps its colour in either layout direction. One Paint and one Path are reused for all
 * drawing.
 */
package com.lanlatix.frame.commonui.widget.progress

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
import colorgradient.GradientStops
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DensityUtil

class PKProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Two-stop gradients that span their whole segment, with stops at positions 0 and 1;
         * onDraw reaches them through ltrGradient and rtlGradient.
         */
        val redGradient = GradientStops(
            listOf(Color.parseColor("#FFFF4646"), Color.parseColor("#FFFF67BC")),
            listOf(0f, 1f)
        )
        val blueGradient = GradientStops(
            listOf(Color.parseColor("#FF6F70FF"), Color.parseColor("#FF3AA5FF")),
            listOf(0f, 1f)
        )
    }

    private var leftScore = 0
    private var rightScore = 0
    /**
     * The smallest pixel width progressWidth will give either segment, so a tiny or zero score
     * still shows a visible bar.
     */
    private var minBarWidth = DensityUtil.dp(20f)
    private var paint = Paint()
    private var ltrGradient = redGradient
    private var rtlGradient = blueGradient

    private val path = Path()

    // corner radii of the left bar
    private val leftRadii = floatArrayOf(
        50f,
        50f,
        0f,
        0f,
        0f,
        0f,
        50f,
        50f,
    )

    // corner radii of the right bar
    private val rightRadii = floatArrayOf(
        0f,
        0f,
        50f,
        50f,
        50f,
        50f,
        0f,
        0f,
    )

    /**
     * Read from the showScore attribute in init; when false, onDraw stops after drawing the two
     * bars.
     */
    private var showScore = true

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PKProgressBar).apply {
            showScore = getBoolean(R.styleable.PKProgressBar_showScore, true)
            recycle()
        }
    }

    /**
     * Rebuilds the shared path as one rounded rectangle and fills it. radii holds x/y pairs for
     * top-left, top-right, bottom-right and bottom-left, so leftRadii rounds only the outer left
     * corners and rightRadii only the right ones. A null canvas draws nothing.
     */
    private fun drawRoundRect(canvas: Canvas?, rect: RectF, radii: FloatArray, paint: Paint) {
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        if (null != canvas) {
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Scores are stored without clamping; the redraw recomputes the split from them.
     */
    fun setProgress(leftScore: Int, rightScore: Int) {
        this.leftScore = leftScore
        this.rightScore = rightScore
        invalidate()
    }

    /**
     * Splits the current view width between the scores in proportion, truncating to whole pixels.
     * A side below minBarWidth is raised to it and the other side gets the remainder. Example:
     * width 300 with scores 1 and 9 gives 30 and 270; with minBarWidth 60 this becomes 60 and 240.
     * A zero sum gives each side half the width.
     */
    private val progressWidth: Pair<Int, Int>
        get() {
            val sum = leftScore + rightScore
            if (sum == 0) {
                val w = width / 2
                return Pair(w, w)
            }
            var left = (leftScore.toFloat() / sum * width).toInt()
            var right = (rightScore.toFloat() / sum * width).toInt()
            if (left < minBarWidth) {
                right = width - minBarWidth
                left = minBarWidth
            }
            if (right < minBarWidth) {
                left = width - minBarWidth
                right = minBarWidth
            }
            return Pair(left, right)
        }

    /**
     * Pixel widths of the right and left score segments, recomputed from the current width on
     * every read.
     */
    val endProgressLength: Int get() = progressWidth.second

    val startProgressLength: Int get() = progressWidth.first

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val progress = progressWidth
        // In RTL the segment drawn on the screen's left belongs to the right score, so the pair is
        // swapped before drawing.
        val leftProgress = if (DensityUtil.isRtl()) {
            progress.second
        } else {
            progress.first
        }

        val rightProgress = if (DensityUtil.isRtl()) {
            progress.first
        } else {
            progress.second
        }

        // This gradient runs across the left segment only, from x 0 to the segment boundary.
        paint.shader = LinearGradient(
            0f, 0f, leftProgress.toFloat(), 0f,
            leftProgressColor.colors().toIntArray(),
            leftProgressColor.positions().toFloatArray(),
            Shader.TileMode.CLAMP
        )

        paint.isAntiAlias = true
        drawRoundRect(
            canvas,
            RectF(0f, 0f, leftProgress.toFloat(), height.toFloat()),
            leftRadii,
            paint
        )

        // The second gradient starts at the segment boundary and its colours are reversed, so its
        // first colour ends up at the far right edge.
        paint.shader = LinearGradient(
            leftProgress.toFloat(), 0f, width.toFloat(), 0f,
            rightProgressColor.colors().reversed().toIntArray(),
            rightProgressColor.positions().toFloatArray(),
            Shader.TileMode.CLAMP
        )

        paint.isAntiAlias = true
        drawRoundRect(
            canvas,
            RectF(leftProgress.toFloat(), 0f, width.toFloat(), height.toFloat()),
            rightRadii,
            paint
        )

        if (!showScore) {
            return
        }

        // reset clears the gradient shader left from the bars, so the scores are drawn in solid
        // white.
        paint.reset()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textSize = DensityUtil.sp(12f)
        paint.isAntiAlias = true

        val fm = paint.fontMetrics

        // Offsets the baseline so the text's full vertical extent is centred: with top -14 and
        // bottom 4, the baseline sits 9 - 4 = 5 px below the middle.
        val baseline = height / 2f + ((fm.bottom - fm.top) / 2 - fm.bottom)
        val leftText = leftScore.toString()
        val leftWidth = paint.measureText(leftText)
        // The left score sits 8dp from the start edge. In RTL that is the right edge, so its
        // measured width is subtracted to keep the text inside the view.
        canvas?.drawText(
            leftText,
            if (DensityUtil.isRtl()) {
                width - leftWidth - DensityUtil.dp(8f)
            } else {
                DensityUtil.dp(8f).toFloat()
            },
            baseline,
            paint
        )

        val rightText = rightScore.toString()
        val rightWidth = paint.measureText(rightText).toFloat()
        canvas?.drawText(
            rightText,
            if (DensityUtil.isRtl()) {
                DensityUtil.dp(8f).toFloat()
            } else {
                width - rightWidth - DensityUtil.dp(8f)
            },
            baseline,
            paint
        )
    }

    /**
     * Start-side gradient: red in LTR and blue in RTL, matching whose segment is drawn on the
     * left.
     */
    private val leftProgressColor: GradientStops
        get() {
            return if (DensityUtil.isRtl()) {
                rtlGradient
            } else {
                ltrGradient
            }
        }

    private val rightProgressColor: GradientStops
        get() {
            return if (DensityUtil.isRtl()) {
                ltrGradient
            } else {
                rtlGradient
            }
        }
}
