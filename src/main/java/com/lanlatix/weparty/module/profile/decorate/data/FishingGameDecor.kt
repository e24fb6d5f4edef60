/*
 * A fishing game decoration carrying an on/off flag and a url, equal when both match.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class FishingGameDecor(val open: Boolean, val url: String) : DecorItem(DecorType.FISHING_GAME) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FishingGameDecor) return false

        if (open != other.open) return false
        return url == other.url
    }

    override fun hashCode(): Int {
        var result = open.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "FishingGameDecor(open=$open, url=$url)"
    }

    override fun isContentSame(newItem: DecorItem): Boolean {
        // Returns false for any other DecorItem subtype, so a FishingGameDecor never matches an
        // EmptyDecor; otherwise it defers to equals.
        return this == (newItem as? FishingGameDecor ?: return false)
    }
}
