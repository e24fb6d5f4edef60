/*
 * Holds a room member online notification parsed by Gson, pairing online-count info with optional
 * owner details and an optional list of members already present.
 */
package app.room.api2

import roomdata.RoomMemberOnlineInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomMemberOnlineInfoNotify(
    //房间userseq
    @SerializedName(value = "seqId")
    var seqId: Long,
    @Must
    @SerializedName(value = "roomId")
    var roomId: Long,
    //在线人数相关信息
    @Must
    @SerializedName(value = "roomOnlineInfo")
    var memberOnlineInfo: RoomMemberOnlineInfo,
    //房主信息
    @GsonNullable
    @SerializedName(value = "ownerInfo")
    var ownerInfo: RoomUserInfo?,
    //已经在房间的用户信息
    @GsonNullable
    @SerializedName(value = "roomOnlineMembers")
    var roomOnlineMembers: MutableList<RoomOnlineMemberInfo>?

)
