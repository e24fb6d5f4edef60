/*
 * Gson model of one gold and diamond config entry.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * isSameGoldDiamondConfig treats two entries as equal only when all four fields match.
 */
data class GoldDiamondConfigInfo(
        @SerializedName("diamondNum")
        val diamondNum: Long,
        @SerializedName("giftCoins")
        val giftCoins: Long,
        @SerializedName("goldNum")
        val goldNum: Long,
        @SerializedName("id")
        val id: Int
)
