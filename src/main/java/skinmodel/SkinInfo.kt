package skinmodel

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.skin.data.SkinColorStyle

/**
 * An app skin as the skin manager applies it: its id (-1 is the default skin), the resource
 * package's url and version, its cover, the time it is worn from and to, the extra config and its
 * colour style (null for the default look).
 */
data class SkinInfo(
    @SerializedName("id") val id: Long = -1L,
    @SerializedName("url") val url: String = "",
    @SerializedName("thumbUrl") val thumbUrl: String = "",
    @SerializedName("version") val version: Long = 0L,
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTime") val endTime: Long = 0L,
    @GsonNullable @SerializedName("extra") val extra: String? = null,
    @GsonNullable @SerializedName("colorStyle") val colorStyle: SkinColorStyle? = null,
) {
    /** The skin of a skin good: its resource package, cover, version and remaining time. */
    constructor(goodInfo: SkinGoodInfo) : this(
        id = goodInfo.goodsId,
        url = goodInfo.dynamicResourceUrl,
        thumbUrl = goodInfo.url,
        version = goodInfo.version,
        endTime = goodInfo.expireTime,
        extra = goodInfo.extraConfigInfo,
    )

    val isDefault: Boolean get() = id == -1L
}

/** The app's own look: no skin resources. */
fun defaultSkinInfo(): SkinInfo = SkinInfo()

/** The same skin in the same version (its resources are the same). */
fun isSameSkin(first: SkinInfo, second: SkinInfo): Boolean = first.id == second.id && first.version == second.version
