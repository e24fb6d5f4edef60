/*
 * Gson-mapped exchange option holding diamond, gold, game-coin and gift-coin counts, plus an
 * exchange type code and an id.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

data class GoldGameCoinsConfigInfo(
    @SerializedName("diamondNum")
    val diamondNum: Long,
    @SerializedName("giftCoins")
    val giftCoins: Long,
    @SerializedName("gameCoinNum")
    val gameCoinNum: Long,
    @SerializedName("exchangeType")
    val exchangeType: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("goldNum")
    val goldNum: Long,
)
