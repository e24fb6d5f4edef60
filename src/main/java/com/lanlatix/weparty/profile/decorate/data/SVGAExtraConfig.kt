/*
 * Describes one dynamic SVGA layer replacement read from JSON. type selects image or text through
 * SVGAExtraType, key names the layer, and value carries the content, while sizePx and color are
 * used only for text layers.
 */
package com.lanlatix.weparty.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SVGAExtraConfig(
    @Must
    @SerializedName("type")
    val type: Int,
    @Must
    @SerializedName("key")
    val key: String,
    @Must
    @SerializedName("value")
    val value: String,
    //文字的尺寸，只在文字类型的时候赋值
    @SerializedName("sizePx")
    val sizePx: Int,
    //文字颜色，只在文字类型的时候赋值
    @SerializedName("color")
    val color: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back one to one.
     * GoodsExtraConfig writes each list element through this method, so this layout sits nested
     * inside its parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(key)
        out.writeString(value)
        out.writeInt(sizePx)
        out.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<SVGAExtraConfig> {
        override fun createFromParcel(parcel: Parcel): SVGAExtraConfig {
            // The !! assumes key and value were written non-null; reading a null string
            // there throws NullPointerException. A missing color is read back as empty.
            return SVGAExtraConfig(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<SVGAExtraConfig?> {
            return arrayOfNulls(size)
        }
    }
}
