package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * 创建原始订单的结果
 */
data class CreateOrderRes(
        @field:SerializedName("seqId")
        val seqId: Long,

        /**
         * 订单id
         */
        @field:SerializedName("innerOrderId")
        val orderId: String,
)
