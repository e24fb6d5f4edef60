/*
 * Request body for closeMicCharmPk, serialized by Gson with one pkGameId string.
 */
package app.ralsatra.placeholder

import com.google.gson.annotations.SerializedName

data class CloseMicCharmPkReq(
    @SerializedName("pkGameId")
    val pkGameId: String
)
