package app.login.model

import app.channel.ChannelUtil
import com.google.gson.annotations.SerializedName

/**
 * 手机号登录
 */
data class PhoneLoginReq(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("loginPassword")
    val loginPassword: String,
    @SerializedName("loginVerifyCode")
    val loginVerifyCode: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("newDeviceId")
    val newDeviceId: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("channel")
    val channel: String = ChannelUtil.getChannelName(),
    @SerializedName("fromSimulator")
    val simulator: Boolean = false,
    @SerializedName("virtualApk")
    val virtualApk: Boolean = false,
    @SerializedName("appsflyerId")
    val appsflyerId: String = ""
)
