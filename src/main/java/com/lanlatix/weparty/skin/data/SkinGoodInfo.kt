/*
 * Holds one skin goods record, read from JSON through Gson and passed between Android components
 * as a Parcelable. The JSON keys are set by SerializedName, and only extraConfigInfo is nullable.
 * Parceling writes the eight fields in a fixed order that ParcelCreator reads back in the same
 * order.
 */
package com.lanlatix.weparty.skin.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SkinGoodInfo(
    /**
     * 商品id
     */
    @SerializedName("goodsId")
    val goodsId: Long,
    /**
     * 商品状态 参考[SkinUseStatus]
     */
    @SerializedName("status")
    var status: Int,

    @SerializedName("url")
    val url: String,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,

    @SerializedName("expireTime")
    val expireTime: Long,
    @SerializedName("version")
    val version: Long,
    /**
     * 扩展字段
     */
    @GsonNullable
    @SerializedName("extraConfigInfo")
    val extraConfigInfo: String? = null,
) : Parcelable {

    /**
     * Builds a record from id and status alone: the three URLs and extraConfigInfo become empty
     * strings, and expireTime and version become zero.
     */
    constructor(
        goodsId: Long,
        status: Int,
    ) : this(
        goodsId,
        status,
        "",
        "",
        "",
        0,
        0,
        "",
    )

    /**
     * Recomputed on each read, so it follows later changes to the mutable status.
     */
    val isInUse: Boolean get() = status == SkinUseStatus.IN_USE.status

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly; swapping or adding a write without the
     * matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(goodsId)
        out.writeInt(status)
        out.writeString(url)
        out.writeString(previewUrl)
        out.writeString(dynamicResourceUrl)
        out.writeLong(expireTime)
        out.writeLong(version)
        out.writeString(extraConfigInfo)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SkinGoodInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SkinGoodInfo> {
        override fun createFromParcel(parcel: Parcel): SkinGoodInfo {
            return SkinGoodInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SkinGoodInfo?> {
            return arrayOfNulls<SkinGoodInfo?>(size)
        }
    }
}
