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

    suspend fun fetchUserInfo(uid: Long): Result2<UserInfo?>

    suspend fun fetchMemberUserList(): Result2<List<UserInfo>>

    suspend fun fetchMemberInfo(uid: Long): Result2<ApiResponse<KickOutRoomRes>>

    /**
     * Uids come as a set, so none is repeated. On success the map itself may still be null.
     */
    suspend fun fetchMemberUserInfoMap(uids: Set<Long>): Result2<Map<Long, UserInfo>?>

    fun isMemberInRoom(key: Long): Boolean

    fun getMemberRoomRole(key: Long): MemberRoomRole

    fun getMemberCount(): Long

    fun onMemberInfoUpdated(userInfo: UserInfo)

    suspend fun fetchMemberMuteInfo(uid: Long): Result2<Any>

    suspend fun fetchOnlineUserList(): Result2<List<UserInfo>>

    /**
     * The return may be null.
     */
    fun getCreatorUid(): Long?

    fun isMemberRoomAdmin(key: Long): Boolean

    fun isMemberMuted(memberUid: Long): Boolean

    suspend fun fetchRoomUserInfo(uid: Long): Result2<UserInfo?>

    suspend fun fetchMemberStatus(uid: Long): Result2<Any>

    /**
     * Both the new and the previous role are passed, so the change between them is visible.
     */
    fun onMemberRoleChanged(role: MemberRoomRole, lastRole: MemberRoomRole)
}
