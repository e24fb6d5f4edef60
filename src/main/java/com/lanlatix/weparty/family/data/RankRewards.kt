/*
 * Describes one reward item from a ranking. Gson fills it from JSON, and Android passes it between
 * components as a Parcelable. Its eighteen fields are written and read back in one fixed order.
 * getCountDesc builds a display label. It relies on isExpiredReward to choose between a day count
 * and an item count. Both counts are multiplied by num, and num is treated as at least 1.
 */
package com.lanlatix.weparty.family.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.R
import com.lanlatix.frame.util.DateUtils2
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlin.math.max

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class RankRewards(
    @SerializedName("carveUpNum")
    val carveUpNum: Int,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    @SerializedName("goodIdLengthType")
    val goodIdLengthType: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("issueToPackage")
    val issueToPackage: Int,
    @SerializedName("jumpId")
    val jumpId: Long,
    @SerializedName("num")
    val num: Long,
    @SerializedName("packageId")
    val packageId: Long,
    @SerializedName("probability")
    val probability: String,
    @SerializedName("rewardDuration")
    val rewardDuration: Long,
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Long,
    @SerializedName("rewardNum")
    val rewardNum: Int,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Int,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String,
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int,
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String,
    @SerializedName("source")
    val source: Int,
    @SerializedName("status")
    val status: Int
) : Parcelable {
    /**
     * Each read must match writeToParcel in position and type: Int, String or Long. readString()!!
     * throws if a string slot is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * The order here is the wire format, so a new field must be added at the same position in the
     * parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(carveUpNum)
        parcel.writeString(dynamicResourceUrl)
        parcel.writeInt(goodIdLengthType)
        parcel.writeLong(id)
        parcel.writeInt(issueToPackage)
        parcel.writeLong(jumpId)
        parcel.writeLong(num)
        parcel.writeLong(packageId)
        parcel.writeString(probability)
        parcel.writeLong(rewardDuration)
        parcel.writeLong(rewardEffectTime)
        parcel.writeInt(rewardNum)
        parcel.writeInt(rewardResourceId)
        parcel.writeString(rewardResourceName)
        parcel.writeInt(rewardResourceType)
        parcel.writeString(rewardResourceUrl)
        parcel.writeInt(source)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: rewardDuration 0, rewardNum 5 and num 3 give the count label with "15". If num is
     * 0, the label gets "5" instead.
     */
    fun getCountDesc(): String {
        return if (isExpiredReward()) {
            // rewardDuration is given in seconds
            val days = DateUtils2.toDays(rewardDuration * 1000L)
            // max(num, 1L) makes a zero or negative num count as one unit.
            AabViewUtil.aabString(R.string.commonui_x_days, (days * max(num, 1L)).toString())
        } else {
            // rewardNum is multiplied by a Long, so the product is computed as a Long.
            AabViewUtil.aabString(R.string.commonui_count, (rewardNum * max(1L, num)).toString())
        }
    }

    /**
     * True for any positive duration. A zero or negative duration makes the reward count-based in
     * getCountDesc.
     */
    fun isExpiredReward(): Boolean {
        return rewardDuration > 0
    }

    /**
     * Because the companion object is named CREATOR, the class gets the static CREATOR field that
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<RankRewards> {
        override fun createFromParcel(parcel: Parcel): RankRewards {
            return RankRewards(parcel)
        }

        override fun newArray(size: Int): Array<RankRewards?> {
            return arrayOfNulls(size)
        }
    }
}
