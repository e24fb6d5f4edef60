/*
 * Gson body that names the room to leave under the key roomId.
 */
package socket.request

import com.google.gson.annotations.SerializedName

data class LeaveRoomRequest(
    @SerializedName("roomId")
    val roomId: Long
) {
    override fun toString(): String {
        return "SocketLeaveCallReq(roomId=$roomId)"
    }
}
