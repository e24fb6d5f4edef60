/*
 * Reports member role changes and user additions and removals by uid. Only the role change has a
 * default.
 */
package room.listener

import com.lanlatix.weparty.module.room.data.MemberRoomRole
import app.room.core.RoomListener

interface MemberRoleListener : RoomListener {

    fun onMemberRoleChanged(
        before: MemberRoomRole,
        after: MemberRoomRole
    ) {
    }

    fun onUserAdded(uid: Long)

    fun onUserRemoved(uid: Long)
}
