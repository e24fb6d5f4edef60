/*
 * Gson model pairing a level number with its coin amount.
 */
package app.guide.event

import com.google.gson.annotations.SerializedName

data class RalraLiaLevelInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("coins")
    val coins: Long
)
