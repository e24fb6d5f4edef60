/*
 * Holds one store goods entry that Gson builds from JSON and that Android can pass between
 * components as a Parcelable. Two of its JSON string properties, ringDesc and descLang, are parsed
 * on demand, and the results are cached in mutable body properties. Because those cache properties
 * live outside the constructor, they are left out of equals, hashCode and copy, and they are not
 * parcelled. writeToParcel and CREATOR must write and read the fields in exactly the same order.
 * Nullable lists and nullable numbers are preceded by a 0/1 presence flag.
 */
package com.lanlatix.weparty.store.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.locale.data.MultiLanguageString
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ring.RingDesc

/**
 * createFromParcel passes all 24 constructor arguments by position, so adding, removing or
 * reordering a property needs matching changes in writeToParcel and CREATOR.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class StoreGoodsInfo(
    @SerializedName("payType")
    val payType: Int = 0,
    @SerializedName("goldCoins")
    val goldCoins: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("nameLang")
    val nameLang: String = "",
    @SerializedName("goodsType")
    val goodsType: Int = 0,
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("currencyType")
    val currencyType: Int = 0,
    @SerializedName("previewUrl")
    val previewUrl: String = "",
    @SerializedName("url")
    val resUrl: String = "",
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String = "",
    @SerializedName("dynamicPreviewUrl")
    val dynamicPreviewUrl: String? = "",
    @SerializedName("validPeriod")
    val validPeriod: Long = 0,
    @SerializedName("scaleRatio")
    val scaleRatio: Float = 0f,
    @SerializedName("originalGoldCoins")
    @GsonNullable
    val originalGoldCoins: Int = 0,
    @SerializedName("intimacyType")
    @GsonNullable
    val intimacyType: Int = 0,
    @SerializedName("parentId")
    val parentId: Long = 0,  // 父商品ID
    @SerializedName("childGoodsList")
    @GsonNullable
    val childGoodsList: List<StoreGoodsInfo>? = null,
    @SerializedName("extraConfig")
    @GsonNullable
    val extraConfig: GoodsExtraConfig? = null,
    @SerializedName("gameSkinUseStatus")
    val gameSkinUseStatus: Int? = 0,  // 使用状态，见 GameSkinUseStatus
    @SerializedName("descLang")
    @GsonNullable
    val descLang: String? = "",  // 描述
    @SerializedName("deeplink")
    @GsonNullable
    val deeplink: String? = "",  // 跳转链接
    @SerializedName("ringDesc")
    @GsonNullable
    val ringDesc: String? = null,
    // The newer animation of a frame or car and its kind, which the previews play when present.
    @SerializedName("newDynamicResourceUrl")
    @GsonNullable
    val newDynamicResourceUrl: String? = null,
    @SerializedName("newAnimType")
    val newAnimType: Int = 0,
) : Parcelable {

    // A body property, so it is not parcelled and plays no part in data-class equality.
    var coupleSelectChildGoods: StoreGoodsInfo? = null

    // 首次访问时由 ringDesc 解析
    var parseRingDesc: RingDesc? = null
        get() {
            // The check runs on every access. A parse that yields null, such as a null ringDesc,
            // which Gson maps to null, leaves the field null, so the next access parses again.
            if (field == null) {
                field = try {
                    getGson().fromJson<RingDesc>(ringDesc, RingDescType().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }

    // Joins the type and the id, for example goodsType 2 and id 15 give "2_15".
    fun assetName(): String = "${goodsType}_$id"

    fun isFreeGood(): Boolean {
        // Returns false when there is no extraConfig, and also when defaultFreeGoods is null.
        val extraConfig = extraConfig ?: return false

        return extraConfig.defaultFreeGoods ?: false
    }

    fun isReceived(): Boolean {
        // Returns true only when the status is present and equals the Received status value.
        return gameSkinUseStatus != null && gameSkinUseStatus == GameSkinUseStatus.Received.status
    }

    fun isUsing(): Boolean {
        // Returns true only when the status is present and equals the Using status value.
        return gameSkinUseStatus != null && gameSkinUseStatus == GameSkinUseStatus.Using.status
    }

    fun pieceProgress(): Int {
        // With no extraConfig, the progress is 0.
        val extraConfig = extraConfig ?: return 0

        // Guards against dividing by zero when no pieces are required.
        if (extraConfig.needPieceNum == 0) {
            return 0
        }

        // Multiplying by 100 before dividing gives a truncated percentage, for example 3 collected
        // of 8 needed gives 300 / 8 = 37.5, which becomes 37.
        return ((extraConfig.currPieceNum * 100).toFloat() / extraConfig.needPieceNum).toInt()
    }

    // Caches the parsed descLang. It is not parcelled and not part of equality.
    var descLangString: MultiLanguageString? = null

    fun getDescLang(language: String): String? {
        // A null or empty descLang returns null without touching the cache.
        if (descLang.isNullOrEmpty()) {
            return null
        }
        // Once set, the cache is reused for every language. A failed parse caches an empty
        // MultiLanguageString, so later calls do not parse again and return whatever getString
        // gives for that empty value.
        val string = descLangString ?: ((try {
            getGson().fromJson<MultiLanguageString>(descLang, MultiLanguageStringType().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }) ?: MultiLanguageString())
            .also { descLangString = it }
        return string.getString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Every write here must have a read at the same position in createFromParcel, or every field
    // after the mismatch is read wrongly.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(payType)
        out.writeInt(goldCoins)
        out.writeString(name)
        out.writeString(nameLang)
        out.writeInt(goodsType)
        out.writeLong(id)
        out.writeInt(currencyType)
        out.writeString(previewUrl)
        out.writeString(resUrl)
        out.writeString(dynamicResourceUrl)
        out.writeString(dynamicPreviewUrl)
        out.writeLong(validPeriod)
        out.writeFloat(scaleRatio)
        out.writeInt(originalGoldCoins)
        out.writeInt(intimacyType)
        out.writeLong(parentId)
        // Writes a 0 flag for a null list. Otherwise it writes 1, then the size, then each child
        // written inline through writeToParcel. No class name is written for the children, so the
        // reader calls CREATOR directly.
        if (childGoodsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(childGoodsList.size)
            childGoodsList.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // writeParcelable stores the class name along with the value, which is why the reader
        // supplies a class loader.
        out.writeParcelable(extraConfig, flags)
        // A nullable Int cannot go through writeInt directly, so a 0/1 flag records whether a
        // value follows.
        if (gameSkinUseStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gameSkinUseStatus)
        }
        // writeString accepts null, so these nullable strings need no flag.
        out.writeString(descLang)
        out.writeString(deeplink)
        out.writeString(ringDesc)
        out.writeString(newDynamicResourceUrl)
        out.writeInt(newAnimType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreGoodsInfo> = object : Parcelable.Creator<StoreGoodsInfo> {
            // Reads fields in the same order that writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): StoreGoodsInfo {
                val payType = parcel.readInt()
                val goldCoins = parcel.readInt()
                val name = parcel.readString()
                val nameLang = parcel.readString()
                val goodsType = parcel.readInt()
                val id = parcel.readLong()
                val currencyType = parcel.readInt()
                val previewUrl = parcel.readString()
                val resUrl = parcel.readString()
                val dynamicResourceUrl = parcel.readString()
                val dynamicPreviewUrl = parcel.readString()
                val validPeriod = parcel.readLong()
                val scaleRatio = parcel.readFloat()
                val originalGoldCoins = parcel.readInt()
                val intimacyType = parcel.readInt()
                val parentId = parcel.readLong()
                // Mirrors the flag, size and child layout written for childGoodsList, building
                // each child recursively through CREATOR.
                val childrenList: MutableList<StoreGoodsInfo>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<StoreGoodsInfo>().also { listData ->
                        repeat(parcel.readInt()) {
                            listData.add(CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                // Uses this class's loader so the class written by writeParcelable can be
                // resolved.
                val extraConfig: GoodsExtraConfig? = parcel.readParcelable(
                    StoreGoodsInfo::class.java.classLoader
                )
                // A 0 flag means null, and no value follows it.
                val gameSkinUseStatus: Int? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val descLang = parcel.readString()
                val deeplink = parcel.readString()
                val ringDesc = parcel.readString()
                val newDynamicResourceUrl = parcel.readString()
                val newAnimType = parcel.readInt()
                // The non-null string properties were written from non-null values, so the reads
                // are asserted with !! when they are passed on.
                return StoreGoodsInfo(
                    payType,
                    goldCoins,
                    name!!,
                    nameLang!!,
                    goodsType,
                    id,
                    currencyType,
                    previewUrl!!,
                    resUrl!!,
                    dynamicResourceUrl!!,
                    dynamicPreviewUrl,
                    validPeriod,
                    scaleRatio,
                    originalGoldCoins,
                    intimacyType,
                    parentId,
                    childrenList,
                    extraConfig,
                    gameSkinUseStatus,
                    descLang,
                    deeplink,
                    ringDesc,
                    newDynamicResourceUrl,
                    newAnimType
                )
            }

            // Supports the Parcelable contract for building typed arrays. Its slots start as null.
            override fun newArray(size: Int): Array<StoreGoodsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
