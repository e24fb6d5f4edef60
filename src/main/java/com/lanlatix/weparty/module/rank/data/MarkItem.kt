/*
 * Carries one rank mark across Parcel boundaries using hand-written Parcelable code. A mark holds
 * a time type, a rank type, the current rank and three optional URLs. writeToParcel and
 * createFromParcel must keep the same order: three ints, then three nullable strings. Changing the
 * order on one side only would move values into the wrong fields.
 */
package com.lanlatix.weparty.module.rank.data

import android.os.Parcel
import android.os.Parcelable

data class MarkItem(
    val timeType: Int,
    @MyRankItem
    val type: Int,
    //当前排名
    val rank: Int,
    val bgResourceUrl: String? = null,
    val placeResourceUrl: String? = null,
    val jumpUrl: String? = null
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<MarkItem>{
        override fun createFromParcel(parcel: Parcel): MarkItem {
            return MarkItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
        /**
         * Returns an array of nulls of the requested size, which the creator fills when an array
         * of marks is unparcelled.
         */
        override fun newArray(size: Int): Array<MarkItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(timeType)
        out.writeInt(type)
        out.writeInt(rank)
        out.writeString(bgResourceUrl)
        out.writeString(placeResourceUrl)
        out.writeString(jumpUrl)
    }

    /**
     * 用于描述Parcelable内容的特殊对象的返回值。
     */
    override fun describeContents(): Int = 0
}
