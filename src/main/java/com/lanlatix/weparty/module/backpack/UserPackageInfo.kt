package com.lanlatix.weparty.module.backpack

import android.os.Parcelable
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One item in the user's backpack (goods/getUserPackageInfo): what it is (type is a
 * PackageItemType, goodsType a StoreGoodType), how many (num) and its value (days in seconds,
 * -1 for permanent, or a count for EXP items), with the images and effects its preview plays.
 */
@Parcelize
data class UserPackageInfo(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("goodsType")
    val goodsType: Int = 0,
    /** The store good (or gift) the item stands for. */
    @SerializedName("linkId")
    val linkId: Long = 0L,
    @SerializedName("value")
    val value: Long = 0L,
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("intimacyType")
    val intimacyType: Int = 0,
    @SerializedName("img")
    val img: String = "",
    @SerializedName("resourceEffect")
    val resourceEffect: String? = null,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String? = null,
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String? = null,
    @SerializedName("newAnimType")
    val newAnimType: Int = 0,
    @SerializedName("scaleRatio")
    val scaleRatio: Float = 0f,
    @SerializedName("ringDesc")
    val ringDesc: String? = null,
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig? = null,
    @SerializedName("activityType")
    val activityType: Int? = null,
    @SerializedName("activityLevel")
    val activityLevel: Int? = null,
) : Parcelable {

    /** A custom ID item: it goes to one user at a time, after a confirm. */
    fun isCustomId(): Boolean = type == PackageItemType.CUSTOM_ID.type
}
