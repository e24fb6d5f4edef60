/*
 * Immutable login request body whose properties Gson writes under the annotated JSON keys. Only
 * accessToken has no default. Several defaults are read from shared holders and services when each
 * instance is constructed, so they reflect that state at construction time, not at serialization
 * time.
 */
package app.login.model

import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.module.account.AccountLocalService
import com.google.gson.annotations.SerializedName
import app.channel.ChannelUtil
import app.common.data.AppBaseHolder

/**
 * Some property names differ from their keys: simulator is sent as fromSimulator, appLang as lang,
 * and inviterUidCode as inviter. Renaming a property therefore leaves the wire format unchanged,
 * but editing a SerializedName string changes it. With Gson's default configuration, the
 * null-defaulted tid, inviter and shareScene are omitted from the output.
 */
internal data class LoginReq(
    @SerializedName("seqid")
    val seqId: Long = 0L,
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("fbAccount")
    val fbAccount: String = AccountLocalService.fbAccount,
    @SerializedName("thirdType")
    val thirdType: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("newDeviceId")
    val newDeviceId: String = "",
    @SerializedName("channel")
    val channel: String = ChannelUtil.getChannelName(),
    @SerializedName("fromSimulator")
    val simulator: Boolean = false,
    @SerializedName("virtualApk")
    val virtualApk: Boolean = false,
    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.versionCode,
    @SerializedName("platform")
    val platform: String = AppBaseHolder.appId,
    @SerializedName("packageName")
    val packageName: String = AppContextHolder.packageName,
    @SerializedName("appsflyerId")
    val appsflyerId: String = "",
    @SerializedName("lang")
    val appLang: String = "",
    @SerializedName("systemLang")
    val systemLang: String = "",
    @SerializedName("simMcc")
    val simMcc: String = "",
    @SerializedName("tid")
    val tid: Long? = null,
    @SerializedName("inviter")
    val inviterUidCode: String? = null,
    @SerializedName("shareScene")
    val shareScene: String? = null
)
