/*
 * Holds a gift resource id and version pair that Gson fills by its annotated keys, with value
 * equality so that two instances with the same id and version compare equal and hash alike.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

/**
 * 礼物版本信息
 */
class GiftVersion(
    @SerializedName("resourceId")
    private val resourceId: Long,
    @SerializedName("version")
    private val version: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftVersion) return false

        if (resourceId != other.resourceId) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        // Combines the two field hashes with the multiplier 31, so swapping the values, as in id 1
        // with version 2 against id 2 with version 1, usually gives different hashes.
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftVersion(id=$resourceId, version=$version)"
    }
}
