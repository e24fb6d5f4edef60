/*
 * Carries one required room id under the roomId key, with equality and hash based on that id only.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

// 获取麦位数据接口
class GetMicSeatsReq constructor(
    @SerializedName(value = "roomId")
    private val roomId: Long
) {
    /**
     * The field is private, so outside code can see its value only through toString or by
     * comparing with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetMicSeatsReq) return false

        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        return roomId.hashCode()
    }

    override fun toString(): String {
        return "GetMicSeatsReq(roomId=$roomId)"
    }
}
