/*
 * Gson model of one song record: author, creation time, ids, lyric lines, name, status and user
 * id. Equality, hashing and toString all cover the eight fields declared here, and only songName
 * and status can be read from outside.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The class is final, so outside the class itself only reflection, as Gson uses, can call this
 * protected constructor.
 */
class SongRecord protected constructor() : BaseRecord() {
    @SerializedName("createTime")
    private var createTime: Long = 0

    @SerializedName("author")
    private var author = ""

    @SerializedName("id")
    private var id: Long = 0

    @SerializedName("songId")
    private var songId: Long = 0

    @SerializedName("lyric")
    private var lyric = emptyList<String>()

    @SerializedName("songName")
    var songName = ""
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("uid")
    private var uid: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongRecord) return false

        if (author != other.author) return false
        if (createTime != other.createTime) return false
        if (id != other.id) return false
        if (songId != other.songId) return false
        // Lists compare element by element in order, so the same lyric lines in another order make
        // the records unequal.
        if (lyric != other.lyric) return false
        if (songName != other.songName) return false
        if (status != other.status) return false
        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = author.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + songId.hashCode()
        result = 31 * result + lyric.hashCode()
        result = 31 * result + songName.hashCode()
        // Status is an Int and serves as its own hash, so it is added without a hashCode call.
        result = 31 * result + status
        result = 31 * result + uid.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordX(author=$author, createTime=$createTime, id=$id, songId=$songId, lyric=$lyric, songName=$songName, status=$status, uid=$uid)"
    }

}
