/*
 * Holds one rank-mark item whose fields Gson fills by the serialized names, plus a raw JSON
 * string, extraConfigInfo, that parseExtraConfigInfo decodes into an ExtraConfig on demand.
 * Parceling is written by hand: writeToParcel and RankMarkDataItemCreator must visit the eighteen
 * fields in the same order and with matching types, or every later field reads back shifted.
 */
package com.lanlatix.weparty.rank

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.common.data.AppBaseHolder
import com.lanlatix.frame.data.json.getGson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 榜单标识数据项
 */
data class RankMarkDataItem(
    @SerializedName("currencyType")
    val currencyType: Int,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    @SerializedName("extraConfigInfo")
    val extraConfigInfo: String,
    @SerializedName("extraConfig")
    val extraConfig: ExtraConfig,
    @SerializedName("goodsScene")
    val goodsScene: Int,
    @SerializedName("goodsType")
    val goodsType: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("intimacyType")
    val intimacyType: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameAr")
    val nameAr: String,
    @SerializedName("nameEn")
    val nameEn: String,
    @SerializedName("parentId")
    val parentId: Int,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("scaleRatio")
    val scaleRatio: Double,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("subType")
    val subType: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("validPeriod")
    val validPeriod: Int
) : Parcelable {
    /**
     * 解析额外配置信息
     */
    fun parseExtraConfigInfo(): ExtraConfig? {
        // Any exception from Gson is caught here, so a malformed string gives null instead of a
        // crash.
        return try {
            // Parses the string field, not the already present extraConfig object.
            getGson().fromJson<ExtraConfig>(extraConfigInfo, ExtraConfigTypeToken().type)
        } catch (e: java.lang.Exception) {
            // Logs the exception, then the whole expression yields null.
            AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    /**
     * A TypeToken subclass keeps the ExtraConfig type available to Gson at runtime.
     */
    class ExtraConfigTypeToken : TypeToken<ExtraConfig>()

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RankMarkDataItem> = RankMarkDataItemCreator()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(currencyType)
            writeString(dynamicResourceUrl)
            writeString(extraConfigInfo)
            // The nested config is written inline with no length or marker, so reading must decode
            // it at exactly this position.
            extraConfig.writeToParcel(this, flags)
            writeInt(goodsScene)
            writeInt(goodsType)
            writeInt(id)
            writeInt(intimacyType)
            writeString(name)
            writeString(nameAr)
            writeString(nameEn)
            writeInt(parentId)
            writeString(previewUrl)
            writeDouble(scaleRatio)
            writeInt(sort)
            writeInt(subType)
            writeString(url)
            writeInt(validPeriod)
        }
    }

    class RankMarkDataItemCreator : Parcelable.Creator<RankMarkDataItem> {
        /**
         * Reads back in the write order; the fourth argument uses the ExtraConfig creator to
         * consume the inline block.
         */
        override fun createFromParcel(parcel: Parcel): RankMarkDataItem = RankMarkDataItem(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<ExtraConfig>().createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt()
        )

        /**
         * Returns an empty array of the requested size.
         */
        override fun newArray(size: Int): Array<RankMarkDataItem?> = arrayOfNulls(size)
    }
}
