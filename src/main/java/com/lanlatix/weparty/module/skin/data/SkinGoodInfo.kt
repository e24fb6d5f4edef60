/*
 * Parcelable record of one skin good, filled by Gson from the server's field names, with a status
 * code compared against the store's in-use status. Parcelling writes the eight fields in
 * declaration order, and CREATOR reads them back in that same order.
 */
package com.lanlatix.weparty.module.skin.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.store.data.GoodUseStatus as SkinUseStatus
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SkinGoodInfo(
    /**
     * 皮肤id
     */
    @SerializedName("goodsId") val goodsId: Long,
    /**
     * 皮肤使用状态
     */
    @SerializedName("status") var status: Int,
    @SerializedName("url") val url: String,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("version") val version: Long,
    @GsonNullable @SerializedName("extraConfigInfo") val extraConfigInfo: String? = null
) : Parcelable{

    /**
     * Builds a record from only id and status. The three URLs and extraConfigInfo become empty
     * strings, and expireTime and version become 0.
     */
    constructor(goodsId: Long, status: Int) : this(goodsId, status, "", "", "", 0, 0, "")

    /**
     * 是否使用中
     */
    fun isInUse(): Boolean {
        return status == SkinUseStatus.IN_USE.status
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the reads in createFromParcel exactly, or values shift
     * into the wrong fields.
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

        @JvmField
        val CREATOR: Parcelable.Creator<SkinGoodInfo?> = object : Parcelable.Creator<SkinGoodInfo?> {
            // The !! reads throw if a URL was written as null; only extraConfigInfo may come back
            // as null.
            override fun createFromParcel(parcel: Parcel): SkinGoodInfo = SkinGoodInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<SkinGoodInfo?> = arrayOfNulls(size)
        }
    }
}
