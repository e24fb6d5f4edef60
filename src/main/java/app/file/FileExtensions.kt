/*
 * Holds image extension lists and pulls the text after a string's last dot.
 */
package app.file

object FileExtensions {

    val imageExtensions: List<String> = listOf("png", "jpg", "gif")

    val imageExtensionsWithWebp: List<String> = listOf("png", "jpg", "gif", "webp")

    /**
     * get extension for url
     */
    fun getFileExtension(url: String): String {
        val fileName = url.trim().toString()
        // The last dot in the whole string counts, so "a.b/c" yields "b/c".
        val dotIndex = fileName.lastIndexOf(".")
        if (dotIndex == -1) {
            return ""
        }
        return fileName.substring(dotIndex + 1)
    }

}
