/*
 * Gson request body that asks for banner configurations by a list of integer types.
 */
package app.activity.config

import com.google.gson.annotations.SerializedName

data class BannerConfigReq(
    @SerializedName("types")
    val types: List<Int>
)
