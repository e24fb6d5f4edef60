/*
 * Holds banner data that Gson maps from the JSON keys bannerId, bannerImgUrl, bannerJumpUrl,
 * bannerPos and bannerTopic. The setters are private, so Gson fills the fields by reflection.
 * Until then the numbers default to 0 and the strings to empty. equals and hashCode both use all
 * five fields, so banners with identical data compare equal and hash alike.
 */
package com.lanlatix.weparty.room.roomlist

import com.google.gson.annotations.SerializedName

class RoomBannerInfo {
    @SerializedName("bannerId")
    var id = 0
        private set

    @SerializedName("bannerImgUrl")
    var bannerCoverUrl: String = ""
        private set

    @SerializedName("bannerJumpUrl")
    var bannerJumpUrl: String = ""
        private set

    @SerializedName("bannerPos")
    var position = 0
        private set

    @SerializedName("bannerTopic")
    var bannerTitle: String = ""
        private set

    override fun toString(): String {
        return ("RoomBannerInfo(id="
                + id
                + ", bannerCoverUrl="
                + bannerCoverUrl
                + ", bannerJumpUrl="
                + bannerJumpUrl
                + ", position="
                + position
                + ", bannerTitle="
                + bannerTitle
                + ")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBannerInfo) return false
        if (id != other.id) return false
        if (bannerCoverUrl != other.bannerCoverUrl) return false
        if (bannerJumpUrl != other.bannerJumpUrl) return false
        if (position != other.position) return false
        if (bannerTitle != other.bannerTitle) return false
        return true
    }

    /**
     * Folds the fields in declaration order with the usual multiplier of 31, using the same field
     * set as equals so the two agree.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + bannerCoverUrl.hashCode()
        result = 31 * result + bannerJumpUrl.hashCode()
        result = 31 * result + position
        result = 31 * result + bannerTitle.hashCode()
        return result
    }
}
