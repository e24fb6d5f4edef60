/*
 * Pairs a user's optional profile with optional rank details for the personal ranking board. Gson
 * reads it from JSON, and it is passed as a Parcelable. Each field is written as an int presence
 * flag followed, when present, by the nested object's own data, and createFromParcel reads the
 * fields back in the same order.
 */
package com.lanlatix.weparty.module.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 超级火箭->排行榜->个人榜信息
 *
 */
data class UserRankInfo(
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: RankBoardUserInfo? = null,
    @GsonNullable
    @SerializedName("rankInfo")
    val rankInfo: RankBoardRankInfo? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserRankInfo> {
        override fun createFromParcel(parcel: Parcel): UserRankInfo {
            // A flag of 0 yields null. userInfo must be read before rankInfo because writeToParcel
            // writes them in that order.
            val userInfo = if (parcel.readInt() == 0) null else  RankBoardUserInfo.CREATOR.createFromParcel(parcel)
            val rankInfo = if (parcel.readInt() == 0) null else  RankBoardRankInfo.CREATOR.createFromParcel(parcel)
            return UserRankInfo(userInfo, rankInfo)
        }

        override fun newArray(size: Int): Array<UserRankInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With userInfo null and rankInfo set, the parcel holds 0, then 1 followed by the rank
        // data.
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfo.writeToParcel(dest, flags)
        }
        if (rankInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rankInfo.writeToParcel(dest, flags)
        }
    }
}
