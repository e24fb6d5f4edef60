/*
 * Holds one gift reward's data and carries it across a Parcel. writeToParcel writes the ten
 * constructor fields in a fixed order, and GiftItemDataCreator reads them back in that same order
 * to rebuild the object.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable

data class GiftItemData(
    val giftId: Long, // 礼物id
    val giftImg: String, // 礼物图片
    val giftDynamicSource: String, // 礼物动态资源地址
    val giftName: String, // 礼物名字
    val giftNum: Long, // 礼物价格
    val giftCount: Long, // 礼物数量
    val giftExpiredDay: Long, // 礼物有效期 小于零为永久
    val giftResourceType: Int = -1, // 0 png 1 gif 2 svg
    val giftRewardLevel: Int = -1, // 等级奖励id
    val goodIdLengthType: Int = -1, //  0 过期 1 一周就要过期 2 10天就要过期 3 销毁
) : Parcelable {

    /**
     * This is set after construction and is not written to the parcel, so an unparcelled copy
     * starts false. Being outside the constructor, it also takes no part in equals or hashCode.
     */
    var showLight = false

    /**
     * Also not parcelled, so a rebuilt copy starts at NOT_REACHED.
     */
    var receiveStatus = LevelStatus.NOT_REACHED

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel exactly, or every later
     * field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(giftId)
        out.writeString(giftImg)
        out.writeString(giftDynamicSource)
        out.writeString(giftName)
        out.writeLong(giftNum)
        out.writeLong(giftCount)
        out.writeLong(giftExpiredDay)
        out.writeInt(giftResourceType)
        out.writeInt(giftRewardLevel)
        out.writeInt(goodIdLengthType)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR = GiftItemDataCreator()
    }

    class GiftItemDataCreator : Parcelable.Creator<GiftItemData> {

        override fun createFromParcel(parcel: Parcel): GiftItemData {
            return GiftItemData(
                parcel.readLong(), //  giftId
                parcel.readString()!!, // giftImg
                parcel.readString()!!, // giftDynamicSource
                parcel.readString()!!, // giftName
                parcel.readLong(), // giftNum
                parcel.readLong(), // giftCount
                parcel.readLong(), // giftExpiredDay
                parcel.readInt(), // giftResourceType
                parcel.readInt(), // giftRewardLevel
                parcel.readInt()) // goodIdLengthType
        }

        override fun newArray(size: Int): Array<GiftItemData?> {
            return arrayOfNulls(size)
        }
    }
}
