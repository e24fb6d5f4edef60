/*
 * Holds one item of a reward package, read from JSON by the Gson field names and passed between
 * Android components as a Parcelable. The diff callback matches items by id only. countDesc builds
 * the text shown for the item: a day count when the reward has a duration, otherwise a formatted
 * quantity. writeToParcel and createFromParcel must keep the same field order and types.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.frame.util.CharSequenceUtil
import com.google.gson.annotations.SerializedName
import diff.ItemDiffCallback
import kotlin.math.max
import app.util.resource.ResourceUtil

/**
 * 礼包物品
 */
data class RewardPackage(
    /**
     * 礼包物品的资源类型
     */
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int,
    /**
     * 礼包物品资源id
     */
    @SerializedName("rewardResourceId")
    val rewardResourceId: Int,
    /**
     * 礼包物品资源名称
     */
    @SerializedName("rewardResourceName")
    val rewardResourceName: String,
    /**
     * 礼包物品资源url
     */
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String,
    /**
     * 礼包物品动态资源url
     */
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    /**
     * 礼包物品奖励数量
     */
    @SerializedName("rewardNum")
    val rewardNum: Long,
    /**
     * 礼包物品数量
     */
    @SerializedName("num")
    val num: Int,
    /**
     * 编号长度
     */
    @SerializedName("goodIdLengthType")
    val goodIdLengthType: Int,
    /**
     * 是否发放到礼包
     */
    @SerializedName("issueToPackage")
    val issueToPackage: Int,
    /**
     * 奖励时效
     */
    @SerializedName("rewardDuration")
    val rewardDuration: Long,
    /**
     * id
     */
    @SerializedName("id")
    val id: Int,
    /**
     * 概率
     */
    @SerializedName("probability")
    val probability: Int,
    /**
     * 礼包id
     */
    @SerializedName("packageId")
    val packageId: Int,
    /**
     * 数量规模
     */
    @SerializedName("rewardNumScale")
    val rewardNumScale: Int,
) : Parcelable, ItemDiffCallback {

    /**
     * Items count as the same entry when their ids match, whatever their other fields hold.
     * newItem must be a RewardPackage, or the cast throws.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return (newItem as RewardPackage).id == id
    }

    /**
     * Both branches multiply by num, but a num of zero or less counts as 1. So rewardNum 5 with
     * num 0 shows 5, and with num 3 shows 15.
     */
    val countDesc: String
        get() = if (isExpiredReward) {
            // rewardDuration is multiplied by 1000 before it goes to DateUtils2.toDays. The day
            // count is then multiplied by the item count for the commonui_x_days string.
            val days = DateUtils2.toDays(rewardDuration * 1000)
            ResourceUtil.getString(R.string.commonui_x_days, (days * max(num, 1)).toString())
        } else {
            CharSequenceUtil.formatCount(rewardNum * max(1, num))
        }
    /**
     * 是否过期奖励
     */
    val isExpiredReward: Boolean get() = rewardDuration > 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back one by one. Adding or
     * reordering a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rewardResourceType)
        out.writeInt(rewardResourceId)
        out.writeString(rewardResourceName)
        out.writeString(rewardResourceUrl)
        out.writeString(dynamicResourceUrl)
        out.writeLong(rewardNum)
        out.writeInt(num)
        out.writeInt(goodIdLengthType)
        out.writeInt(issueToPackage)
        out.writeLong(rewardDuration)
        out.writeInt(id)
        out.writeInt(probability)
        out.writeInt(packageId)
        out.writeInt(rewardNumScale)
    }

    companion object CREATOR : Parcelable.Creator<RewardPackage> {
        override fun createFromParcel(parcel: Parcel): RewardPackage {
            // The three strings are asserted non-null with !!, so a null string in the parcel
            // throws here.
            return RewardPackage(
                rewardResourceType = parcel.readInt(),
                rewardResourceId = parcel.readInt(),
                rewardResourceName = parcel.readString()!!,
                rewardResourceUrl = parcel.readString()!!,
                dynamicResourceUrl = parcel.readString()!!,
                rewardNum = parcel.readLong(),
                num = parcel.readInt(),
                goodIdLengthType = parcel.readInt(),
                issueToPackage = parcel.readInt(),
                rewardDuration = parcel.readLong(),
                id = parcel.readInt(),
                probability = parcel.readInt(),
                packageId = parcel.readInt(),
                rewardNumScale = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<RewardPackage?> {
            return arrayOfNulls(size)
        }
    }
}
