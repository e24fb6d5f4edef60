/*
 * Wraps one banner's info as a room-list entry that list diffing can compare with other entries.
 */
package com.lanlatix.weparty.room.roomlist

import app.room.notify.ListDiffItem

data class RoomListBannerData(var bannerInfo: RoomBannerInfo) : ListDiffItem {

    override fun areItemsTheSame(newItem: ListDiffItem): Boolean {
        // Identity comes from isSameRoomBanner, while contents use full data-class equality.
        val newBannerInfo = (newItem as? RoomListBannerData)?.bannerInfo ?: return false
        return bannerInfo.isSameRoomBanner(newBannerInfo)
    }

    override fun areContentsTheSame(newItem: ListDiffItem): Boolean {
        // Data-class equality compares bannerInfo by its own equals.
        return newItem == this
    }
}
