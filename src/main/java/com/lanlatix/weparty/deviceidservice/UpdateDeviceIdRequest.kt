/*
 * Request body for the device id update call, serialized by Gson with the JSON key given in each
 * SerializedName.
 */
package com.lanlatix.weparty.deviceidservice

import com.google.gson.annotations.SerializedName

/**
 * All eight fields are non-null strings, so callers must pass empty strings rather than null for
 * unknown values.
 */
data class UpdateDeviceIdRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("oldDeviceId")
    val oldDeviceId: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("gaid")
    val gaid: String,
    @SerializedName("androidId")
    val androidId: String,
    @SerializedName("mac")
    val mac: String,
    @SerializedName("normalDeviceInfo")
    val normalDeviceInfo: String,
    @SerializedName("advanceDeviceInfo")
    val advanceDeviceInfo: String
)
