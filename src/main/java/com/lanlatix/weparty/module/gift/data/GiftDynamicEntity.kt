/*
 * Carries one server-defined dynamic resource, a text or an image under a named key, read from
 * JSON through Gson and passed between components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, and each nullable Int is preceded by a 0 or 1
 * presence flag.
 */
package com.lanlatix.weparty.module.gift.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @Description: 服务器定义的动态资源实体
 */
@SuppressLint("ParcelCreator")
data class GiftDynamicEntity(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("type")
    val type: Int, // 见 DynamicEntityType
    @GsonNullable
    @SerializedName("sizePx")
    val sizePx: Int?,
    @GsonNullable
    @SerializedName("color")
    val color: String?,
    @GsonNullable
    @SerializedName("shape")
    val shape: String? = null, // 见对应枚举 EffectExtraShape.SQUARE ，为空的时候，宽高都跟随sizePx
    @GsonNullable
    @SerializedName("heightPx")
    val heightPx: Int? = null, // 只有当形状是SQUARE，且设置这个字段的时候，高度为这个字段
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the order createFromParcel reads back, so adding or reordering
     * a field needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeInt(type)
        // A flag of 0 means null and no value follows, while 1 is followed by the value, so a real
        // sizePx of 0 is written as 1 and then 0.
        if (sizePx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sizePx)
        }
        parcel.writeString(color)
        parcel.writeString(shape)
        if (heightPx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(heightPx)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftDynamicEntity> {
        override fun createFromParcel(parcel: Parcel): GiftDynamicEntity {
            // key and value are forced non-null, so a parcel holding a null string in either slot
            // throws here.
            return GiftDynamicEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<GiftDynamicEntity?> {
            return arrayOfNulls(size)
        }
    }
}
