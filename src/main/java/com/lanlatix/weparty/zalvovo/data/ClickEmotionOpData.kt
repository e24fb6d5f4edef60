/*
 * Carries the emotion button's position and size from the game and can travel in a Parcel: it
 * writes the position and then the size, and reads them back in that order.
 */
package com.lanlatix.weparty.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 点击表情按钮: the game's emotion button was clicked, at this position and size.
 */
class ClickEmotionOpData(
    @SerializedName("position")
    val position: CocosPosition,
    @SerializedName("size")
    val size: CocosViewSize
) : GameToNativeOpData(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match createFromParcel, which reads a CocosPosition first and a
        // CocosViewSize second.
        position.writeToParcel(dest, flags)
        size.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ClickEmotionOpData> {
        override fun createFromParcel(parcel: Parcel): ClickEmotionOpData =
            ClickEmotionOpData(CocosPosition.CREATOR.createFromParcel(parcel), CocosViewSize.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ClickEmotionOpData?> = arrayOfNulls(size)
    }
}
