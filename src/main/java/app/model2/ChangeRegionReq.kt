/*
 * Request body carrying the chosen region, written by Gson under the key region.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ChangeRegionReq(
        @SerializedName("region") val region: String
)
