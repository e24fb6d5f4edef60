/*
 * Describes a game version with a code, a version name, a resource URL and a change list, each
 * serialized under a matching JSON key. Only versionCode is public. The other three are private
 * but still decide equality, hashing and toString, so two versions with the same code but
 * different URLs are unequal.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class GameVersion(
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("version")
    private val version: String,
    @SerializedName("resourceUrl")
    private val resourceUrl: String,
    @SerializedName("changeList")
    private val changeList: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameVersion) return false

        if (versionCode != other.versionCode) return false
        if (version != other.version) return false
        if (resourceUrl != other.resourceUrl) return false
        if (changeList != other.changeList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = versionCode
        result = 31 * result + version.hashCode()
        result = 31 * result + resourceUrl.hashCode()
        result = 31 * result + changeList.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameVersion(versionCode=$versionCode, version=$version, resourceUrl=$resourceUrl, changeList=$changeList)"
    }
}
