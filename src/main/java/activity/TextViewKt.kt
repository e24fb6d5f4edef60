/*
 * Styling extensions for TextView and TextPaint: typeface reset, fake bold, endless marquee and
 * linear-gradient shaders. Most gradient helpers estimate text width as textSize times character
 * count. The adaptive one instead measures after layout.
 */
package activity

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import kotlin.math.atan

fun TextView.resetTypeface() {
    typeface = Typeface.DEFAULT
}

fun TextView.setBold() {
    paint.isFakeBoldText = true
}

/**
 * 跑马灯效果
 */
fun TextView.enableMarquee() {
    setSingleLine()
    ellipsize = TextUtils.TruncateAt.MARQUEE
    // Marquee scrolling only runs while the view is selected.
    isSelected = true
    // -1 repeats the marquee without limit.
    marqueeRepeatLimit = -1
}

/**
 * 线性渐变（左到右）
 */
fun TextPaint.applyTextGradient(
    text: String,
    colors: List<Int>,
    positions: List<Float>,
) {
    // End x of textSize times length approximates text width; CLAMP extends the edge colors beyond
    // it.
    shader = LinearGradient(
        0f, 0f, textSize * text.length, 0f,
        colors.toIntArray(), positions.toFloatArray(),
        Shader.TileMode.CLAMP
    )
}

/**
 * 角度渐变
 */
fun TextView.applyAngleGradient(
    degree: Int,
    colors: List<Int>,
    positions: List<Float>,
) {
    val width = paint.textSize * text.length
    val height = lineHeight.toFloat()
    // Folds the input into 0..359 for values from -360 upward, e.g. -90 becomes 270.
    val angle = (degree + 360) % 360
    // Each 90-degree band picks a start corner, and the end point's offset scales with atan of the
    // angle's remainder within that band.
    paint.shader = when (angle) {
        in 0 until 90 -> LinearGradient(
            0f, height,
            width, width * atan(angle.toDouble()).toFloat(),
            colors.toIntArray(), positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )

        in 90 until 180 -> LinearGradient(
            width, height,
            (width - height * atan((angle - 90).toDouble())).toFloat().coerceAtLeast(0f), 0f,
            colors.toIntArray(), positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )

        in 180 until 270 -> LinearGradient(
            width, 0f,
            0f, width * atan((angle - 180).toDouble()).toFloat(),
            colors.toIntArray(), positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )

        else -> LinearGradient(
            0f, 0f,
            height * atan((angle - 270).toDouble()).toFloat(), height,
            colors.toIntArray(), positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
    }
}

/**
 * 动态适配文本实际宽度的渐变
 */
fun TextView.applyAdaptiveGradient(colors: List<Int>, positions: List<Float>) {
    // Defers until pre-draw so the layout and its line widths exist before measuring.
    doOnPreDraw {
        val textPaint = paint
        val text = text?.toString() ?: ""
        val maxWidth = textPaint.measureText(text)

        // Widest laid-out line, 0 when there are no lines, or the view width when there is no
        // layout yet.
        val lineWidth = layout?.run {
            (0 until lineCount).maxOfOrNull { getLineWidth(it) } ?: 0f
        } ?: width.toFloat()

        paint.shader = LinearGradient(
            0f, 0f,
            if (lineWidth > 0) lineWidth.coerceAtMost(maxWidth) else maxWidth,
            0f,
            colors.toIntArray(),
            positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
    }
}

/**
 * 垂直渐变
 */
fun TextView.applyVerticalGradient(
    colors: List<Int>,
    positions: List<Float>,
) {
    // Spans one line height from the top; with CLAMP, lower lines take the last color.
    paint.shader = LinearGradient(
        0f, 0f, 0f, lineHeight.toFloat(),
        colors.toIntArray(), positions.toFloatArray(),
        Shader.TileMode.CLAMP
    )
}
