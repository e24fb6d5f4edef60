/*
 * Gson-mapped response that pairs a sequence number with recharge configurations keyed by string.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

data class GetRechargeListRes(
    // 序列号
    @SerializedName("seqId")
    val seqId: Long,

    // 支持的充值配置列表
    @SerializedName("channelLists")
    val channelLists: Map<String, ChannelRechargeInfo>
) {
    override fun toString(): String {
        // Prints the map under the label channelRechargeMap instead of its field name.
        return "GetRechargeListRes(seqId=$seqId, channelRechargeMap=$channelLists)"
    }
}
