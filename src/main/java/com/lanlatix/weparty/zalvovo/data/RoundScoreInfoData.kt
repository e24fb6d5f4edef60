/*
 * Carries one round's number and win score as game-to-native info, filled by Gson from the "round"
 * and "win_score" keys and parcelled as two ints.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 本圈成绩数据
 */
data class RoundScoreInfoData(
    @SerializedName("round")
    val round: Int,
    @SerializedName("win_score")
    val score: Int
) : GameToNativeInfoData(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(round)
        dest.writeInt(score)
    }

    companion object CREATOR : Parcelable.Creator<RoundScoreInfoData> {
        override fun createFromParcel(parcel: Parcel): RoundScoreInfoData {
            // Kotlin evaluates arguments left to right, so round is read first, matching
            // writeToParcel.
            return RoundScoreInfoData(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RoundScoreInfoData?> = arrayOfNulls(size)
    }
}
