/*
 * Holds a room management notice read by Gson from the roomId, manageOp and uid keys. Only roomId
 * can be read from outside, and equality, hashing and toString all use the three fields.
 */
package app.chat.message

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 *  备注：用户是否被禁言通知体
 */
class ChatStatusNotify {
    /**
     * Defaults to 0 until Gson fills it; the private setter lets other code read the value but
     * never change it.
     */
    @Must
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    // 管理操作类型
    @Must
    @SerializedName("manageOp")
    private var manageOp: Int = 0

    @SerializedName("uid")
    private var userId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatStatusNotify) return false

        if (roomId != other.roomId) return false
        if (manageOp != other.manageOp) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal notices hash alike; for example
     * roomId 1, op 2 and uid 3 give (31*1+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + manageOp
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatStatusNotify(roomId=$roomId, op=$manageOp, uid=$userId)"
    }
}
