/*
 * Mutable holder for one room's flow state: id, online info, owner and leave-UI flags, token, and
 * free-text source and reason.
 */
package roomdata

class FlowStateInfo(var roomId: Long = 0L) {
    var onlineInfo: RoomMemberOnlineInfo? = null
    // 是否房主
    var isRoomOwner: Boolean = false
    // 是否需要离开 UI
    var leaveUI: Boolean = false
    // token
    var token: String? = null
    /**
     * Both strings default to empty, never null.
     */
    var from: String = ""
    var reason: String = ""

    override fun toString(): String {
        return "FlowStateInfo(roomId=$roomId, from='$from', reason='$reason', onlineInfo=$onlineInfo, leaveUI=$leaveUI, isRoomOwner=$isRoomOwner, token=$token)"
    }
}
