package com.lanlatix.frame.util

import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Image file helpers: the picture's size read from its header, and a path as a uri. */
object BitmapUtils {

    /** Width and height of the image at [path] without decoding it; (0, 0) when it is no image. */
    fun getPictureSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return Pair(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    /** A uri for [path]: a uri string stays as it is, a file path becomes a file uri; null when empty. */
    fun toUri(path: String?): Uri? {
        if (path.isNullOrEmpty()) return null
        return if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
    }
}
