/*
 * Carries the version string that ReportWebInfoHandler stores as WebLocalService.webVersion.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReportWebInfoReq(
    @Must
    @SerializedName("version")
    val version: String
)
