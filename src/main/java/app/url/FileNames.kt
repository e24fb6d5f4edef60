package app.url

import com.lanlatix.frame.util.CharSequenceUtil

/**
 * The cache file name of a URL: the md5 of the whole URL, keeping the extension of its path
 * (".svga", ".mp4" ...) so the file type stays readable.
 */
fun buildFileName(url: String): String {
    val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
    val ext = name.substringAfterLast('.', "")
    val md5 = CharSequenceUtil.md5(url)
    return if (ext.isEmpty() || ext.length > 5) md5 else "$md5.$ext"
}
