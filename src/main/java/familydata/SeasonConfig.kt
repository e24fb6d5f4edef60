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
    /** The season reward list's tiers (TOP1, TOP2, TOP3, TOP4-10), best first. */
    @SerializedName("items")
    val items: List<Tier> = emptyList(),
) {
    /** One season's rewards, best rank first. */
    class Season(
        @SerializedName("rewards")
        val rewards: List<RewardDetail>? = null,
    )

    /**
     * One rank tier of the season rewards: the family's rewards, those of its top ten contributors
     * and the experience rewards, each list possibly absent; [name] is the experience the
     * experience rewards take (RewardExpItem's exp).
     */
    class Tier(
        @SerializedName("rank")
        val rank: Int = 0,
        @SerializedName("name")
        val name: Int = 0,
        @SerializedName("rewardList")
        val rewardList: List<RewardDetail>? = null,
        @SerializedName("contributeList")
        val contributeList: List<RewardDetail>? = null,
        @SerializedName("expList")
        val expList: List<RewardDetail>? = null,
    )
}
