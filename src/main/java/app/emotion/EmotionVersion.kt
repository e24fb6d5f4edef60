/*
 * Pairs a resource id, serialized as resourceId, with its version number.
 */
package app.emotion

import com.google.gson.annotations.SerializedName

data class EmotionVersion (
    @SerializedName("resourceId") val id:Int,
    @SerializedName("version") val version:Int
)
