/*
 * Draws a circular progress indicator: a filled pie slice, a thin border arc, a stroked progress
 * arc that can carry a sweep gradient, and short radial ticks at the arc's two ends. XML
 * attributes are read once during construction and copied into five Paint objects. onSizeChanged
 * then computes the inset drawing bounds and builds the gradient. onDraw reads that state, and
 * setProgress clamps the value and schedules a redraw. arcBounds stays empty until onSizeChanged
 * runs, so nothing visible is drawn before the first layout.
 */
package com.lanlatix.weparty.operation.allalix.view

import activity.intToInt as dpToPx
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.operation.R as OperationR
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class SectorProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 当前进度值
    private var progress: Float = 0f
    // 进度条渐变颜色
    private var strokeColors: Array<Int>? = null
    /**
     * Built in onSizeChanged only when strokeColors is set. Otherwise progressPaint keeps Paint's
     * default solid black.
     */
    private var sweepGradient: SweepGradient? = null

    // 最大进度值
    private var maxProgress: Float = 1f

    // 起始角度
    private var startAngle: Float = -90f

    // 最大可显示角度
    private var maxAngle: Float = 360f

    // 扇形背景颜色
    @ColorInt
    private var sectorColor: Int = ResourceUtil.getColorByRes(R.color.color_33FF981B)

    // 进度条宽度
    private var strokeWidth: Int = 3.dpToPx()

    // 整圈背景边框宽度
    private var normalStrokeWidth: Int = 1.dpToPx()
    //整圈背景边框颜色
    @ColorInt
    private var normalStrokeColor: Int = ResourceUtil.getColorByRes(R.color.color_6F533D)

    // 起始/终点半径线宽度
    private var radiusLineWidth: Int = 1.dpToPx()
    // 半径线超出进度条的长度
    private var tickPadding: Int = 1.dpToPx()

    // 起始半径线颜色
    @ColorInt
    private var startRadiusLineColor: Int = ResourceUtil.getColorByRes(R.color.color_F9A813)

    // 终点半径线颜色
    @ColorInt
    private var endRadiusLineColor: Int = ResourceUtil.getColorByRes(R.color.color_FFF9DE)

    // 画笔对象
    private val sectorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // Property initializers run before init, so these paints start with the default values.
        // initAttributes later reapplies the attribute values.
        color = sectorColor
    }

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The qualified receiver is required because inside apply a plain strokeWidth would
        // resolve to the Paint's own property.
        strokeWidth = this@SectorProgressView.strokeWidth.toFloat()
    }

    private val normalStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = normalStrokeColor
        strokeWidth = this@SectorProgressView.normalStrokeWidth.toFloat()
    }

    private val startRadiusPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = startRadiusLineColor
        strokeWidth = this@SectorProgressView.radiusLineWidth.toFloat()
    }

    private val endRadiusPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = endRadiusLineColor
        strokeWidth = this@SectorProgressView.radiusLineWidth.toFloat()
    }

    private val arcBounds: RectF = RectF()

    init {
        initAttributes(attrs)
    }

    // 绘制带角度的半径线
    private fun drawRadialLine(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        angle: Float,
        paint: Paint
    ) {
        // Angles are in degrees, clockwise from 3 o'clock, since canvas y grows downward. The tick
        // spans radius ± (strokeWidth + tickPadding). With the 3dp and 1dp defaults, that is an
        // 8dp line centred on the arc.
        val radians = Math.toRadians(angle.toDouble())
        canvas.drawLine(
            centerX + (radius - strokeWidth - tickPadding) * cos(radians).toFloat(),
            centerY + (radius - strokeWidth - tickPadding) * sin(radians).toFloat(),
            centerX + (radius + strokeWidth + tickPadding) * cos(radians).toFloat(),
            centerY + (radius + strokeWidth + tickPadding) * sin(radians).toFloat(),
            paint
        )
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, OperationR.styleable.SectorProgressView)
        // Each getter falls back to the field's current default when the attribute is absent.
        progress = typedArray.getFloat(OperationR.styleable.SectorProgressView_progress, progress)
        maxProgress = typedArray.getFloat(OperationR.styleable.SectorProgressView_max_progress, maxProgress)
        startAngle = typedArray.getFloat(OperationR.styleable.SectorProgressView_start_angle, startAngle)
        maxAngle = typedArray.getFloat(OperationR.styleable.SectorProgressView_max_angle, maxAngle)
        sectorColor = typedArray.getColor(OperationR.styleable.SectorProgressView_sector_color, sectorColor)
        strokeWidth = typedArray.getDimensionPixelSize(OperationR.styleable.SectorProgressView_stroke_width, strokeWidth)
        val strokeColorString = typedArray.getString(OperationR.styleable.SectorProgressView_stroke_colors)
        strokeColorString?.let {colorsString->
            colorsString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The attribute holds comma-separated color strings. For "#FF0000,#00FF00," the
            // trailing empty piece is dropped, which gives two colors. Color.parseColor throws
            // IllegalArgumentException on an unparseable entry.
            strokeColors = colorsString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().map { color ->
                Color.parseColor(color)
            }.toTypedArray()
        }

        normalStrokeColor = typedArray.getColor(
            OperationR.styleable.SectorProgressView_normal_stroke_color,
            normalStrokeColor
        )
        normalStrokeWidth = typedArray.getDimensionPixelSize(
            OperationR.styleable.SectorProgressView_normal_stroke_width,
            normalStrokeWidth
        )
        radiusLineWidth = typedArray.getDimensionPixelSize(
            OperationR.styleable.SectorProgressView_radius_line_width,
            radiusLineWidth
        )
        startRadiusLineColor = typedArray.getColor(
            OperationR.styleable.SectorProgressView_start_radius_line_color,
            startRadiusLineColor
        )
        endRadiusLineColor = typedArray.getColor(
            OperationR.styleable.SectorProgressView_end_radius_line_color,
            endRadiusLineColor
        )
        // The TypedArray must not be read after recycle, so every attribute is fetched before this
        // call.
        typedArray.recycle()

        // Pushes the attribute values into the paints that were built earlier with defaults.
        sectorPaint.color = sectorColor
        progressPaint.strokeWidth = strokeWidth.toFloat()
        normalStrokePaint.strokeWidth = normalStrokeWidth.toFloat()
        normalStrokePaint.color = normalStrokeColor
        startRadiusPaint.strokeWidth = radiusLineWidth.toFloat()
        startRadiusPaint.color = startRadiusLineColor
        endRadiusPaint.strokeWidth = radiusLineWidth.toFloat()
        endRadiusPaint.color = endRadiusLineColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The centre uses the full view size. arcBounds is inset equally on all sides, so it
        // shares this centre.
        val centerX = width / 2f
        val centerY = height / 2f
        // On a non-square view, drawArc draws an oval across arcBounds, while the ticks use the
        // shorter half-side as their radius.
        val radius = min(arcBounds.width(), arcBounds.height()) / 2f
        // For example, progress 0.5 with maxProgress 1 gives 180°. The fill, border, progress arc
        // and ticks are then drawn in that order, each over the previous one.
        val sweepAngle = (progress / maxProgress) * 360f

        // 绘制扇形背景
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, sectorPaint)

        // 绘制背景边框，从0度扫过maxAngle
        canvas.drawArc(arcBounds, 0f, maxAngle, false, normalStrokePaint)

        // 绘制进度条
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)

        // Ticks appear only for a partial sweep. Both are skipped at 0 and at exactly a full
        // circle.
        if (sweepAngle != 360f && sweepAngle > 0) {
            // 绘制起始半径线
            drawRadialLine(
                canvas,
                centerX,
                centerY,
                radius,
                startAngle,
                startRadiusPaint
            )

            // 绘制终点半径线
            if (sweepAngle < 360f) {
                // With startAngle -90 and a 180° sweep, the end tick sits at 90°, at the bottom.
                drawRadialLine(
                    canvas,
                    centerX,
                    centerY,
                    radius,
                    startAngle + sweepAngle,
                    endRadiusPaint
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val centerX = w / 2f
        val centerY = h / 2f
        // The extra inset keeps the ticks inside the view. For a 100px view with strokeWidth 9 and
        // tickPadding 3, the inset is 14, the radius is 36, and the tick's outer end reaches 48px
        // from the centre, which is 2px short of the edge.
        val inset = (strokeWidth + tickPadding + 2).toFloat()
        arcBounds.set(inset, inset, w - inset, h - inset)

        strokeColors?.let {
            // With null positions the colors are spread evenly around the circle, starting from
            // 0°.
            val sweepGradient = SweepGradient(centerX, centerY, it.toIntArray(), null)
            val matrix = Matrix()
            // Rotating by startAngle lines up the gradient's first color with the arc start. At
            // -90 it begins at the top.
            matrix.setRotate(startAngle, centerX, centerY) // 调整角度
            sweepGradient.setLocalMatrix(matrix)

            this.sweepGradient = sweepGradient
            progressPaint.shader = sweepGradient
        }
    }

    fun setProgress(value: Float) {
        // Values outside [0, maxProgress] are clamped. For example, 1.5 with maxProgress 1 becomes
        // 1, which draws a full circle without ticks.
        progress = value.coerceIn(0f, maxProgress)
        invalidate()
    }

    companion object {
    }
}
