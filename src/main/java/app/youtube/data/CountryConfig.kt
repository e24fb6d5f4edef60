/*
 * A per-region player setting read by Gson: a load type name and an optional URL.
 */
package app.youtube.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CountryConfig(
    @SerializedName("loadType") val loadType: String,
    @SerializedName("url") @GsonNullable val url: String?
)
