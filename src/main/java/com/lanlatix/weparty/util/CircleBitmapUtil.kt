/*
 * Turns a bitmap into a circular image with a ring over its edge. The source is painted through a
 * clamped shader as a filled circle, then the same Paint is switched to a stroke in the border
 * colour and a second, smaller circle is drawn on top; a recycled source gives null.
 */
package com.lanlatix.weparty.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

object CircleBitmapUtil {

    @JvmStatic
    fun createBorderedCircle(bitmap: Bitmap, borderWidth: Int, borderColor: Int): Bitmap? {
        if (bitmap.isRecycled) {
            return null
        }
        // The output grows by borderWidth in each dimension; for example, a 100x80 bitmap with
        // borderWidth 10 gives a 110x90 output with radius 45.
        val imageSize = bitmap.width + borderWidth
        val imageSize2 = bitmap.height + borderWidth
        val outputBitmap = Bitmap.createBitmap(imageSize, imageSize2, Bitmap.Config.ARGB_8888)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader
        val canvas = Canvas(outputBitmap)
        val radius =
            if (imageSize > imageSize2) imageSize2.toFloat() / 2 else imageSize.toFloat() / 2
        canvas.drawCircle((imageSize / 2).toFloat(), (imageSize2 / 2).toFloat(), radius, paint)

        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderWidth.toFloat()
        // A stroke is centred on its path, so pulling the radius in by half the width keeps the
        // ring inside the filled circle; with width 10 and radius 45 the path sits at 40 and the
        // ring covers 35 to 45.
        canvas.drawCircle((imageSize / 2).toFloat(), (imageSize2 / 2).toFloat(), radius - (borderWidth / 2), paint)
        return outputBitmap
    }
}
