/*
 * Carries the one deeplink string that the onDeeplink bridge call receives.
 */
package com.lanlatix.weparty.zalvovo.method

import com.google.gson.annotations.SerializedName

data class DeeplinkData(
    @SerializedName("deeplink")
    var deeplink: String,
)
