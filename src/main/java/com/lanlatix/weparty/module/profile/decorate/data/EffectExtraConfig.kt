package com.lanlatix.weparty.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One dynamic item of a goods effect: an image (value is its url) or a text drawn under key, with
 * its size in pixels, colour and, for images, shape and height.
 */
data class EffectExtraConfig(
    @SerializedName("type")
    val type: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("sizePx")
    val sizePx: Int = 0,
    @SerializedName("color")
    val color: String = "",
    @GsonNullable
    @SerializedName("heightPx")
    val heightPx: Int? = null,
    @SerializedName("shape")
    val shape: Int = EffectExtraShape.UNKNOWN.shape
) : Parcelable {
    override fun describeContents(): Int = 0

    // The order must match createFromParcel; heightPx is a 0/1 flag then its value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(key)
        out.writeString(value)
        out.writeInt(sizePx)
        out.writeString(color)
        if (heightPx == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(heightPx)
        }
        out.writeInt(shape)
    }

    companion object CREATOR : Parcelable.Creator<EffectExtraConfig> {
        override fun createFromParcel(parcel: Parcel): EffectExtraConfig = EffectExtraConfig(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<EffectExtraConfig?> = arrayOfNulls(size)
    }
}
