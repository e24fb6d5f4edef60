/*
 * Holds one avatar frame decoration read from JSON and decides which animation resource plays it.
 * toEffectAnimation picks the newer dynamic resource with its own animation type only when that
 * URL is non-empty and TCEffectManager.isLicenseSet() returns true; otherwise it falls back to the
 * SVGA url. isContentSame checks only the two URLs, while equals and hashCode cover all five
 * fields.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.effect.EffectResource
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class AvatarFrameDecor(
    // SVGA的url
    val url: String,
    // 比例
    val ratio: Float,
    // 额外配置
    val extraConfig: GoodsExtraConfig?,
    // 新版本动画：资源url
    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String? = null,
    // 新版本动画：类型
    @SerializedName("newAnimType")
    val newAnimType: Int = 0
) : DecorItem(DecorType.AVATAR_FRAME) {

    /**
     * Ratio, extraConfig and newAnimType are ignored here, so two frames that differ only in ratio
     * count as the same content even though equals returns false for them.
     */
    override fun isContentSame(newItem: DecorItem): Boolean {
        if (newItem !is AvatarFrameDecor) return false

        return url == newItem.url
            && newDynamicResourceUrl == newItem.newDynamicResourceUrl
    }

    fun toEffectAnimation(): EffectResource {
        // Example: an empty newDynamicResourceUrl takes the SVGA branch even when a license is
        // set.
        return if (!newDynamicResourceUrl.isNullOrEmpty() && TCEffectManager.isLicenseSet()) {
            EffectResource(newDynamicResourceUrl, newAnimType)
        } else {
            // The fallback is always tagged as SVGA, whatever newAnimType holds.
            EffectResource(url, EffectAnimType.SVGA.type)
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarFrameDecor) return false

        if (url != other.url) return false
        // compareTo is used instead of == so that NaN matches NaN and 0.0f differs from -0.0f,
        // which agrees with Float.hashCode below.
        if (ratio.compareTo(other.ratio) != 0) return false
        if (extraConfig != other.extraConfig) return false
        if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
        if (newAnimType != other.newAnimType) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, with a null field adding 0.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + (extraConfig?.hashCode() ?: 0)
        result = 31 * result + (newDynamicResourceUrl?.hashCode() ?: 0)
        result = 31 * result + newAnimType
        return result
    }

    override fun toString(): String {
        return "AvatarFrameDecor(url=$url, ratio=$ratio, extraConfig=$extraConfig, newDynamicResourceUrl=$newDynamicResourceUrl, newAnimType=$newAnimType)"
    }

}
