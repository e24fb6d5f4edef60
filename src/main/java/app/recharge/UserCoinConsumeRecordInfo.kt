/*
 * Holds one pearl transaction record that Gson reads from the server's JSON keys: the amount, the
 * balance before and after, the order, the channel and the time, plus optional product details.
 */
package app.recharge

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Only productName and productIcon are nullable Kotlin types, while productId, productType and
 * productNum stay non-null Int even though they carry the same GsonNullable mark.
 */
data class UserCoinConsumeRecordInfo(
    @field:SerializedName("amount")
    val amount: Long,// 本次交易pearl数
    @field:SerializedName("coinFrom")
    val coinFrom: Long,// 交易前pearl数
    @field:SerializedName("coinTo")
    val coinTo: Long,// 交易后pearl数
    @field:SerializedName("orderId")
    val orderId: String,// 订单id
    @field:SerializedName("channel")
    val channel: String,//商品渠道
    @field:SerializedName("recordTs")
    val recordTs: Long,// 记录时间
    @field:GsonNullable
    @field:SerializedName("productId")
    val productId: Int,//商品id
    @field:GsonNullable
    @field:SerializedName("productType")
    val productType: Int,//商品类型
    @field:GsonNullable
    @field:SerializedName("productName")
    val productName: String?,// 购买商品名称
    @field:GsonNullable
    @field:SerializedName("productIcon")
    val productIcon: String?,//商品icon
    @field:GsonNullable
    @field:SerializedName("productNum")
    val productNum: Int,//商品数量

)
