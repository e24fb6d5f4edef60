package app.level.config

import com.google.gson.annotations.SerializedName

/**
 * A user's level as user/getLevel and user/addExp return it: the level, the experience with the
 * bounds of the level's range, and the common level fields.
 */
data class UserLevelData(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("exp") val exp: Long = 0,
    @SerializedName("preExp") val preExp: Long = 0,
    @SerializedName("nextExp") val nextExp: Long = 0,
    @SerializedName("nextLevel") val nextLevel: Int = 0,
    @SerializedName("currLevel") val currLevel: Int = 0,
    @SerializedName("score") val score: Long = 0,
    @SerializedName("lastScore") val lastScore: Long = 0,
    @SerializedName("nextScore") val nextScore: Long = 0,
)
