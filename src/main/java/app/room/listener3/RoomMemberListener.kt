package app.room.listener3

import app.common.data.Result2
import app.common.net.ApiResponse
import app.room.api2.KickOutRoomRes
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import room.listener.MemberRoleListener

/**
 * Member operations for a room, generic over the role listener type.
 */
interface RoomMemberListener<L : MemberRoleListener> : RoomEventListener<L> {

    /**
     * Uids come as a set, so none is repeated. Cached profiles are used, the rest fetched.
     */
    suspend fun getMembersInfo(uidSet: Set<Long>): Result2<Map<Long, UserInfo>>

    /** The room's members (room/room_members), each with its profile. */
    suspend fun getMembers(): Result2<List<UserInfo>>

    fun onMemberChanged(member: UserInfo)

    suspend fun getMemberInfo(uid: Long): Result2<UserInfo>

    suspend fun getMemberInfoWithRetry(uid: Long): Result2<UserInfo>

    /** The room's members in contribution order (rankboard/room_members). */
    suspend fun getRankBoardMembers(): Result2<List<UserInfo>?>

    suspend fun addRoomAdmin(uid: Long): Result2<Any>

    /** Takes the room admin role from uid. */
    suspend fun fetchMemberState(uid: Long): Result2<Any>

    suspend fun kickOutRoom(userId: Long): Result2<ApiResponse<KickOutRoomRes>>

    fun getMemberRoomRole(uid: Long): MemberRoomRole

    /** uid is one of the room's admins. */
    fun isMemberMuted(uid: Long): Boolean

    fun isRoomOwner(uid: Long): Boolean

    fun isRoomOwnerOrAdmin2(uid: Long): Boolean

    /**
     * The return may be null.
     */
    fun getRoomOwnerUid(): Long?

    fun getMemberCount(): Long

    /**
     * Both the previous and the new role are passed, so the change between them is visible.
     */
    fun notifySelfRoleChanged(before: MemberRoomRole, after: MemberRoomRole)
}
