/*
 * Game-to-native operation giving the position and size at which to show a trophy, read by Gson
 * from "position" and "size"; parcelling delegates to both nested types in that order.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 显示奖杯的操作数据
 */
class ShowTrophyOpData(
    @SerializedName("position")
    val position: CocosPosition,
    @SerializedName("size")
    val size: CocosViewSize
) : GameToNativeOpData(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        position.writeToParcel(dest, flags)
        size.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ShowTrophyOpData> {
        override fun createFromParcel(parcel: Parcel): ShowTrophyOpData {
            // Position must be read before size to mirror the write order in writeToParcel.
            return ShowTrophyOpData(CocosPosition.CREATOR.createFromParcel(parcel), CocosViewSize.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ShowTrophyOpData?> {
            return arrayOfNulls(size)
        }
    }

}
