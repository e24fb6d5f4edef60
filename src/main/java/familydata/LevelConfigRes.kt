package familydata

import app.room.cpstar.FamilyLevelConfig
import com.google.gson.annotations.SerializedName

/**
 * The family level configs, keyed by level.
 */
data class LevelConfigRes(
    @SerializedName("configs")
    val configs: Map<Int, FamilyLevelConfig>? = null
)
