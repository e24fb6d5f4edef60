/*
 * Describes a remote game version that Gson reads from the keys version, versionCode,
 * minClientVersion and resourceUrl. The setters are private, so the values come only from
 * deserialization. Equality and hashing compare all four fields.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class GameHubItemVersionData {
    /**
     * equals, hashCode and toString all read this lateinit field and resourceUrl, so both must be
     * filled by deserialization before any of those methods is called.
     */
    @SerializedName("version")
    private lateinit var version: String

    @SerializedName("versionCode")
    var versionCode: Int = 0
        private set

    /**
     * Keeps 0 when the JSON omits the key, because Gson overwrites only the fields it finds.
     */
    @SerializedName("minClientVersion")
    var minClientVersion: Int = 0
        private set

    @SerializedName("resourceUrl")
    lateinit var resourceUrl: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameHubItemVersionData) return false

        if (version != other.version) return false
        if (versionCode != other.versionCode) return false
        if (minClientVersion != other.minClientVersion) return false
        if (resourceUrl != other.resourceUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + minClientVersion
        result = 31 * result + resourceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameHubItemVersionData(version=$version, versionCode=$versionCode, minClientVersion=$minClientVersion, resourceUrl=$resourceUrl)"
    }
}
