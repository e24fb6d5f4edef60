/*
 * Holds a session payload that Gson maps from JSON names given by @SerializedName. The payload has
 * the session id, family info, a forbid flag, three read-offset message ids, the messages and a
 * seqid. toSessionDetail turns it into a SessionInfo and also writes the family info onto the
 * current user's info object. equals, hashCode and toString all read every field, including the
 * two lateinit ones. Calling them before sessionId and familyInfo are set throws
 * UninitializedPropertyAccessException.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.message.model.MessageItem
import app.message.model.SessionInfo
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName

/**
 * 会话消息数据：会话信息及消息列表。
 */
class IMSessionMessage {
    @SerializedName("sessionId")
    lateinit var sessionId: String

    @SerializedName("familyInfo")
    lateinit var familyInfo: FamilyInfo

    @SerializedName("forbid")
    var forbidden: Boolean = false

    /**
     * toSessionDetail does not read this field; SessionInfo.readOffsetMsgId is taken from
     * latestReadMessageId instead.
     */
    @SerializedName("sessionReadOffsetMessageId")
    var readOffsetMessageId: Long = 0L

    @SerializedName("sessionLatestOfficial1V1ReadMessageId")
    var latestOfficial1v1ReadMessageId: Long = 0L

    @SerializedName("sessionLatestReadMessageId")
    var latestReadMessageId: Long = 0L

    /**
     * The list may be null; toSessionDetail then gets null for latestMessageInfo.
     */
    @SerializedName("messages")
    var messages: List<MessageItem>? = null

    @SerializedName("seqid")
    var seqId: Long = 0

    /**
     * Converts to [SessionInfo].
     */
    fun toSessionDetail(currentUid: Long): SessionInfo {
        val profileModule = ProfileModule
        val currentUserInfo = profileModule.getCurrentUserInfo()
        // This sets familyInfo on whatever object getCurrentUserInfo returns. When that is null,
        // nothing is set and userInfo below is null.
        currentUserInfo?.familyInfo = familyInfo.toUserFamilyInfo()
        // uids holds the currentUid argument first and ProfileModule.getCurrentUid() second.
        // latestMessageInfo is the message with the largest time: times 100, 250 and 180 pick the
        // 250 one. An empty or null list gives null.
        return SessionInfo(
            sessionId = sessionId,
            uids = arrayListOf(currentUid, profileModule.getCurrentUid()),
            readOffsetMsgId = latestReadMessageId,
            official1V1ReadOffsetMsgId = latestOfficial1v1ReadMessageId,
            latestMessageInfo = messages?.maxByOrNull { it.time },
            userInfo = currentUserInfo
        )
    }

    /**
     * Two instances are equal only when all eight declared fields match. messages is compared with
     * list equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IMSessionMessage) return false

        if (sessionId != other.sessionId) return false
        if (familyInfo != other.familyInfo) return false
        if (forbidden != other.forbidden) return false
        if (readOffsetMessageId != other.readOffsetMessageId) return false
        if (latestReadMessageId != other.latestReadMessageId) return false
        if (latestOfficial1v1ReadMessageId != other.latestOfficial1v1ReadMessageId) return false
        if (messages != other.messages) return false
        if (seqId != other.seqId) return false

        return true
    }

    /**
     * Combines the same eight fields in the same order as equals with multiplier 31, so equal
     * objects hash alike. A null messages contributes 0.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + familyInfo.hashCode()
        result = 31 * result + forbidden.hashCode()
        result = 31 * result + readOffsetMessageId.hashCode()
        result = 31 * result + latestReadMessageId.hashCode()
        result = 31 * result + latestOfficial1v1ReadMessageId.hashCode()
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + seqId.hashCode()
        return result
    }

    /**
     * Most labels are the JSON key names. seqId is labelled by its property name, not "seqid".
     */
    override fun toString(): String {
        return "IMSessionMessage(sessionId=$sessionId, familyInfo=$familyInfo, forbid=$forbidden" +
                ", sessionReadOffsetMessageId=$readOffsetMessageId, sessionLatestReadMessageId=$latestReadMessageId" +
                ", sessionLatestOfficial1V1ReadMessageId=$latestOfficial1v1ReadMessageId, messages=$messages" +
                ", seqId=$seqId)"
    }
}
