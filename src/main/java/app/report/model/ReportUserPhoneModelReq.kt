/*
 * Request body with a phone model and a scene code, serialized by Gson under these key names.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

internal data class ReportUserPhoneModelReq(
    @SerializedName("phoneModel")
    val phoneModel: String,
    @SerializedName("scene")
    val scene: Int
)
