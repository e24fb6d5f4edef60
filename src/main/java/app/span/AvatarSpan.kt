package app.span

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import app.image.listener.ImageListener
import com.lanlatix.frame.image.getImageService

/**
 * A round avatar inside a text, in place of the spanned characters (a placeholder such as
 * "[otherAvatar]"): the picture at the url, fetched when the span is built, in a circle of the
 * given size with an optional border. Until the picture has arrived only the border shows; the
 * text draws it on its next redraw.
 */
class AvatarSpan private constructor(
    imageUrl: String,
    private val width: Int,
    private val height: Int,
    private val borderWidth: Int,
    private val borderColor: Int,
) : ReplacementSpan() {

    @Volatile
    private var bitmap: Bitmap? = null

    init {
        if (imageUrl.isNotEmpty()) {
            getImageService().fetchImage(imageUrl, object : ImageListener {
                override fun onBitmap(bitmap: Bitmap) {
                    this@AvatarSpan.bitmap = bitmap
                }
            })
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val radius = minOf(width, height) / 2f
        val cx = x + width / 2f
        val cy = top + (bottom - top) / 2f
        bitmap?.let { bmp ->
            val shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val scale = maxOf(width.toFloat() / bmp.width, height.toFloat() / bmp.height)
            shader.setLocalMatrix(Matrix().apply {
                setScale(scale, scale)
                postTranslate(cx - bmp.width * scale / 2f, cy - bmp.height * scale / 2f)
            })
            canvas.drawCircle(cx, cy, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader })
        }
        if (borderWidth > 0) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            }
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, border)
        }
    }

    class Builder(private val imageUrl: String) {
        private var width = 0
        private var height = 0
        private var borderWidth = 0
        private var borderColor = 0

        fun setSize(width: Int, height: Int) = apply { this.width = width; this.height = height }

        fun setBorder(width: Int, color: Int) = apply { borderWidth = width; borderColor = color }

        fun size(width: Int, height: Int) = setSize(width, height)

        fun border(width: Int, color: Int) = setBorder(width, color)

        fun build() = AvatarSpan(imageUrl, width, height, borderWidth, borderColor)
    }
}
