package signatureengine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import com.lanlatix.frame.signature.core.Event
import signaturelistener.OnSignedListener
import kotlin.math.hypot
import kotlin.math.max

/**
 * The drawing side of the signature pad: it keeps the touch events, paints each stroke onto an
 * off-screen bitmap with a width that narrows as the pen moves faster (between minWidth and
 * maxWidth), and renders the result as a bitmap or an SVG.
 */
class SignatureEngine {

    private var minWidth = 3
    private var maxWidth = 7
    private var penColor = Color.BLACK
    private var velocityFilterWeight = 0.9f

    private var listener: OnSignedListener? = null

    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val recorded = mutableListOf<Event>()

    /** Each drawn segment, kept for the SVG: x1, y1, x2, y2, width. */
    private val segments = mutableListOf<FloatArray>()
    private var lastEvent: Event? = null
    private var lastVelocity = 0f
    private var lastWidth = 0f

    val isInitialized: Boolean get() = bitmap != null

    var events: List<Event>
        get() = recorded.toList()
        set(value) {
            clearDrawing()
            value.forEach { addEvent(it, notify = false) }
        }

    fun configure(
        minWidth: Int? = null,
        maxWidth: Int? = null,
        penColor: Int? = null,
        velocityFilterWeight: Float? = null,
    ) {
        minWidth?.let { this.minWidth = it }
        maxWidth?.let { this.maxWidth = it }
        penColor?.let { this.penColor = it }
        velocityFilterWeight?.let { this.velocityFilterWeight = it }
    }

    /** Creates the off-screen bitmap at the view's size and paints the events held so far. */
    fun initialize(width: Int, height: Int) {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap = bmp
        bitmapCanvas = Canvas(bmp)
        val held = recorded.toList()
        clearDrawing()
        held.forEach { addEvent(it, notify = false) }
    }

    fun setOnSignedListener(listener: OnSignedListener?) {
        this.listener = listener
    }

    fun addEvent(event: Event) = addEvent(event, notify = true)

    private fun addEvent(event: Event, notify: Boolean) {
        recorded.add(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastEvent = event
                lastVelocity = 0f
                lastWidth = (minWidth + maxWidth) / 2f
                drawSegment(event.x, event.y, event.x, event.y, lastWidth)
                if (notify) listener?.onStartSigning()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val last = lastEvent ?: event
                val distance = hypot(event.x - last.x, event.y - last.y)
                val time = max(event.timestamp - last.timestamp, 1L)
                // Smoothed speed in px/ms: faster strokes are drawn thinner, never below minWidth.
                val velocity = velocityFilterWeight * (distance / time) + (1 - velocityFilterWeight) * lastVelocity
                val width = max(maxWidth / (velocity + 1), minWidth.toFloat())
                drawSegment(last.x, last.y, event.x, event.y, (lastWidth + width) / 2)
                lastVelocity = velocity
                lastWidth = width
                lastEvent = event
                if (event.action == MotionEvent.ACTION_UP && notify) listener?.onSigned()
            }
        }
    }

    private fun drawSegment(x1: Float, y1: Float, x2: Float, y2: Float, width: Float) {
        segments.add(floatArrayOf(x1, y1, x2, y2, width))
        val canvas = bitmapCanvas ?: return
        paint.color = penColor
        paint.strokeWidth = width
        canvas.drawLine(x1, y1, x2, y2, paint)
    }

    fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    fun clear() {
        clearDrawing()
        listener?.onSignClear()
    }

    private fun clearDrawing() {
        recorded.clear()
        segments.clear()
        lastEvent = null
        bitmap?.eraseColor(Color.TRANSPARENT)
    }

    /** The signature on a white background, or null before the pad has a size. */
    fun toBitmap(): Bitmap? {
        val src = bitmap ?: return null
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(src, 0f, 0f, null)
        return out
    }

    /** The signature alone on a transparent background, framed in [borderColor] when asked. */
    fun getTransparentBitmap(withBorder: Boolean, borderColor: Int?): Bitmap? {
        val src = bitmap ?: return null
        val out = src.copy(Bitmap.Config.ARGB_8888, true)
        if (withBorder) {
            val border = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = 1f
                color = borderColor ?: penColor
            }
            Canvas(out).drawRect(0f, 0f, out.width - 1f, out.height - 1f, border)
        }
        return out
    }

    fun toSvg(width: Int, height: Int): String {
        val color = String.format("#%06X", 0xFFFFFF and penColor)
        val sb = StringBuilder()
        sb.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"$width\" height=\"$height\" viewBox=\"0 0 $width $height\">")
        segments.forEach { s ->
            sb.append("<path fill=\"none\" stroke=\"$color\" stroke-linecap=\"round\" stroke-width=\"${s[4]}\" d=\"M ${s[0]} ${s[1]} L ${s[2]} ${s[3]}\"/>")
        }
        sb.append("</svg>")
        return sb.toString()
    }
}
