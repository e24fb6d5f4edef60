/*
 * Treats two banners as the same when their id, cover URL, position and title all match.
 */
package com.lanlatix.weparty.room.roomlist

fun RoomBannerInfo.isSameRoomBanner(other: RoomBannerInfo): Boolean {
    return this.id == other.id && this.bannerCoverUrl == other.bannerCoverUrl && this.position == other.position && this.bannerTitle == other.bannerTitle
}
