/*
 * Forms the JSON body for a login that uses a mail verification code. The caller gives the
 * account, the code, the third-party type and both device ids. The remaining fields take defaults
 * read from the channel utility and the app holders.
 */
package app.login.model

import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * Kotlin evaluates each default on every constructor call, so channel, versionCode, platform and
 * packageName reflect the holders at that moment. mailCode is sent under the key mailVerifyCode
 * and simulator under fromSimulator.
 */
data class EmailCodeLoginReq(
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("mailVerifyCode")
    val mailCode: String,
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
    val appsflyerId: String = "", //AF
    @SerializedName("friendShareCode")
    val friendShareCode: String? = null,
)
