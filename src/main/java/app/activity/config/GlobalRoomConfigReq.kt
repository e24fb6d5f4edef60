/*
 * Gson request for one room's global configs, selected by integer keys.
 */
package app.activity.config

import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName
import app.channel.ChannelUtil
import app.common.data.AppBaseHolder

/**
 * Only roomId and configs must be given; version code, platform app id, package name and channel
 * are defaults read from app-wide holders each time an instance is built without them.
 */
data class GlobalRoomConfigReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("configs")
    val configs: List<Int>,
    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.instance.versionCode,
    @SerializedName("platform")
    val platform: String = AppBaseHolder.instance.appId,
    @SerializedName("packageName")
    val packageName: String = AppContextHolder.instance.packageName,
    @SerializedName("channel")
    val channel: String = ChannelUtil.getChannelName(),
)
