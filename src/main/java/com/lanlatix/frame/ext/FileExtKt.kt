package com.lanlatix.frame.ext

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Copies this image file into the shared Pictures collection under [displayName], with
 * [description] stored beside it; returns the new item's uri, or null when the file is missing or
 * the copy fails (the half-written item is removed).
 */
fun File.saveImageToAlbum(context: Context, displayName: String, description: String): Uri? {
    if (!exists()) return null
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.DESCRIPTION, description)
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return runCatching {
        resolver.openOutputStream(uri)!!.use { out -> inputStream().use { it.copyTo(out) } }
        uri
    }.getOrElse {
        resolver.delete(uri, null, null)
        null
    }
}
