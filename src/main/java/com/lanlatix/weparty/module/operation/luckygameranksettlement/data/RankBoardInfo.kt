/*
 * Carries a rank board's name, its reward score and two totals kept as strings, mapped from JSON
 * by Gson and passed through Parcels. writeToParcel and createFromParcel use the same four-field
 * order, which must stay in step.
 */
package com.lanlatix.weparty.module.operation.luckygameranksettlement.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RankBoardInfo(
    @SerializedName("rankboardName") val rankBoardName: String,
    @SerializedName("rankboardRewardScore") val rankBoardRewardScore: Long,
    @SerializedName("statTotal") val statTotal: String,
    @SerializedName("totalScore") val totalScore: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Only rankBoardRewardScore goes out as a long and the other three as strings, matching the
     * read types in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rankBoardName)
        out.writeLong(rankBoardRewardScore)
        out.writeString(statTotal)
        out.writeString(totalScore)
    }
    companion object CREATOR : Parcelable.Creator<RankBoardInfo> {
        override fun createFromParcel(`in`: Parcel): RankBoardInfo {
            return RankBoardInfo(
                rankBoardName = `in`.readString()!!,
                rankBoardRewardScore = `in`.readLong(),
                statTotal = `in`.readString()!!,
                totalScore = `in`.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<RankBoardInfo?> = arrayOfNulls(size)
    }
}
