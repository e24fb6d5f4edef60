/*
 * Builds the request body for fetching game show configs. The caller passes the config type codes
 * and may pass a room owner uid. The version code, channel, platform and package name default to
 * values read from app-wide holders. All fields are private and serialized under their annotated
 * names. equals and hashCode compare all six fields.
 */
package com.lanlatix.weparty.module.game.data

import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * Default arguments are evaluated on each constructor call, so each request captures the holder
 * values current when it is created.
 */
class GameShowConfigReq(
    @SerializedName("configTypes")
    private val configTypes: List<Int>,
    @SerializedName("versionCode")
    private val versionCode: Int = AppContextHolder.versionCode,
    @SerializedName("channel")
    private val channel: String = ChannelUtil.getChannelName(),
    @SerializedName("platform")
    private val platform: String = AppBaseHolder.platform,
    @SerializedName("packageName")
    private val packageName: String = AppContextHolder.packageName,
    @SerializedName("roomOwnerUid")
    private val roomOwnerUid: Long? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameShowConfigReq) return false

        if (configTypes != other.configTypes) return false
        if (versionCode != other.versionCode) return false
        if (channel != other.channel) return false
        if (platform != other.platform) return false
        if (packageName != other.packageName) return false
        if (roomOwnerUid != other.roomOwnerUid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = configTypes.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + channel.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + (roomOwnerUid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameShowConfigReq(configTypes=$configTypes, versionCode=$versionCode, channel=$channel, platform=$platform, packageName=$packageName, roomOwnerUid=$roomOwnerUid)"
    }
}
