package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * 支付渠道充值信息
 */
data class ChannelRechargeInfo(
        @field:SerializedName("channelId")
        val channelId : String,
        @field:SerializedName("productInfos")
        val productInfos : List<ProductInfo>,
)
