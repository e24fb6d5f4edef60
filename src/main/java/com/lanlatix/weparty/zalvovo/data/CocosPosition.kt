package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A point a Cocos game reports: the centre of one of its nodes, in px. */
data class CocosPosition(
    @SerializedName("x")
    val x: Float = 0F,
    @SerializedName("y")
    val y: Float = 0F,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
    }

    companion object CREATOR : Parcelable.Creator<CocosPosition> {
        override fun createFromParcel(parcel: Parcel): CocosPosition = CocosPosition(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<CocosPosition?> = arrayOfNulls(size)
    }
}
