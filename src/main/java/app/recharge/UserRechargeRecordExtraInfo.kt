/*
 * Holds extra reward and rebate amounts for a recharge record, parsed by Gson, and flags
 * first-time charges.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

data class UserRechargeRecordExtraInfo(
    @field:SerializedName("chargeReward")
    val chargeReward: Long,// 充值奖励（业务方奖励）
    @field:SerializedName("chargeActivity")
    val chargeActivity: String,// 充值活动
    @field:SerializedName("svipReward")
    val svipReward: Long,// VIP奖励
    @field:SerializedName("baseCoin")
    val originalCoin: Long,// 交易coin基本值
    @field:SerializedName("chargeRebate")
    val chargeRebate: Long// 充值返利
)
{
    /**
     * This is a case-sensitive substring test, so an activity such as "first_charge_bonus" also
     * counts.
     */
    val isFirstCharge : Boolean
        get() = chargeActivity.contains("first_charge")
}
