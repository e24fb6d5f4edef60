/*
 * Gson request body asking how user auid relates to each uid in buids. onlyGetA2B defaults to
 * true.
 */
package app.follow

import com.google.gson.annotations.SerializedName

data class FollowRelationShipReq(
    @SerializedName("auid")
    private val auid: Long,
    @SerializedName("buids")
    private val buids: List<Long>,
    @SerializedName("onlyGetA2B")
    private val onlyGetA2B: Boolean = true,
)
