/*
 * Classifies media strings by extension, ignoring case. The nullable checks look only at the end
 * of the string and give false for null. The Url variants use hasSuffix, which also checks the
 * parsed URI path.
 */
package activity

import android.net.Uri

fun String?.isGif(): Boolean {
    return this?.endsWith(".gif", ignoreCase = true) == true
}

fun String?.isMp4(): Boolean {
    return this?.endsWith(".mp4", ignoreCase = true) == true
}

fun String.isMp4Url(): Boolean {
    return hasSuffix(this, ".mp4")
}

fun String?.isSvga(): Boolean {
    return this?.endsWith(".svga", ignoreCase = true) == true
}

/**
 * Checks the suffix of the string itself and, for http links, of the URL path.
 */
fun hasSuffix(content: String, suffix: String): Boolean {
    if (content.endsWith(suffix, ignoreCase = true)) return true
    if (content.startsWith("http"))
        try {
            val uri = Uri.parse(content)
            uri.path?.let {
                if (it.endsWith(suffix, true)) return true
            }
        } catch (e: Exception) {
        }
    // A parse failure, a missing path or a path without the suffix all fall through to false.
    return false
}

fun String.isSvgaUrl(): Boolean {
    return hasSuffix(this, ".svga")
}

/**
 * 判断该资源是否为tcmp4
 */
fun String?.isTcmp4(): Boolean {
    return this?.endsWith(".tcmp4", ignoreCase = true) == true
}

fun String.isTcmp4Url(): Boolean {
    return hasSuffix(this, ".tcmp4")
}
