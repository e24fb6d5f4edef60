/*
 * Holds one reward item of a prize package. Gson fills it from JSON by the serialized field names,
 * and it is passed between Android components as a Parcelable. countDesc builds the quantity text
 * shown to users. It switches to a day count when the item is time-limited and uses the plain
 * quantity otherwise. The CREATOR reads the eight fields back in exactly the order writeToParcel
 * writes them, so the two must always change together.
 */
package com.lanlatix.weparty.module.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * 超级火箭-奖品礼包信息
 *
 */
data class RewardPackageData(
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int = 0,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Long = 0,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String = "",
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String = "",
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String = "",
    @SerializedName("rewardNum")
    val rewardNum: Int = 0,   // 物品 数量
    @SerializedName("num")
    val num: Int = 0,
    /**
     * 到期物品，单位：秒
     * 到期礼物 rewardDuration 有值，数量展示为 rewardDuration 换算的天数
     */
    @SerializedName("rewardDuration")
    val rewardDuration: Long = 0
) : Parcelable {

    /**
     * rewardDuration is in seconds and is multiplied by 1000 to milliseconds before
     * DateUtils2.toDays, then shown as "x<days>d". For example, 86400 seconds is passed as
     * 86400000. Otherwise the count comes from num, not rewardNum, so num 3 gives "x3". Locale.US
     * keeps the digits ASCII whatever the device language.
     */
    val countDesc: String
        get() = if (isExpiredReward()) String.format(
            Locale.US,
            "x%dd",
            DateUtils2.toDays(rewardDuration * 1000L),
        ) else String.format(Locale.US, "x%d", num)

    /**
     * The name comes from a lookup on rewardResourceType and is nullable, so callers must handle a
     * missing name.
     */
    val resourceTypeName: String?
        get() = ProductTypeConstant.getNameBy(rewardResourceType)

    /**
     * Any positive duration marks a time-limited item. Zero, which is also the default when JSON
     * omits the field, falls back to the plain count.
     */
    fun isExpiredReward(): Boolean = rewardDuration > 0L

    companion object CREATOR : Parcelable.Creator<RewardPackageData> {
        override fun createFromParcel(parcel: Parcel): RewardPackageData {
            // The argument order mirrors writeToParcel field by field. The !! on each string
            // relies on writeToParcel having written the non-null string properties.
            return RewardPackageData(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RewardPackageData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rewardResourceType)
        dest.writeLong(rewardResourceId)
        dest.writeString(rewardResourceName)
        dest.writeString(rewardResourceUrl)
        dest.writeString(dynamicResourceUrl)
        dest.writeInt(rewardNum)
        dest.writeInt(num)
        dest.writeLong(rewardDuration)
    }
}
