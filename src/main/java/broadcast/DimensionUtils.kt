package broadcast

import com.google.gson.annotations.SerializedName

/**
 * Two colours of a broadcast button ("#RRGGBB" text, either may be missing), as its gradientJson
 * and backgroundJson give them: the text gradient's or the background's start and end.
 */
data class DimensionUtils(
    @SerializedName("startColor")
    val startColor: String? = null,
    @SerializedName("endColor")
    val endColor: String? = null,
)
