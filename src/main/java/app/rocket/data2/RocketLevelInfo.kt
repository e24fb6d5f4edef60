/*
 * Gson-mapped pair of a rocket level and its coins value.
 */
package app.rocket.data2

import com.google.gson.annotations.SerializedName

data class RocketLevelInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("coins")
    val coins: Long
)
