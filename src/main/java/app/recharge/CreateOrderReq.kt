package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * 创建原始订单的请求
 */
data class CreateOrderReq(
        @field: SerializedName("innerProductId")
        val productId: String,

        @field:SerializedName("seqId")
        val seqId: Int = 0, // 交易序列号

        /**
         * 商品类型
         */
        @field:SerializedName("orderProductType")
        val orderProductType: String? = null,

        @field:SerializedName("channel")
        val channel: String,

        @field:SerializedName("currencyCode")
        val currencyCode: String? = null,

        @field:SerializedName("price")
        val price: Float? = null
)
