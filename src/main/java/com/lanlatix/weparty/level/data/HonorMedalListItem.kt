/*
 * Carries one medal row across a Parcel. Its fields are written in a fixed order and read back in
 * the same order through the CREATOR companion.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.medal.data.MedalData

/**
 * 荣耀勋章+待获得奖励 同一列表展示
 */
data class HonorMedalListItem(
    val level: Int,
    val medalName: String,
    val medalImg: String,
    val obtain: Boolean, // 是否已获得
    val medalData: MedalData,
    val received: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        out.writeString(medalName)
        out.writeString(medalImg)
        // Booleans travel as 1 or 0 and are read back as true for any nonzero value.
        out.writeInt(if (obtain) 1 else 0)
        // Written together with its class name. Reading it needs a class loader that can find
        // MedalData, and the result is forced non-null.
        out.writeParcelable(medalData, flags)
        out.writeInt(if (received) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HonorMedalListItem> {
        override fun createFromParcel(parcel: Parcel): HonorMedalListItem {
            return HonorMedalListItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(HonorMedalListItem::class.java.classLoader)!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<HonorMedalListItem?> {
            return arrayOfNulls(size)
        }
    }

}
