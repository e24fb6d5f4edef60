/*
 * Carries one red packet grab event as parsed by Gson: sequence and room ids, the new grab record,
 * and optional grabber and sender user info. equals and hashCode use the same five fields in the
 * same order, so two notifies match only when every field matches.
 */
package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RedPacketGrabNotify {

    @SerializedName("seqId")
    var seqId: Long = 0

    @SerializedName("roomId")
    var roomId: Long = 0

    /**
     * lateinit: equals, hashCode and toString all read it, so it must be set before any of them
     * runs or Kotlin throws.
     */
    @SerializedName("newRecord")
    lateinit var newRecord: RedPacketGrabRecord

    @GsonNullable
    @SerializedName("graberUserInfo")
    var graberUserInfo: RoomUserInfo? = null

    @GsonNullable
    @SerializedName("packetSenderUserInfo")
    var packetSenderUserInfo: RoomUserInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RedPacketGrabNotify) return false

        if (seqId != other.seqId) return false
        if (roomId != other.roomId) return false
        if (newRecord != other.newRecord) return false
        if (graberUserInfo != other.graberUserInfo) return false
        if (packetSenderUserInfo != other.packetSenderUserInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + newRecord.hashCode()
        result = 31 * result + (graberUserInfo?.hashCode() ?: 0)
        result = 31 * result + (packetSenderUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RedPacketGrabNotify(seqId=$seqId, roomId=$roomId, newRecord=$newRecord, grabberUserInfo=$graberUserInfo, senderUserInfo=$packetSenderUserInfo)"
    }
}
