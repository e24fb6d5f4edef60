package util

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.facebook.common.util.UriUtil as FrescoUriUtil
import com.lanlatix.frame.util.AppUtil
import java.io.File

/**
 * Uri helpers: a picked content uri as a local file (the system photo picker hands back no path),
 * and the image pipeline's uri of a drawable resource.
 */
object UriUtil {

    /**
     * Copies the content behind [uri] into the cache folder under its display name and gives the
     * copy's path; null when the content cannot be read.
     */
    fun getFileUriByName(resolver: ContentResolver, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        val dir = File(AppUtil.getContext().cacheDir, "picked").apply { mkdirs() }
        val file = File(dir, File(name).name)
        return try {
            val input = resolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    fun getResUri(resId: Int): Uri = FrescoUriUtil.getUriForResourceId(resId)

    fun getResourceUri(resId: Int): Uri = getResUri(resId)
}
