/*
 * Carries one grab of a packet in a room, with the new grab record and optional details about the
 * grabber and the sender.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The grabber info is read from the JSON key graberUserInfo, spelled as shown, and both user infos
 * may be null.
 */
data class PacketGrabNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("newRecord")
    val newRecord: PackageGrabRecord,
    @GsonNullable
    @SerializedName("graberUserInfo")
    val grabberUserInfo: RoomUserInfo?,
    @GsonNullable
    @SerializedName("packetSenderUserInfo")
    val senderUserInfo: RoomUserInfo?
)
