package httpmime

import android.webkit.MimeTypeMap
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** The MIME type ("text/html") of a response's Content-Type header, or null without one. */
fun mimeTypeOf(headers: Headers): String? =
    headers["Content-Type"]?.toMediaTypeOrNull()?.let { "${it.type}/${it.subtype}" }

/** The charset of a response's Content-Type header, or null without one. */
fun encodingOf(headers: Headers): String? =
    headers["Content-Type"]?.toMediaTypeOrNull()?.charset()?.name()

/** The MIME type that a URL's file extension stands for, or null when it has none known. */
fun mimeTypeOfUrl(url: String): String? =
    MimeTypeMap.getFileExtensionFromUrl(url)?.takeIf { it.isNotEmpty() }
        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
