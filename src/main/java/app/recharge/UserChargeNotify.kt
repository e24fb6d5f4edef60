package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * 充值成功的事件
 */
data class UserChargeNotify(
    @field:SerializedName("uid")
    val uid: Long,// 用户uid
    @field:SerializedName("orderId")
    val orderId: String,// 订单id
    @field:SerializedName("currencyType")
    val currencyType: Int,// 充值货币类型
    @field:SerializedName("chargeAmount")
    val chargeAmount: Long,// 充值数量
    @field:SerializedName("chargeTs")
    val chargeTs: Long,// 充值时间
)
