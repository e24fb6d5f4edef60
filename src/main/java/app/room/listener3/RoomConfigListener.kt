package app.room.listener3

import app.common.data.Result2
import app.common.net.ApiResponse
import app.room.api2.RoomUpdateReq
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.room.data.RoomOnMicMode
import com.lanlatix.weparty.room.data.WPRoomInfo
import room.listener.MicModeListener

/**
 * Room info and the room's configs (tags and switches), for the joined room and any other.
 */
interface RoomConfigListener<L : MicModeListener> : RoomEventListener<L> {

    /** The current user's own room; forceNet skips the memory and local caches. */
    suspend fun getMyRoomInfo(forceNet: Boolean = false): Result2<WPRoomInfo>

    suspend fun getRoomInfo(roomId: Long): Result2<WPRoomInfo>

    suspend fun getRoomInfo(
        roomIds: List<Long>,
        maxDays: Long? = null,
        needRoomOnlineInfo: Boolean = false,
        themeInfo: Boolean = false
    ): Result2<List<WPRoomInfo>>

    /** Updates the joined room's name, notice, cover... */
    suspend fun updateRoomInfo(req: RoomUpdateReq): Result2<ApiResponse<Any>>

    /** The couple's or intimate friend's room. */
    suspend fun getRelationShipRoom(): Result2<CpRoomInfo?>

    fun getRoomTags(type: Int): List<String>?

    /**
     * def defaults to true when not given.
     */
    fun getRoomConfigSwitch(type: Int, default: Boolean = true): Boolean

    /** Loads the configs of roomId into the cache. */
    fun getNecessaryRoomConfig(roomId: Long)

    /** The room just joined: its configs are loaded. */
    fun setRoomId(id: Long)

    suspend fun fetchRoomTagMap(roomId: Long, type: Int): Result2<Map<Int, List<String>>>

    fun getOnMicMode(): RoomOnMicMode

    /**
     * The value is passed as a String whatever the config type.
     */
    suspend fun updateRoomConfig(type: Int, value: String): Result2<Any>

    fun applyRoomConfig(configType: Int, configValue: String)
}
