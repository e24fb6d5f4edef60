/*
 * Holds one song recording's author, creation time, song, lyric lines, status and uid. Gson maps
 * it through the serialized names, and it can also be written to and rebuilt from a Parcel.
 * writeToParcel and CREATOR must handle the seven fields in the same order and with matching
 * types. Adding or moving a field means changing both.
 */
package com.lanlatix.weparty.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.model.BaseRecord

data class Record(
    @SerializedName("author")
    val author: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("songId")
    val songId: Long,
    @SerializedName("lyric")
    val lyric: List<String>,
    @SerializedName("songName")
    val songName: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("uid")
    val uid: Long
) : BaseRecord(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Record> = object : Parcelable.Creator<Record> {
            // Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no
            // field names, so reordering one side alone would shift every later value.
            override fun createFromParcel(source: Parcel) = Record(
                source.readString()!!,
                source.readLong(),
                source.readLong(),
                source.createStringArrayList()!!,
                source.readString()!!,
                source.readInt(),
                source.readLong(),
            )

            override fun newArray(size: Int): Array<Record?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero, because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(author)
        dest.writeLong(createTime)
        dest.writeLong(songId)
        // Written as a string list so that createStringArrayList can rebuild it on read.
        dest.writeStringList(lyric)
        dest.writeString(songName)
        dest.writeInt(status)
        dest.writeLong(uid)
    }
}
