/*
 * Request body for sending a gift, which Gson serializes under the annotated keys. Every field
 * except foodId is fixed at construction, and foodId can be changed afterwards through setFoodId.
 * equals, hashCode and toString cover all ten fields.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

/**
 * 礼物赠送请求
 * @param roomId 房间ID
 * @param giftId 礼物id
 * @param giftCount 礼物个数
 * @param receivers 礼物接收
 * @param fromScene 场景
 * @param seqId 请求id 传时间戳即可
 * @param giftComboId 连接礼物标识
 * @param needSendGiftBroadcast 通知开关
 */
class SendGiftReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("giftId")
    private val giftId: Long,
    @SerializedName("giftCount")
    private val giftCount: Int,
    @SerializedName("receivers")
    private val receivers: List<Long>,
    @SerializedName("fromScene")
    private val fromScene: Int,
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("giftComboId")
    private val giftComboId: String? = null,
    @SerializedName("needSendGiftBroadcast")
    private val needSendGiftBroadcast: Boolean? = true,
    @SerializedName("topicId")
    private val topicId: Long? = null,
    @SerializedName("foodId")
    private var foodId: Long? = null,
) {

    /**
     * Attaches or clears the food id after the request is built; because foodId takes part in
     * equals and hashCode, changing it alters both results, so it should not change while the
     * instance sits in a hash-based collection.
     */
    fun setFoodId(foodId: Long?) {
        this.foodId = foodId
    }

    /**
     * Compares every field, including seqId, which defaults to the current time in milliseconds,
     * so two requests built separately with the same arguments and the default seqId are equal
     * only if they were created in the same millisecond.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftReq) return false

        if (roomId != other.roomId) return false
        if (giftId != other.giftId) return false
        if (giftCount != other.giftCount) return false
        // List equality is element by element in order, so receivers [1, 2] and [2, 1] are not
        // equal.
        if (receivers != other.receivers) return false
        if (fromScene != other.fromScene) return false
        if (seqId != other.seqId) return false
        if (giftComboId != other.giftComboId) return false
        if (needSendGiftBroadcast != other.needSendGiftBroadcast) return false
        if (topicId != other.topicId) return false
        if (foodId != other.foodId) return false

        return true
    }

    /**
     * Folds each field into the result with multiplier 31; the Int fields giftCount and fromScene
     * are added directly, and null optional fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftCount
        result = 31 * result + receivers.hashCode()
        result = 31 * result + fromScene
        result = 31 * result + seqId.hashCode()
        result = 31 * result + (giftComboId?.hashCode() ?: 0)
        result = 31 * result + (needSendGiftBroadcast?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (foodId?.hashCode() ?: 0)
        return result
    }

    /**
     * The giftComboId value is printed under the label comboFlag.
     */
    override fun toString(): String {
        return "SendGiftReq(" +
                "roomId=$roomId, " +
                "giftId=$giftId, " +
                "giftCount=$giftCount, " +
                "receivers=$receivers, " +
                "fromScene=$fromScene, " +
                "seqId=$seqId, " +
                "comboFlag=$giftComboId, " +
                "needSendGiftBroadcast=$needSendGiftBroadcast, " +
                "topicId=$topicId, " +
                "foodId=$foodId)"
    }
}
