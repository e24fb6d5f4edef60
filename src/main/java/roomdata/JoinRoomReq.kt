/*
 * Join request; password defaults to null, reconnect flag to false.
 */
package roomdata

data class JoinRoomReq(val roomId: Long, val from: String, val password: String? = null, val reconnectJoinRoom: Boolean = false)
