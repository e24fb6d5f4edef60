/*
 * Models a server push about a gift sent in a room: sender, receiver ids, gift id and count, combo
 * data, optional user profiles and extras. Gson fills the fields by their serialized keys; equals,
 * hashCode and toString are written by hand over the same eleven fields, so two notifies compare
 * by content.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ServerSendGiftNotify {
    @GsonNullable
    @SerializedName(value = "receiverCount")
    var receiverCount: Int? = null// 礼物接受人数，总数量

    @Must
    @SerializedName(value = "roomId")
    var roomId = 0L

    @Must
    @SerializedName(value = "sender")
    var sender = 0L

    /**
     * Being lateinit, it must be assigned before equals, hashCode or toString run, since all three
     * read it and an unset read throws UninitializedPropertyAccessException.
     */
    @Must
    @SerializedName(value = "receivers")
    lateinit var receivers: List<Long>

    @Must
    @SerializedName(value = "giftId")
    var giftId: Long = 0L

    @GsonNullable
    @SerializedName(value = "notifyUserInfo")
    var notifyUserInfo: Map<Long, UserInfo>? = null

    @Must
    @SerializedName(value = "giftCount")
    var giftCount: Int = 0

    @SerializedName(value = "giftComboCount")
    var giftComboCount = 0

    @GsonNullable
    @SerializedName("giftComboId")
    var giftComboId: String? = null

    @GsonNullable
    @SerializedName("extraInfo")
    var extraInfo: GiftSendNotifyExtraInfo? = null

    // 礼物打赏场景
    @GsonNullable
    @SerializedName("giftScene")
    var giftScene: Int? = null

    /**
     * Checks identity, then type, then each field in turn; nullable fields match when both are
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerSendGiftNotify) return false
        if (roomId != other.roomId) return false
        if (sender != other.sender) return false
        if (receivers != other.receivers) return false
        if (giftId != other.giftId) return false
        if (giftCount != other.giftCount) return false
        if (notifyUserInfo != other.notifyUserInfo) return false
        if (giftComboCount != other.giftComboCount) return false
        if (giftComboId != other.giftComboId) return false
        if (receiverCount != other.receiverCount) return false
        if (extraInfo != other.extraInfo) return false
        if (giftScene != other.giftScene) return false
        return true
    }

    /**
     * Folds each field in with the 31 multiplier, nulls counting as 0; roomId 5 and sender 7 give
     * 31*5+7=162 before receivers.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + receivers.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftCount
        result = 31 * result + (notifyUserInfo?.hashCode() ?: 0)
        result = 31 * result + giftComboCount
        result = 31 * result + (giftComboId?.hashCode() ?: 0)
        result = 31 * result + (receiverCount?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        result = 31 * result + (giftScene?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels differ from property names: sender prints as fromUid, receivers as toUidList,
     * giftCount as count, giftComboCount as combo, giftComboId as comboFlag.
     */
    override fun toString(): String {
        return "ServerSendGiftNotify(roomId=$roomId, fromUid=$sender, toUidList=$receivers, giftId=$giftId, count=$giftCount, notifyUserInfo=$notifyUserInfo, combo=$giftComboCount, comboFlag=$giftComboId, receiverCount=$receiverCount, extraInfo=$extraInfo, giftScene=$giftScene)"
    }
}
