/*
 * Carries a game's display config as read by Gson: a show flag, several optional URLs, a region
 * time zone, the money tree unlock flag, the room owner SVIP limit and a sub-config type. The
 * setters are private, so the values come only from deserialization. Nullable fields start as null
 * and stay null when the JSON leaves them out. Equality, hashing and toString cover all nine
 * fields, including offlineUrl, which has no public getter.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GameShowConfig {
    /**
     * Stays false when the JSON has no show key.
     */
    @SerializedName("show")
    var show: Boolean = false
        private set

    @SerializedName("loadingUrl")
    @GsonNullable
    var loadingUrl: String? = null
        private set

    /**
     * Private with no accessor, so outside code cannot read it, yet it still takes part in equals,
     * hashCode and toString.
     */
    @SerializedName("offlineUrl")
    @GsonNullable
    private var offlineUrl: String? = null

    @SerializedName("url")
    @GsonNullable
    var url: String? = null
        private set

    @SerializedName("iconUrl")
    @GsonNullable
    var iconUrl: String? = null
        private set

    @SerializedName("regionTimeZone")
    @GsonNullable
    var regionTimeZone: String? = null
        private set

    // Whether the money tree is unlocked
    @SerializedName("cash_cow_unlock")
    @GsonNullable
    var ralraLiaUnLock: Boolean? = null
        private set

    // SVIP level limit for the room owner to play the money tree in the room
    @SerializedName("cash_cow_svip_limit")
    @GsonNullable
    var ralraLiaRoomOwnerSVipLimit: Int? = null
        private set

    @SerializedName("subConfigType")
    @GsonNullable
    var subConfigType: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameShowConfig) return false

        if (show != other.show) return false
        if (loadingUrl != other.loadingUrl) return false
        if (offlineUrl != other.offlineUrl) return false
        if (url != other.url) return false
        if (regionTimeZone != other.regionTimeZone) return false
        if (iconUrl != other.iconUrl) return false
        if (ralraLiaUnLock != other.ralraLiaUnLock) return false
        if (ralraLiaRoomOwnerSVipLimit != other.ralraLiaRoomOwnerSVipLimit) return false
        if (subConfigType != other.subConfigType) return false

        return true
    }

    /**
     * Folds the fields in with a factor of 31 and uses 0 for each null field, so a config whose
     * nullable fields are all null hashes only by show.
     */
    override fun hashCode(): Int {
        var result = show.hashCode()
        result = 31 * result + (loadingUrl?.hashCode() ?: 0)
        result = 31 * result + (offlineUrl?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (regionTimeZone?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0) // Include iconUrl in hashCode
        result = 31 * result + (ralraLiaUnLock?.hashCode() ?: 0)
        result = 31 * result + (ralraLiaRoomOwnerSVipLimit?.hashCode() ?: 0)
        result = 31 * result + (subConfigType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameShowConfig(show=$show, loadingUrl=$loadingUrl, offlineUrl=$offlineUrl, url=$url, regionTimeZone=$regionTimeZone, iconUrl=$iconUrl, ralraLiaUnLock=$ralraLiaUnLock, ralraLiaRoomOwnerSVipLimit=$ralraLiaRoomOwnerSVipLimit, subConfigType=$subConfigType)"
    }
}
