/*
 * Holds a width and height in px reported by a Cocos game, and flattens them into a Parcel as two
 * floats so the ClickEmotionOpData and ClickMessageOpData parcels can embed it.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A size a Cocos game reports for one of its nodes or areas, in px. */
data class CocosViewSize(
    @SerializedName("width")
    val width: Float = 0F,
    @SerializedName("height")
    val height: Float = 0F,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<CocosViewSize> {
        /**
         * Reads width, then height, the order in which writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): CocosViewSize = CocosViewSize(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<CocosViewSize?> = arrayOfNulls(size)
    }
}
