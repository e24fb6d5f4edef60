/*
 * Gson-parsed notice of an SVIP level change, carrying the user id, text, url fields and the
 * current and next levels, that can be parceled for passing between components.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SVIPLevelChangeNotify(
    @SerializedName(value = "uid") val uid: Long,
    @SerializedName(value = "content") val content: String,
    @SerializedName(value = "url") val url: String,
    @SerializedName(value = "svipMedalUrl") val svipMedalUrl: String,
    @SerializedName(value = "svipLabelUrl") val svipLabelUrl: String,
    @SerializedName(value = "type") val type: Int,
    @SerializedName(value = "nextLevel") val nextLevel: Int,
    @SerializedName(value = "currentLevel") val currentLevel: Int,
    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SVIPLevelChangeNotify> {
        override fun createFromParcel(parcel: Parcel): SVIPLevelChangeNotify = parcel.run {
            // Reads in the exact write order: one long, four strings for content, url,
            // svipMedalUrl and svipLabelUrl, then ints for type, nextLevel and currentLevel; any
            // null string throws at its !!.
            SVIPLevelChangeNotify(
                readLong(), readString()!!, readString()!!, readString()!!, readString()!!, readInt(), readInt(), readInt()
            )
        }

        override fun newArray(size: Int): Array<SVIPLevelChangeNotify?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(content)
        dest.writeString(url)
        dest.writeString(svipMedalUrl)
        dest.writeString(svipLabelUrl)
        // The three ints come after every string, so reordering these writes without changing
        // createFromParcel would scramble type and levels.
        dest.writeInt(type)
        dest.writeInt(nextLevel)
        dest.writeInt(currentLevel)
    }
}
