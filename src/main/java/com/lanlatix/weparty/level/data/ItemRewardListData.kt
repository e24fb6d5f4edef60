/*
 * Describes one reward row for a list. The DiffItem methods let a differ match rows by level, and
 * the Parcelable methods write the five fields and read them back in the same order.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import app.level.DiffItem

open class ItemRewardListData(
    val level: Int,
    val img: String, // 图片地址
    val desc: String, // 价格/会员时间/有效期
    var received: Boolean = false,
    val dynamicUrl: String? = null
) : DiffItem, Parcelable {

    /**
     * Two ItemRewardListData count as the same item when their levels match.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean{
        return newItem is ItemRewardListData && level == newItem.level
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return if (newItem is ItemRewardListData) {
            // Contents also compare only level. So a row whose received flag flips from false to
            // true at the same level still counts as unchanged.
            level == newItem.level
        } else {
            false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        out.writeString(img)
        out.writeString(desc)
        out.writeInt(if(received) 1 else 0)
        // May be null. It is read back with readString and no null check, so null survives the
        // round trip, unlike img and desc.
        out.writeString(dynamicUrl)
    }

    companion object CREATOR : Parcelable.Creator<ItemRewardListData> {
        override fun createFromParcel(parcel: Parcel): ItemRewardListData {
            return ItemRewardListData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ItemRewardListData?> {
            return arrayOfNulls(size)
        }
    }

}
