package com.lanlatix.weparty.imageselect.processor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanlatix.frame.util.AppUtil
import java.io.File
import java.io.FileOutputStream

/**
 * One step of preparing a picked image for upload: takes a file path and gives the path of the
 * result (the resizer gives the same path when there is nothing to do; the compressor always writes
 * a new file, which compressImage relies on when it deletes the resized copy). New files go to the
 * app's cache folder.
 */
interface ImageProcessor {
    fun process(path: String): String
}

/**
 * The image after ImageProcessorViewModel.processImage: final path and size, and every step's
 * output (to delete once uploaded).
 */
class ProcessedImage(val path: String, val width: Int, val height: Int, val outputPaths: List<String>)

class ResizeProcessor(private val reqWidth: Int, private val reqHeight: Int) : ImageProcessor {
    override fun process(path: String): String = ImageResizer(reqWidth, reqHeight).resize(path)
}

class CompressProcessor(private val maxSizeKB: Int, private val minQuality: Int) : ImageProcessor {
    override fun process(path: String): String = QualityCompressor(maxSizeKB, minQuality).compress(path)
}

/**
 * Scales an image down to fit reqWidth x reqHeight (either orientation), keeping its ratio.
 */
class ImageResizer(private val reqWidth: Int, private val reqHeight: Int) {

    fun resize(path: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val width = bounds.outWidth
        val height = bounds.outHeight
        if (width <= 0 || height <= 0) return path
        val (maxW, maxH) = if (width > height) maxOf(reqWidth, reqHeight) to minOf(reqWidth, reqHeight)
            else minOf(reqWidth, reqHeight) to maxOf(reqWidth, reqHeight)
        val scale = minOf(maxW.toFloat() / width, maxH.toFloat() / height)
        if (scale >= 1f) return path
        var sample = 1
        while (width / (sample * 2) >= maxW && height / (sample * 2) >= maxH) sample *= 2
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val scaled = Bitmap.createScaledBitmap(decoded, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
        val out = writeJpeg(scaled, 100)
        if (scaled !== decoded) scaled.recycle()
        decoded.recycle()
        return out
    }
}

/**
 * Re-encodes an image as JPEG into a new file, with lower quality until it is at most maxSizeKB,
 * down to minQuality.
 */
class QualityCompressor(private val maxSizeKB: Int, private val minQuality: Int) {

    fun compress(path: String): String {
        val bitmap = BitmapFactory.decodeFile(path) ?: return path
        var quality = 90
        var out = writeJpeg(bitmap, quality)
        while (File(out).length() > maxSizeKB * 1024L && quality - 10 >= minQuality) {
            File(out).delete()
            quality -= 10
            out = writeJpeg(bitmap, quality)
        }
        bitmap.recycle()
        return out
    }
}

private fun writeJpeg(bitmap: Bitmap, quality: Int): String {
    val file = File(AppUtil.getContext().cacheDir, "image_${System.nanoTime()}.jpg")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    return file.absolutePath
}
