/*
 * Gson-mapped configuration that holds a cache-clearing version string and an integer loader type,
 * read from snake_case JSON keys.
 */
package app.badge.webconfig

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class WebConfig(
    @Must
    @SerializedName("clear_cache_version")
    val clearCacheVersion:String,

    @SerializedName("loader_type")
    val loaderType: Int
)
