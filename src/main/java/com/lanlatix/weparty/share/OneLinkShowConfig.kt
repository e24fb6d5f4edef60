package com.lanlatix.weparty.share

import com.google.gson.annotations.SerializedName

/**
 * oneLink展示配置
 */
internal data class OneLinkShowConfig(
    @SerializedName("show") val show: Boolean,
)
