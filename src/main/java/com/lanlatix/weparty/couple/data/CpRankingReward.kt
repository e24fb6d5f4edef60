/*
 * Holds one couple-ranking reward parsed from JSON by Gson through
 * ExtReflectiveTypeAdapterFactory, and lets it cross Android components as a Parcelable.
 * getCountDesc turns the raw amount fields into a localized string, choosing between a day count
 * and an item count based on isExpiredReward. createFromParcel and writeToParcel must keep the
 * same field order and the same Int/Long/String types.
 */
package com.lanlatix.weparty.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.R
import com.lanlatix.frame.util.DateUtils2
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlin.math.max

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpRankingReward(
    @SerializedName("rewardResourceType") val rewardResourceType: Int,
    @SerializedName("rewardResourceId") val rewardResourceId: Int,
    @SerializedName("rewardResourceName") val rewardResourceName: String,
    @SerializedName("rewardResourceUrl") val rewardResourceUrl: String,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,
    @SerializedName("rewardDuration") val rewardDuration: Long,
    @SerializedName("rewardNum") val rewardNum: Int,
    @SerializedName("num") val num: Long,
    @SerializedName("goodIdLengthType") val goodIdLengthType: Int,
    @SerializedName("issueToPackage") val issueToPackage: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("probability") val probability: Int,
    @SerializedName("packageId") val packageId: Int
) : Parcelable {

    /**
     * True only when rewardDuration is positive; a zero or negative duration sends getCountDesc to
     * the item-count branch instead.
     */
    fun isExpiredReward() = rewardDuration > 0

    /**
     * Multiplies the base amount by num, clamped to at least 1. For example, rewardDuration 0,
     * rewardNum 3 and num 2 give count text for 6, while num 0 or below still gives 3.
     */
    fun getCountDesc() : String {
        return if (isExpiredReward()) {
            // 有天数
            val days = DateUtils2.toDays(rewardDuration * 1000)
            // rewardDuration is multiplied by 1000 before DateUtils2.toDays, so the converter is
            // handed milliseconds. The resulting days are then scaled by max(num, 1) and formatted
            // with the days string resource.
            AabViewUtil.aabString(R.string.commonui_x_days, (days * max(num, 1L)).toString())
        } else {
            // 有数量
            AabViewUtil.aabString(R.string.commonui_count, (rewardNum * max(1L, num)).toString())
        }
    }

    /**
     * 实现Parcelable接口相关
     */
    companion object CREATOR : Parcelable.Creator<CpRankingReward> {
        override fun createFromParcel(parcel: Parcel): CpRankingReward {
            // Reads fields in exactly the order writeToParcel writes them, so reordering either
            // side shifts every later value. All three strings are asserted non-null on read.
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

    override fun describeContents(): Int {
        return 0
    }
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
}
