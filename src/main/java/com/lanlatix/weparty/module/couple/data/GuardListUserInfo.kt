/*
 * Represents one ranked user in a guard list, parsed from JSON by Gson, compared by list diffing
 * through DiffItem, and passed between components as a Parcelable. The companion CREATOR reads
 * fields in the same order that writeToParcel writes them. Each nullable long or object is
 * preceded by an int flag marking whether a value follows. toUserInfo and getAvatarUrl turn the
 * raw fields into what the UI consumes.
 */
package com.lanlatix.weparty.module.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.couple.data.DiffItem
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GuardListUserInfo(
    @SerializedName("uid")
    val uid: Long = 0,

    @SerializedName("hasProtect")
    val hasProtect: Boolean = false,

    @SerializedName("icon")
    @GsonNullable
    val url: String? = null,

    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null,

    @SerializedName("name")
    @GsonNullable
    val name: String? = "test",

    @SerializedName("lastRankScore") @GsonNullable
    val lastRankScore: Long? = null,

    @SerializedName("rank")
    val rank: Int,

    @SerializedName("score")
    val score: Long,

    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo? = null
) : DiffItem, Parcelable {



    /**
     * Naming the companion CREATOR makes it the static creator that Android's Parcelable mechanism
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<GuardListUserInfo> {
        override fun createFromParcel(parcel: Parcel): GuardListUserInfo {
            return GuardListUserInfo(
                uid = parcel.readLong(),
                hasProtect = parcel.readInt() != 0,
                url = parcel.readString(),
                avatarDynamicUrl = parcel.readString(),
                name = parcel.readString(),
                lastRankScore = if (parcel.readInt() == 0) null else parcel.readLong(),
                rank = parcel.readInt(),
                score = parcel.readLong(),
                userInfo = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GuardListUserInfo?> = arrayOfNulls(size)
    }

    /**
     * Compares uid, hasProtect, url, name, lastRankScore, rank and score, so a change only in
     * avatarDynamicUrl or userInfo still counts as unchanged content.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is GuardListUserInfo &&
                uid == newItem.uid &&
                hasProtect == newItem.hasProtect &&
                url == newItem.url &&
                name == newItem.name &&
                lastRankScore == newItem.lastRankScore &&
                rank == newItem.rank &&
        score == newItem.score
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // The same user is identified by uid alone.
        return newItem is GuardListUserInfo && uid == newItem.uid
    }

    /**
     * An empty avatarDynamicUrl is treated like null, so it falls back to url, which may itself be
     * null.
     */
    fun getAvatarUrl() : String? {
        return if (!avatarDynamicUrl.isNullOrEmpty()) {
            return avatarDynamicUrl
        }else{
            url
        }
    }

    /**
     * If userInfo is present, its own instance is returned with its name overwritten. Otherwise a
     * new UserInfo is built from uid and an empty string. A null name becomes "".
     */
    fun toUserInfo(): UserInfo {
        return (userInfo ?: UserInfo.create(uid, "")).apply {
            name = this@GuardListUserInfo.name ?: ""
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field beyond the strings is written as a 0/1 flag followed by its value only
     * when the flag is 1, and createFromParcel mirrors exactly this layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeInt(if (hasProtect) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(avatarDynamicUrl)
        parcel.writeString(name)
        parcel.writeInt(if (lastRankScore == null) 0 else 1)
        lastRankScore?.let { parcel.writeLong(it) }
        parcel.writeInt(rank)
        parcel.writeLong(score)
        parcel.writeInt(if (userInfo == null) 0 else 1)
        userInfo?.writeToParcel(parcel, flags)
    }
}
