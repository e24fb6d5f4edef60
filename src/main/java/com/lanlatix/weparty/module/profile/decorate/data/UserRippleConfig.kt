/*
 * Gson-mapped ripple settings; url and scale ratio stay null when absent.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class UserRippleConfig(
    @SerializedName("url")
    val url: String?,
    @SerializedName("scaleRatio")
    val scaleRatio: Float?
)
