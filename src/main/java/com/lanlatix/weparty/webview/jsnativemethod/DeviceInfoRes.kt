/*
 * Gson-mapped response bundling OS, screen size, app version, channel and package values; each
 * property is serialized under a JSON key equal to its own name, so renaming a Kotlin property
 * alone leaves the wire format unchanged.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DeviceInfoRes(
    @SerializedName("os")
    val os: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("apiLevel")
    val apiLevel: Int,
    @SerializedName("screenWidth")
    val screenWidth: Int,
    @SerializedName("screenHeight")
    val screenHeight: Int,
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("versionName")
    val versionName: String,
    @SerializedName("appChannel")
    val appChannel: String,
    @SerializedName("packageName")
    val packageName: String,
)
