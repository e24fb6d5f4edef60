/*
 * Builds a request body naming a room and a list of config ids. The four private fields default to
 * app-wide values read each time an instance is constructed, so callers normally pass only roomId
 * and configs. Gson serializes the private fields too, because it reads fields rather than
 * getters. Equality covers all six values.
 */
package app.room.notify

import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.module.room.RoomModule
import com.google.gson.annotations.SerializedName
import app.common.data.AppBaseHolder

class GlobalRoomConfigReqNew(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("configs")
    val configs: List<Int>,
    @SerializedName("versionCode")
    private val versionCode: Int = AppContextHolder.versionCode,
    @SerializedName("platform")
    private val platform: String = AppBaseHolder.appId,
    @SerializedName("packageName")
    private val packageName: String = AppContextHolder.packageName,
    @SerializedName("channel")
    private val channel: String = RoomModule.getRoomCode() ?: "",
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalRoomConfigReqNew) return false
        if (roomId != other.roomId) return false
        if (configs != other.configs) return false
        if (versionCode != other.versionCode) return false
        if (platform != other.platform) return false
        if (packageName != other.packageName) return false
        if (channel != other.channel) return false
        return true
    }

    /**
     * Combines the fields in the same order equals checks them, multiplying by 31 before each
     * step. versionCode is an Int, so it is added as is.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + configs.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        // The constructor default turns a null room code into an empty string, so channel is never
        // null and needs no null check here.
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String {
        return "GlobalRoomConfigReqNew(roomId=$roomId, configs=$configs, versionCode=$versionCode, platform=$platform, packageName=$packageName, channel=$channel)"
    }
}
