/*
 * Repository contract for room membership. It observes the current room, the lock state, member
 * updates and member maps. It also queries member info and permissions and triggers refresh, leave
 * and reset actions.
 */
package room.member

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.level.config.CommonLevelInfo
import app.level.dashboard.RoomMemberInfo

interface RoomMemberRepository {
    fun observeCurrentRoom(): LiveData<CommonLevelInfo?>

    /**
     * Returns member info keyed by uid. forceRefresh stays true unless the caller passes false.
     */
    fun getJoinedRoomMemberInfo(
        uids: Set<Long>,
        forceRefresh: Boolean = true
    ): LiveData<Map<Long, RoomMemberInfo>>

    fun observeMemberUpdates(): LiveData<Result2<Any>>

    fun observeRoomLocked(): LiveData<Boolean>

    fun refreshJoinedRooms()

    fun observeMemberList(): LiveData<Result2<Any>>

    fun checkMemberPermission(roomId: Long, uid: Long, type: Long): LiveData<Result2<Boolean>>

    /**
     * Paged member lookup. keyword is null when the caller gives no search term.
     */
    fun getJoinedRoomMembers(page: Int, size: Int, keyword: String? = null): LiveData<Result2<List<RoomMemberInfo>>>

    fun leaveRoom()

    fun resetRoomState()

    fun observeRoomMembers(): LiveData<Map<Long, RoomMemberInfo>>
}
