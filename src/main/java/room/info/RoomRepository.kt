/*
 * Gives access to the current room and related room data. Most of it is exposed as LiveData for
 * observers, and some is returned at once, such as getRoomInfo and the config switches.
 */
package room.info

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.room.notify.RoomGoodIdConfig
import app.room.notify.RoomMemberTicketConfig
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.lanlatix.weparty.room.data.WPRoomInfo

/**
 * 房间数据仓库
 */
interface RoomRepository {
    /**
     * 获取当前房间数据
     */
    fun getCurrentRoom(): LiveData<WPRoomInfo?>

    /**
     * 刷新当前房间数据
     */
    fun refreshRoomInfo()

    /**
     * 获取当前房间基础数据
     */
    fun getRoomInfo(): WPRoomInfo?

    fun getRoomInfoById(roomId: Long): LiveData<Result2<WPRoomInfo>>

    /**
     * If the caller gives no force argument, false is passed; the default comes from this
     * declaration, so each implementation gets it.
     */
    fun getMyRoomInfo(force: Boolean = false): LiveData<Result2<WPRoomInfo>>

    /**
     * Returns a flag for the numeric switch type; callers that leave out default pass true.
     */
    fun getRoomConfigSwitch(type: Int, default: Boolean = true): Boolean

    fun getRoomState(): LiveData<RoomMemberTicketConfig?>

    /**
     * 获取好友房和他的cp数据
     */
    fun getCpRoomInfo(): LiveData<Result2<CpRoomInfo?>>

    /**
     * 获取好友房和他的cp数据
     */
    fun getRelationShipRoom(force: Boolean = true): LiveData<Result2<CpRoomInfo?>>

    /**
     * 获取房间等级为配置
     */
    fun getRoomLevelConfig(): LiveData<RoomLevelConfig?>

    /**
     * Observers receive null while no RoomGoodIdConfig is held, because the LiveData value type is
     * nullable.
     */
    fun getRoomSettings(): LiveData<RoomGoodIdConfig?>
}
