package com.lanlatix.frame.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Content uris of the app's own files, through the app's FileProvider (authority
 * "<package>.fileprovider", paths in res/xml/file_paths.xml).
 */
object FileUriUtil {

    /** Null when [file] is null or lies outside the provider's paths. */
    fun getUri(context: Context, file: File?): Uri? {
        if (file == null) return null
        return try {
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun getUriForFile(context: Context, file: File?): Uri? = getUri(context, file)
}
