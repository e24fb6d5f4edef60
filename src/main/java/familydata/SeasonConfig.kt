package familydata

import app.room.cpstar.RewardDetail
import com.google.gson.annotations.SerializedName

/**
 * The family seasons' config (family/getSeasonConfig): the latest season's number and its start
 * (epoch ms), and each season's rewards. The season rank page starts at [season] and steps back
 * from it; its reward header takes the first season's first three rewards.
 */
class SeasonConfig(
    @SerializedName("season")
    val season: Int = 0,
    @SerializedName("date")
    val date: Long = 0L,
    @SerializedName("seasons")
    val seasons: List<Season>? = null,
) {
    /** One season's rewards, best rank first. */
    class Season(
        @SerializedName("rewards")
        val rewards: List<RewardDetail>? = null,
    )
}
