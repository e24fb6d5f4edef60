package app.common

import com.google.gson.annotations.SerializedName

/**
 * The button of a broadcast: its text, what a click does (actionType, e.g. open [deeplink]) and
 * its text gradient and background colours as JSON ({startColor, endColor}).
 */
data class ActionButton(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("actionType")
    val actionType: Int? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("gradientJson")
    val gradientJson: String? = null,
    @SerializedName("backgroundJson")
    val backgroundJson: String? = null,
)
