/*
 * Holds one ranking reward as parsed by Gson and passes it between Android components as a
 * Parcelable. The Parcelable support is hand-written: writeToParcel writes the thirteen fields in
 * declaration order, and CREATOR reads them back positionally in that same order. countDesc builds
 * a display string from the duration, amount and multiplier fields. The display text comes from
 * string resources and does not change any stored value.
 */
package com.lanlatix.weparty.module.couple.data

import android.os.Parcel
import android.os.Parcelable
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.google.gson.annotations.SerializedName

data class CpRankingReward(
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Int,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String,
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    @SerializedName("rewardDuration")
    val rewardDuration: Long,
    @SerializedName("rewardNum")
    val rewardNum: Int,
    @SerializedName("num")
    val num: Long,
    @SerializedName("goodIdLengthType")
    val goodIdLengthType: Int,
    @SerializedName("issueToPackage")
    val issueToPackage: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("probability")
    val probability: Int,
    @SerializedName("packageId")
    val packageId: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CpRankingReward> {
            override fun createFromParcel(parcel: Parcel): CpRankingReward {
                // Arguments are read in constructor order, so they must match writeToParcel
                // exactly, including the two longs in sixth and eighth place.
                return CpRankingReward(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CpRankingReward?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 是否为限时礼物
     */
    val isExpiredReward: Boolean
        get() = rewardDuration > 0

    /**
     * Timed rewards show a day count and other rewards show a quantity, and in both cases num is
     * clamped to at least 1 as a multiplier.
     */
    val countDesc: String
        get() {
            return if (isExpiredReward) {
                // The duration is scaled by 1000 before DateUtils2.toDays, so a duration that
                // converts to 7 days with num 0 shows 7 (7 × max(0,1)), and with num 2 shows 14.
                val days = DateUtils2.toDays(rewardDuration * 1000L)
                ResourceUtil.getString(R.string.commonui_x_days, (days * Math.max(num, 1L)).toString())
            } else {
                // For example, rewardNum 3 with num 2 gives "6", while rewardNum 3 with num 0
                // gives "3" because num is raised to 1.
                ResourceUtil.getString(R.string.commonui_count, (rewardNum * Math.max(1L, num)).toString())
            }
        }

    /**
     * The write order here is the contract that createFromParcel depends on, so reordering, adding
     * or removing a field means changing both places together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rewardResourceType)
        out.writeInt(rewardResourceId)
        out.writeString(rewardResourceName)
        out.writeString(rewardResourceUrl)
        out.writeString(dynamicResourceUrl)
        out.writeLong(rewardDuration)
        out.writeInt(rewardNum)
        out.writeLong(num)
        out.writeInt(goodIdLengthType)
        out.writeInt(issueToPackage)
        out.writeInt(id)
        out.writeInt(probability)
        out.writeInt(packageId)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
