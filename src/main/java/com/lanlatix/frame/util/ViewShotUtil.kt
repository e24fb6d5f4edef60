package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * Draws a view into a bitmap of the given size (the view's own size when none is given) and saves
 * it as a JPEG file named fileName under path: ViewShotUtil.create(view).setPath(dir)
 * .setFileName(name).setWidth(w).setHeight(h).build().save() returns the file's path, or null
 * when the view has no size or the file cannot be written.
 */
class ViewShotUtil private constructor(
    private val view: View,
    private val path: String,
    private val fileName: String,
    private val width: Int,
    private val height: Int,
    private val quality: Int,
) {

    fun save(): String? {
        val viewWidth = view.width
        val viewHeight = view.height
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null
        }
        val targetWidth = if (width > 0) width else viewWidth
        val targetHeight = if (height > 0) height else viewHeight
        return runCatching {
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.scale(targetWidth.toFloat() / viewWidth, targetHeight.toFloat() / viewHeight)
            view.draw(canvas)
            val dir = File(path)
            dir.mkdirs()
            val file = File(dir, "$fileName.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            bitmap.recycle()
            file.absolutePath
        }.getOrNull()
    }

    class Builder internal constructor(private val view: View) {
        private var path: String = ""
        private var fileName: String = "view_shot"
        private var width: Int = 0
        private var height: Int = 0
        private var quality: Int = 90

        fun setPath(path: String) = apply { this.path = path }

        fun setFileName(fileName: String) = apply { this.fileName = fileName }

        fun setName(name: String) = setFileName(name)

        /** The JPEG quality, capped at 100. */
        fun setQuality(quality: Int) = apply { this.quality = quality.coerceIn(0, 100) }

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        fun build() = ViewShotUtil(view, path, fileName, width, height, quality)
    }

    companion object {
        fun create(view: View) = Builder(view)
    }
}
