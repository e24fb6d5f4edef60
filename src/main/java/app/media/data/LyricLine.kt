/*
 * Lyric entry from JSON, holding a duration and a list of text lines.
 */
package app.media.data

import com.google.gson.annotations.SerializedName

class LyricLine {

    @SerializedName("lyric")
    private var lyric: MutableList<String> = mutableListOf()

    @SerializedName("duration")
    var duration = 0L
        private set

    /**
     * Joins the lines with the platform line separator; an empty list yields an empty string.
     */
    fun getLyricText(): String {
        return lyric.joinToString(System.lineSeparator())
    }

}
