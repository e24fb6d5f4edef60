/*
 * Gson-mapped version record for one game resource: a version string and code, the lowest full and
 * lite client versions, a change list and a resource URL. Every setter is private or absent, so
 * values come only from deserialization. equals and hashCode cover all six fields, so H5GameInfo
 * equality changes whenever any of them changes.
 */
package com.lanlatix.weparty.config

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GameVersionConfig {

    @SerializedName("version")
    private lateinit var version: String

    /**
     * Absent numeric keys keep their default of 0.
     */
    @GsonNullable
    @SerializedName("versionCode")
    private var versionCode: Int = 0

    @GsonNullable
    @SerializedName("minClientVersion")
    var minClientVersion: Int = 0
        private set

    @GsonNullable
    @SerializedName("minLiteClientVersion")
    var minLiteClientVersion: Int = 0
        private set

    @GsonNullable
    @SerializedName("changeList")
    private var changeList: String? = null

    /**
     * Marked nullable for Gson but lateinit, so a missing "resourceUrl" makes any later read
     * throw, including equals, hashCode and toString.
     */
    @GsonNullable
    @SerializedName("resourceUrl")
    lateinit var resourceUrl: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameVersionConfig) return false

        if (version != other.version) return false
        if (versionCode != other.versionCode) return false
        if (minClientVersion != other.minClientVersion) return false
        if (minLiteClientVersion != other.minLiteClientVersion) return false

        if (resourceUrl != other.resourceUrl) return false
        if (changeList != other.changeList) return false
        return true
    }

    /**
     * Folds each field into a running total, multiplying by 31 before adding the next, over the
     * same fields equals compares. A null changeList adds 0.
     */
    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + minClientVersion
        result = 31 * result + minLiteClientVersion

        result = 31 * result + resourceUrl.hashCode()
        result = 31 * result + (changeList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameVersionConfig(version=$version, versionCode=$versionCode, minClientVersion=$minClientVersion, minLiteClientVersion=$minLiteClientVersion, resourceUrl=$resourceUrl, changeList=$changeList)"
    }
}
