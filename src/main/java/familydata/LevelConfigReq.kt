package familydata

import com.google.gson.annotations.SerializedName

/**
 * Asks for the level configs of one kind (1: family levels).
 */
data class LevelConfigReq(
    @SerializedName("type")
    val type: Int
)
