/*
 * Holds a broadcast naming a user by uid, nick name and avatar, with a config id that stays null
 * when not supplied. Unlike the reward classes, it does not implement NotifyMessage.
 */
package app.room.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class LotteryActivityBroadcastNotify {
    @SerializedName("uid")
    var uid: Long = 0
        private set
    @SerializedName("nickName")
    lateinit var nickName: String
        private set
    @SerializedName("avatar")
    lateinit var avatar: String
        private set
    /**
     * This is the only nullable field here. equals compares it with ==, which treats two nulls as
     * equal.
     */
    @GsonNullable
    @SerializedName("adminActivityComponentConfigId")
    var adminActivityComponentConfigId: Long? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LotteryActivityBroadcastNotify) return false
        if (uid != other.uid) return false
        if (nickName != other.nickName) return false
        if (avatar != other.avatar) return false
        return adminActivityComponentConfigId == other.adminActivityComponentConfigId
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatar.hashCode()
        // A null id contributes 0, the same as an id of 0L. The two therefore hash alike, but they
        // still differ under equals.
        result = 31 * result + (adminActivityComponentConfigId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LotteryActivityBroadcastNotify(uid=$uid, nickName=$nickName, avatar=$avatar, adminActivityComponentConfigId=$adminActivityComponentConfigId)"
    }
}
