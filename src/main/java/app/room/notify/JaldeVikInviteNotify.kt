/*
 * Holds an invitation notification that Gson builds from JSON. roomId, jaldeVik and notifyType
 * carry @Must, and micModeInfo carries @GsonNullable. Outside code reads the fields only through
 * roomId and the explicit getters. equals, hashCode and toString compare, hash and print all nine
 * fields, so two notifications that differ in any one field count as different.
 */
package app.room.notify

import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class JaldeVikInviteNotify {
    // 房间id
    @Must
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    // 是否立即上麦
    @SerializedName("upMicRightNow")
    private var upMicRightNow = false

    // 被邀请者uid
    @SerializedName("invitedUid")
    private var invitedUid: Long = 0

    // 被邀请者uid
    @SerializedName("invitedUids")
    private lateinit var invitedUids: List<Long>

    // 麦位index
    @Must
    @SerializedName("jaldeVik")
    private var jaldeVik = 0

    // 消息类型
    @Must
    @SerializedName("notifyType")
    private var notifyType = 0

    // 邀请者uid
    @SerializedName("inviter")
    private var inviter: Long = 0

    // 麦位模式
    @SerializedName("roomMicMode")
    private var roomMicMode = 0

    /**
     * May stay null when the key is absent. Its "mode" and "layout" entries are read through
     * getMicMode and getMicLayout in MicModeUtilsKt.
     */
    @GsonNullable
    @SerializedName("micModeInfo")
    private var micModeInfo: Map<String, RoomMicModeInfo>? = null

    /**
     * Only invitedUid, invitedUids, jaldeVik, notifyType and upMicRightNow get accessors. inviter,
     * roomMicMode and micModeInfo stay reachable only through equals, hashCode and toString.
     */
    fun getInvitedUid(): Long {
        return invitedUid
    }

    /**
     * invitedUids is lateinit, so this getter throws if the JSON had no invitedUids key, and so do
     * equals, hashCode and toString. The same holds when the key is present with a null value,
     * since Gson writes the null directly into the field.
     */
    fun getInvitedUids(): List<Long> {
        return invitedUids
    }

    fun getJaldeVik(): Int {
        return jaldeVik
    }

    fun getNotifyType(): Int {
        return notifyType
    }

    fun isUpMicRightNow(): Boolean {
        return upMicRightNow
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JaldeVikInviteNotify) return false
        return roomId == other.roomId &&
            upMicRightNow == other.upMicRightNow &&
            invitedUid == other.invitedUid &&
            invitedUids == other.invitedUids &&
            jaldeVik == other.jaldeVik &&
            notifyType == other.notifyType &&
            inviter == other.inviter &&
            roomMicMode == other.roomMicMode &&
            micModeInfo == other.micModeInfo
    }

    /**
     * Folds each field in with a factor of 31. Int fields are added as they are, and a null
     * micModeInfo adds 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = roomId.hashCode().times(31).plus(upMicRightNow.hashCode()).times(31).plus(invitedUid.hashCode())
        .times(31).plus(invitedUids.hashCode()).times(31).plus(jaldeVik).times(31).plus(notifyType).times(31)
        .plus(inviter.hashCode()).times(31).plus(roomMicMode).times(31).plus(micModeInfo.hashCode())

    /**
     * jaldeVik is printed under the label micIndex.
     */
    override fun toString(): String =
        "JaldeVikInviteNotify(roomId=$roomId, upMicRightNow=$upMicRightNow, invitedUid=$invitedUid, invitedUids=$invitedUids, micIndex=$jaldeVik, notifyType=$notifyType, inviter=$inviter, roomMicMode=$roomMicMode, micModeInfo=$micModeInfo)"
}
