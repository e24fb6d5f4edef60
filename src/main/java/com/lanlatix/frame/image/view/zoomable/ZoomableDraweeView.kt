// The image preview's zoomable drawee view: a Fresco drawee view whose image pinch-zooms and, once zoomed, pans.
package com.lanlatix.frame.image.view.zoomable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.GenericDraweeView

class ZoomableDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GenericDraweeView(context, attrs, defStyle) {

    private val transform = Matrix()
    private val values = FloatArray(9)
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / scale
            scale = newScale
            transform.postScale(factor, factor, detector.focusX, detector.focusY)
            keepInBounds()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At the original size there is nothing to pan.
            if (scale <= MIN_SCALE) return false
            transform.postTranslate(-distanceX, -distanceY)
            keepInBounds()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // A zoomed image keeps the gesture from the pager around it.
        if (scale > MIN_SCALE) parent?.requestDisallowInterceptTouchEvent(true)
        super.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.concat(transform)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    /** A new image starts at its original size. */
    override fun setController(draweeController: DraweeController?) {
        transform.reset()
        scale = MIN_SCALE
        super.setController(draweeController)
        invalidate()
    }

    /** The zoomed image always covers the view: no edge is panned inside it. */
    private fun keepInBounds() {
        transform.getValues(values)
        val minX = width - width * scale
        val minY = height - height * scale
        values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X].coerceIn(minX, 0f)
        values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y].coerceIn(minY, 0f)
        transform.setValues(values)
        invalidate()
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
