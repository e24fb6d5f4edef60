/*
 * Feedback request body for Gson; each property is written under the JSON key given.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Gson reads fields by reflection, so the private contact is still serialized.
 */
data class FeedbackReq(
        @SerializedName("contact") private var contact: String?,
        @SerializedName("desc") val desc: String,
        @SerializedName("imageList") var imageList: String?,
        @SerializedName("issueType") val issueType: Int,
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("newDeviceId") val newDeviceId: String,
        @SerializedName("source") val source: Int?
)
