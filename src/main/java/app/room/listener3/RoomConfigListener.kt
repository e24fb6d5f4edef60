package app.room.listener3

import app.common.data.Result2
import app.common.net.ApiResponse
import app.room.api2.RoomUpdateReq
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.room.data.RoomOnMicMode
import com.lanlatix.weparty.room.data.WPRoomInfo
import room.listener.MicModeListener

interface RoomConfigListener<L : MicModeListener> : RoomEventListener<L> {

    fun getRoomMicMode(): RoomOnMicMode

    suspend fun fetchRoomConfig(req: RoomUpdateReq): Result2<ApiResponse<Any?>>

    fun setRoomId(id: Long)

    /**
     * def defaults to true when not given.
     */
    fun getRoomConfigSwitch(type: Int, def: Boolean = true): Boolean

    /**
     * Map keys are nullable Ints, and on success the whole map may be null.
     */
    suspend fun fetchRoomTagMap(roomId: Long, tab: Int): Result2<Map<Int?, List<String>>?>

    fun getRoomTags(tag: Int): List<String>?

    suspend fun getRoomInfo(
        ids: List<Long>,
        pageIndex: Long? = null,
        isFavorite: Boolean = false,
        refresh: Boolean = false
    ): Result2<List<WPRoomInfo>>

    /**
     * refresh has no default here, unlike in getRoomInfo.
     */
    suspend fun fetchUserRooms(refresh: Boolean): Result2<WPRoomInfo?>

    suspend fun fetchRoomById(roomId: Long): Result2<WPRoomInfo?>

    suspend fun fetchCpRoomInfo(): Result2<CpRoomInfo?>

    /**
     * The value is passed as a String whatever the config type.
     */
    suspend fun updateRoomConfig(type: Int, value: String): Result2<Any>
}
