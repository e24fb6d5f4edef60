/*
 * Holds one diamond balance change that Gson reads from JSON: the amount, the gift and sender, a
 * type code, the time and its source.
 */
package app.recharge

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The balance fields, channel and reason are marked GsonNullable, but only channel and reason are
 * nullable Kotlin types. diamondFrom and diamondTo are non-null Long.
 */
data class UserDiamondRecordInfo(
    @field:SerializedName("amount")
    val amount: Long,// 本次交易的钻石数量
    @field:SerializedName("giftCount")
    val giftCount: Int,// 礼物数量
    @field:SerializedName("giftId")
    val giftId: Int,// 礼物ID
    @field:SerializedName("sender")
    val sender: Long,// 发送者的UID
    @field:SerializedName("type")// 扣减或者获得的类型code
    val type: Int,
    @field:SerializedName("ts")
    val ts: Long,// 交易发生的时间戳
    @field:SerializedName("source")
    val source: Long, // 来源
    @field:SerializedName("sourceDesc")
    val sourceDesc: String,// 来源描述
    @field:GsonNullable
    @field:SerializedName("diamondFrom")
    val diamondFrom: Long,// 本次交易前的钻石数量
    @field:GsonNullable
    @field:SerializedName("diamondTo")
    val diamondTo: Long,// 交易结束时钻石数量
    @field:GsonNullable
    @field:SerializedName("channel")
    val channel: String?,// 充值渠道
    @field:GsonNullable
    @field:SerializedName("reason")
    val reason: String?,// 原因
)
