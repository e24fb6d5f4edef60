/*
 * Holds a user's display data for a rank board; Gson fills it, and it passes between Android
 * components as a Parcelable. toUserInfo builds a profile UserInfo from uid and url and copies
 * only name and sVipLevel onto it, so countryFlag and level are not carried over. The parcel order
 * is one long, three strings, then two ints.
 */
package com.lanlatix.weparty.module.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class RankBoardUserInfo(
        @SerializedName("uid") val uid: Long,
        @SerializedName("url") val url: String,
        @SerializedName("name") val name: String,
        @SerializedName("countryFlag") val countryFlag: String,
        @SerializedName("level") val level: Int,
        @SerializedName("svipLevel") val sVipLevel: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankBoardUserInfo> = RankBoardUserInfoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    fun toUserInfo(): UserInfo {
        return UserInfo.create(uid, url).also {
            it.name = name
            it.sVipLevel = sVipLevel
        }
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(uid)
        out.writeString(url)
        out.writeString(name)
        out.writeString(countryFlag)
        out.writeInt(level)
        out.writeInt(sVipLevel)
    }

    class RankBoardUserInfoCreator : Parcelable.Creator<RankBoardUserInfo> {
        override fun createFromParcel(parcel: Parcel): RankBoardUserInfo {
            // Each !! throws NullPointerException if a null string was written for url, name or
            // countryFlag.
            return RankBoardUserInfo(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RankBoardUserInfo?> {
            return arrayOfNulls<RankBoardUserInfo>(size)
        }
    }
}
