/*
 * Moment background decoration whose identity and content are its non-null url.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class MomentBgDecor(val url: String) : DecorItem(DecorType.MOMENT_BG) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MomentBgDecor) return false

        return url == other.url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "MomentBgDecor(url=$url)"
    }

    override fun isContentSame(newItem: DecorItem): Boolean {
        // False for other subtypes; two MomentBgDecor items with the same url are content-same,
        // whatever their itemId.
        return this == (newItem as? MomentBgDecor ?: return false)
    }
}
