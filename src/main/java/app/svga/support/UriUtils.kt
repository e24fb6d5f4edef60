/*
 * Classifies Uris by exact, case-sensitive scheme match, so "HTTP" is not network. A null Uri or a
 * null scheme matches none. buildAssetUri makes the asset-scheme Uri that isAssetUri accepts.
 */
package app.svga.support

import android.net.Uri
import android.provider.ContactsContract
import java.io.File

object UriUtils {
    val DISPLAY_PHOTO_URI = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo")

    fun getScheme(uri: Uri?): String? = uri?.scheme

    fun buildAssetUri(name: String): Uri = Uri.Builder().scheme("asset").path(name).build()

    fun fileToUri(file: File?): Uri = Uri.fromFile(file)

    fun isAssetUri(uri: Uri?): Boolean {
        val scheme = getScheme(uri)
        return "asset" == scheme
    }

    fun isNetworkUri(uri: Uri?): Boolean {
        val scheme = getScheme(uri)
        return "https" == scheme || "http" == scheme
    }

    fun isFileUri(uri: Uri?): Boolean {
        val scheme = getScheme(uri)
        return "file" == scheme
    }
}
