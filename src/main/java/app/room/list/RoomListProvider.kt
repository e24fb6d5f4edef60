/*
 * Room list source: getRoomList starts a load, and roomList publishes the result.
 */
package app.room.list

import androidx.lifecycle.LiveData
import app.common.data.Result2

/**
 *
 * 房间列表源
 *
 */
interface RoomListProvider {
    val roomList: LiveData<Result2<Long>>
    fun getRoomList(isRefresh: Boolean, groupTag: String = "", showProgress: Boolean = false)
}
