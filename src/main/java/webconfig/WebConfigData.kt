package webconfig

import com.google.gson.annotations.SerializedName

/**
 * The web config (global config GLOBAL_WEB_CONFIG, first entry, JSON): the web version below which
 * the app clears its web caches.
 */
data class WebConfigData(
    @SerializedName("clearCacheWebVersion")
    val clearCacheWebVersion: String = "",
)
