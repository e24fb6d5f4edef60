/*
 * Song record deserialized from JSON with an id, avatar URL, name, song name and a list of
 * LyricLine entries, each defaulting to empty. uid and author are private with no accessor, so
 * they are filled from JSON but not exposed.
 */
package app.media.data

import com.google.gson.annotations.SerializedName

class SongInfo {

    @SerializedName("id")
    var id = 0L
        private set

    @SerializedName("uid")
    private var uid = 0L

    @SerializedName("avatarUrl")
    var avatarUrl = ""
        private set

    @SerializedName("name")
    var name = ""
        private set

    @SerializedName("author")
    private var author = ""

    @SerializedName("songName")
    var songName = ""
        private set

    @SerializedName("lyricInfos")
    var lyricInfos: MutableList<LyricLine> = mutableListOf()
        private set

}
