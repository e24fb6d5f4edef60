/*
 * Contract for room level data: synchronous lookups of the maximum level, per-level room and
 * member configs and reward items, suspend loads of a room's level, members and member info, and
 * cache clearing.
 */
package room.level

import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2 as DataResource
import app.level.dashboard.GetRoomMemberRes
import app.level.dashboard.RoomMemberInfo
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelRewardItem
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelConfig
import room.member.RoomMemberRepository

interface RoomLevelRepository {
    fun getMaxRoomLevel(): Int

    /**
     * Nullable, so a level with no config may return null.
     */
    fun getRoomLevelConfig(level: Int): RoomLevelConfig?

    fun getMemberLevelConfig(level: Int): RoomMemberLevelConfig?

    suspend fun loadRoomLevel(roomId: Long): DataResource<out Any>

    /**
     * orderType may be null; the page comes wrapped in the Result2 type imported as DataResource.
     */
    suspend fun loadMemberList(roomId: Long, page: Int, size: Int, orderType: String?): DataResource<GetRoomMemberRes>

    suspend fun getRoomMemberCount(page: Long, count: Long): DataResource<Long>

    /**
     * isAll defaults to true; the result is keyed by Long ids.
     */
    suspend fun getJoinedRoomMemberInfo(roomId: Set<Long>, isAll: Boolean = true): Map<Long, RoomMemberInfo>

    fun getRewardItems(type: RoomLevelConfigType): List<RoomLevelRewardItem>

    /**
     * Takes a ViewModelStoreOwner and returns a RoomMemberRepository, or null.
     */
    fun createUpgradeDialog(owner: ViewModelStoreOwner): RoomMemberRepository?

    fun clearCache()
}
