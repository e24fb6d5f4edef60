/*
 * Models the request body for penalizing a reported user; the SerializedName values, not the
 * Kotlin property names, set the JSON keys.
 */
package app.store.stub

import com.google.gson.annotations.SerializedName

data class PenalizeUserReq(
    @SerializedName("reportedUid") private val uid: Long,
    @SerializedName("operations") private val operations: List<String>,
    @SerializedName("reason") private val reason: Int,
    @SerializedName("imgList") private val imgList: String,
    @SerializedName("videoList") private val videoList: String,
    @SerializedName("reportId") private val userHelpLisItemId: Long?
)
