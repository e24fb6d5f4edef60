/*
 * The root player configuration from JSON: a global load type and URL, per-region overrides keyed
 * by code, and per-user override lists.
 */
package app.youtube.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class YoutubePlayerConfig(
    @SerializedName("loadType") val loadType: String,
    @SerializedName("url") @GsonNullable val url: String?,
    @SerializedName("country") val country: Map<String, CountryConfig>,
    @SerializedName("user") val user: List<UserConfig>
)
