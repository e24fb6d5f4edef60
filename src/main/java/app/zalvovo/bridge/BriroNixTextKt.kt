package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The answer of the coin-config call: per game type, the bet amounts each game mode offers.
 */
data class BriroNixTextKt(
    @SerializedName("configs")
    val configs: Map<Int, GameTypeCoinConfig>? = null,
) {
    /** One game type's bet amounts, keyed by game mode. */
    data class GameTypeCoinConfig(
        @SerializedName("betCoins")
        val betCoins: Map<Int, List<Int>> = emptyMap(),
    )
}
