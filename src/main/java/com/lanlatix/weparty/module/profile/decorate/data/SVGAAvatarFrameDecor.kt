/*
 * Mutable SVGA avatar frame decoration whose content check looks at url alone, while equals and
 * hashCode also cover ratio and extraConfig.
 */
package com.lanlatix.weparty.module.profile.decorate.data

/**
 * The constructor is protected, so only subclasses or this class can create instances; url must be
 * assigned before any method here runs, or lateinit throws.
 */
class SVGAAvatarFrameDecor protected constructor() : DecorItem(DecorType.SVGA_AVATAR) {
    lateinit var url: String
    var ratio: Float = 0f
    var extraConfig: GoodsExtraConfig? = null

    /**
     * Returns true even when ratio or extraConfig differ, as long as both urls match.
     */
    override fun isContentSame(newItem: DecorItem): Boolean {
        if (newItem !is SVGAAvatarFrameDecor) {
            return false
        }
        return url == newItem.url
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SVGAAvatarFrameDecor) return false

        if (url != other.url) return false
        // Uses compareTo instead of == so NaN equals NaN and 0.0f differs from -0.0f, which agrees
        // with Float.hashCode.
        if (ratio.compareTo(other.ratio) != 0) return false
        if (extraConfig != other.extraConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Multiplying by 31 before each addition makes field order matter in the hash.
        result = 31 * result + ratio.hashCode()
        result = 31 * result + (extraConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SVGAAvatarFrameDecor(url=$url, ratio=$ratio, extraConfig=$extraConfig)"
    }
}
