/*
 * Request body for config/getGlobalConfig: the caller supplies only the numeric config ids, and
 * every other field is filled from app state when the object is built.
 */
package com.lanlatix.weparty.config

import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * The defaults are evaluated on each construction, so seqId is the build time in milliseconds; two
 * requests built in the same millisecond share one seqId.
 */
data class GetGlobalConfigReq(
    @SerializedName("configs")
    val configs: List<Int>,

    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis(),

    @SerializedName("versionCode")
    val versionCode: Int = AppContextHolder.versionCode,

    @SerializedName("platform")
    val platform: String = AppBaseHolder.appId,

    @SerializedName("packageName")
    val packageName: String = AppContextHolder.packageName,

    @SerializedName("channel")
    val channel: String = ChannelUtil.getChannelName(),

)
