/*
 * Gson-mapped product attributes read from snake_case JSON keys, covering the coins a recharge
 * grants along with SVIP, rebate, gift and activity data.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

data class ProductInfoAttrs(
    // 充值，需要给用户的金币数
    @SerializedName("charge_reward")
    val chargeReward: Long,
    // 充值活动
    @SerializedName("charge_activity")
    val chargeActivity: String,
    // SVIP额外奖励的金币
    @SerializedName("svip_reward")
    val svipReward: Long,
    @SerializedName("original_coin")
    val originalCoin: Long,
    @SerializedName("reward_rate")
    val rewardRate: String,
    @SerializedName("svip_level")
    val svipLevel: Int,
    // 阶梯返利
    @SerializedName("charge_rebate")
    val chargeRebate: Long,
    // 赠送的礼物的值
    @SerializedName("charge_points")
    val chargePoints: Long,
) {
    /**
     * True when the activity text contains first_charge anywhere, so "promo_first_charge" also
     * matches, and the check is case-sensitive.
     */
    val isFirstCharge: Boolean get() = this.chargeActivity.contains("first_charge")
}
