/*
 * One value in EldeViaRankNotify's rankMap: a stat value plus a rank that may be null.
 */
package app.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class EldeViaRankData(
    @GsonNullable
    @SerializedName("statRank") val statRank:Long?,
    @SerializedName("value")val value:Long
)
