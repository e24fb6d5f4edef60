/*
 * Forms the JSON body for a login with mail account and password. The caller gives the
 * credentials, the third-party type and both device ids. The remaining fields fall back to
 * defaults taken from the channel utility and the app holders.
 */
package app.login.model

import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * Defaults are computed on each construction, so the version, appId and package name match the
 * running app at that time. The Kotlin name simulator is serialized as fromSimulator.
 */
data class EmailLoginReq(
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("mailPassword")
    val mailPassword: String,
    @SerializedName("thirdType")
    val thirdType: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("newDeviceId")
    val newDeviceId: String,
    @SerializedName("channel")
    val channel: String = ChannelUtil.getChannelName(),
    @SerializedName("fromSimulator")
    val simulator: Boolean = false, //是否来自模拟器
    @SerializedName("virtualApk")
    val virtualApk: Boolean = false, //是否虚拟安装应用
    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.instance.versionCode,
    @SerializedName("platform")
    val platform: String = AppBaseHolder.instance.appId,
    @SerializedName("packageName")
    val packageName: String = AppContextHolder.instance.packageName,
    @SerializedName("appsflyerId")
    val appsflyerId: String = "", //AF登录的appsflyerId
    @SerializedName("friendShareCode")
    val friendShareCode: String? = null,
)
