/*
 * Wraps the top banner list as one diff item. It is the same item when each banner, matched by
 * index, passes isSameBanner, and it has the same content when the lists are equal element by
 * element.
 */
package com.lanlatix.weparty.room.roomlist

import app.banner.model.isSameBanner
import app.room.notify.ListDiffItem
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo

class RoomListTopBannerData(val banners: List<BannerInfo>) : ListDiffItem {
    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        if (newItem !is RoomListTopBannerData) {
            return false
        }
        // Lists of different sizes are never the same item, for example 3 banners against 4.
        if (banners.size != newItem.banners.size) {
            return false
        }
        banners.forEachIndexed { index, bannerInfo ->
            if (!bannerInfo.isSameBanner(newItem.banners[index])) {
                return false
            }
        }
        return true
    }

    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        return newItem == this
    }

    /**
     * Equality and hashCode both come from the banner list, which keeps them consistent for hashed
     * collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoomListTopBannerData) {
            return false
        }
        return banners == other.banners
    }

    override fun hashCode(): Int {
        return banners.hashCode()
    }

    override fun toString(): String {
        return "RoomListTopBannerData(banners=$banners)"
    }


}
