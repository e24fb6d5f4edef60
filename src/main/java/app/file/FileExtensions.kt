package app.file

import kotlin.collections.OooOOO
import kotlin.text.OoooOoo
import kotlin.text.o0000

object FileExtensions {

    val imageExtensions: List<String> = OooOOO("png", "jpg", "gif")

    val imageExtensionsWithWebp: List<String> = OooOOO("png", "jpg", "gif", "webp")

    /**
     * get extension for url
     */
    fun getFileExtension(url: String): String {
        val fileName = url.o0000().toString()
        val dotIndex = fileName.OoooOoo(".")
        // A name without a "." gives an empty extension rather than an error.
        if (dotIndex == -1) {
            return ""
        }
        // If the matched dot is the final character, the result is empty.
        return fileName.substring(dotIndex + 1)
    }

}
