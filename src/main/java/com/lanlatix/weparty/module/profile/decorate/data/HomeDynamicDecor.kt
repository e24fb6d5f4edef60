/*
 * Decoration form of the home dynamic resource, mirroring the three nullable fields of
 * HomeDynamicConfig with the same equality and hash rules.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class HomeDynamicDecor(val subResourceUrl: String?, val url: String?, val scaleRatio: Float?)
    : DecorItem(DecorType.HOME_DYNAMIC) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeDynamicDecor) return false

        if (subResourceUrl != other.subResourceUrl) return false
        if (url != other.url) return false
        if (scaleRatio != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subResourceUrl?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeDynamicDecor(subResourceUrl=$subResourceUrl, url=$url, scaleRatio=$scaleRatio)"
    }

    override fun isContentSame(newItem: DecorItem): Boolean {
        // A different DecorItem subtype yields false; a matching one is content-same when
        // subResourceUrl, url and scaleRatio all match, nulls included.
        return this == (newItem as? HomeDynamicDecor ?: return false)
    }
}
