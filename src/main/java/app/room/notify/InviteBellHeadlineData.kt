/*
 * Holds one invite-bell headline entry that Gson fills from the JSON keys nickName, uid, avatar,
 * roomId and refreshTime. Outside code can read every field except uid, and can set none of them.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class InviteBellHeadlineData {
    // 用户昵称
    @SerializedName("nickName")
    lateinit var nickName: String
        private set

    // 用户id
    @SerializedName("uid")
    private lateinit var uid: String

    // 头像
    @SerializedName("avatar")
    lateinit var avatar: String
        private set

    // 房间id
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    // remainTime
    @SerializedName("refreshTime")
    var refreshTime: Long = 0
        private set

    /**
     * equals, hashCode and toString all read the lateinit strings, so each throws
     * UninitializedPropertyAccessException if the JSON lacked nickName, uid or avatar.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteBellHeadlineData) return false
        return nickName == other.nickName && uid == other.uid && avatar == other.avatar && roomId == other.roomId && refreshTime == other.refreshTime
    }

    override fun hashCode(): Int =
        nickName.hashCode().times(31).plus(uid.hashCode()).times(31).plus(avatar.hashCode()).times(31).plus(roomId.hashCode()).times(31).plus(refreshTime.hashCode())

    override fun toString(): String = "InviteBellHeadlineData(name=$nickName, uid=$uid, avatar=$avatar, roomId=$roomId, remainTime=$refreshTime)"
}
