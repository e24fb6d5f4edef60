/*
 * Request body for fetching emotions. Only languageCode has to be passed. The app version,
 * channel, platform and package name default to values read from the app context when the object
 * is created.
 */
package app.emotion

import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

data class GetEmotionsReq (
    @SerializedName("configVersion") val emotionVersionList: List<EmotionVersion> = ArrayList(),
    @SerializedName("languageCode") val languageCode: String,
    @SerializedName("versionCode") val versionCode: Int = AppContextHolder.versionCode,
    @SerializedName("channel") val channel: String = ChannelUtil.getChannelName(),
    @SerializedName("platform") val platform: String = AppBaseHolder.appId,
    @SerializedName("packageName") val packageName: String = AppContextHolder.packageName,
    @SerializedName("customEmotionOnly") val customEmotionOnly: Boolean = false
)
