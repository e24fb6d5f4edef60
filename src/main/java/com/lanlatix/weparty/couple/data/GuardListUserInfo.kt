/*
 * Describes one user entry in a guard ranking list, parsed from JSON by Gson with several nullable
 * fields, and compared through DiffItem so list updates can tell moved rows from changed rows. It
 * also travels between components as a Parcelable, encoding the Boolean and the nullable Long with
 * int markers. createFromParcel and writeToParcel must stay in the same order.
 */
package com.lanlatix.weparty.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuardListUserInfo(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("hasProtect")
    val hasProtect: Boolean = false,
    @GsonNullable
    @SerializedName("icon")
    val url: String? = null,
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null,
    @GsonNullable
    @SerializedName("name")
    val name: String? = "test",
    @GsonNullable
    @SerializedName("lastRankScore")
    val lastRankScore: Long? = null,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("score")
    val score: Long
) : DiffItem, Parcelable {

    /**
     * 实现并处理各种DiffItem的方法
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // The same user is identified by uid alone.
        return newItem is GuardListUserInfo && uid == newItem.uid
    }

    /**
     * A non-GuardListUserInfo item is never equal in content. Otherwise uid, protection flag, icon
     * url, name, last score, rank and score must all match; avatarDynamicUrl is not part of the
     * check.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val item = newItem as? GuardListUserInfo ?: return false
        return uid == item.uid && hasProtect == item.hasProtect && url == item.url
                && name == item.name && lastRankScore == item.lastRankScore
                && rank == item.rank && score == item.score
    }

    /**
     * Returns the dynamic avatar when it has text and falls back to the icon url when it is null
     * or empty, so an empty dynamic URL is never returned over the icon.
     */
    val avatarUrl: String?
        get() = if (avatarDynamicUrl.isNullOrEmpty()) url else avatarDynamicUrl

    /**
     * 实现Parcelable接口相关
     */
    companion object CREATOR : Parcelable.Creator<GuardListUserInfo> {
        override fun createFromParcel(parcel: Parcel): GuardListUserInfo {
            // Reads values in the order writeToParcel writes them. hasProtect is restored from its
            // 1/0 int, and lastRankScore is read only when the flag int before it is non-zero.
            return GuardListUserInfo(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GuardListUserInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeInt(if (hasProtect) 1 else 0)
        out.writeString(url)
        out.writeString(avatarDynamicUrl)
        out.writeString(name)
        // A flag int comes before the nullable score. Null writes only 0, while 500 writes 1 and
        // then 500, which lets createFromParcel restore null without reading a Long.
        if (lastRankScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastRankScore)
        }
        out.writeInt(rank)
        out.writeLong(score)
    }
}
