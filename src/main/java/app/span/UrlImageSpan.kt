package app.span

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.image.listener.ImageListener
import com.lanlatix.frame.image.getImageService

/**
 * A picture inside a text, in place of the spanned characters (a placeholder such as "[gift0]"):
 * the image at the url, fetched when the span is built, drawn in a box of the given size centred
 * on the line. Until the picture has arrived the box stays empty; the text draws it on its next
 * redraw.
 */
class UrlImageSpan private constructor(
    imageUrl: String,
    private val width: Int,
    private val height: Int,
) : ReplacementSpan() {

    @Volatile
    private var bitmap: Bitmap? = null

    init {
        if (imageUrl.isNotEmpty()) {
            getImageService().fetchImage(imageUrl, object : ImageListener {
                override fun onBitmap(bitmap: Bitmap) {
                    this@UrlImageSpan.bitmap = bitmap
                }
            })
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val bmp = bitmap ?: return
        val boxTop = top + (bottom - top - height) / 2f
        canvas.drawBitmap(bmp, null, RectF(x, boxTop, x + width, boxTop + height), Paint(Paint.FILTER_BITMAP_FLAG))
    }

    class ImageSpanBuilder(private val imageUrl: String) {
        private var width = 0
        private var height = 0

        fun setSize(width: Int, height: Int) = apply { this.width = width; this.height = height }

        fun size(width: Int, height: Int) = setSize(width, height)

        fun build() = UrlImageSpan(imageUrl, width, height)
    }
}
