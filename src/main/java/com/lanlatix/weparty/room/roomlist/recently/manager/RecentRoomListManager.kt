/*
 * Keeps an in-memory list of entered room ids, newest first and capped at MAX_COUNT, and stores it
 * as a comma-joined string through RoomListLocalService. enterRoom works on an IO scope under a
 * mutex. It loads the stored ids on first use, moves the id to the front, trims the list, saves
 * it, then tells listeners in a separate coroutine. getRoomIds returns the in-memory ids if there
 * are any, otherwise it parses the stored string. clearRoomIds empties memory so the next
 * enterRoom reloads from storage.
 */
package com.lanlatix.weparty.room.roomlist.recently.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.weparty.room.datasource.local.RoomListLocalService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import observable.ObservableList

class RecentRoomListManager : IRecentRoomManager, CoroutineScope {

    companion object {

        /**
         * 缓存的房间列表最大个数。
         */
        private const val MAX_COUNT = 100
    }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the other coroutines in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val listeners = ObservableList<IRecentRoomManager.RecentRoomListener>()

    private val roomIds = ObservableList<Long>()

    private var loadedFromLocal = false

    private val enterMutex = Mutex()

    override fun clearRoomIds() {
        loadedFromLocal = false
        roomIds.clear()
    }

    override fun addListener(listener: IRecentRoomManager.RecentRoomListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: IRecentRoomManager.RecentRoomListener) {
        listeners.remove(listener)
    }

    override fun enterRoom(roomId: Long) {
        // Ids that are zero or negative are ignored and nothing is saved.
        if (roomId <= 0) return
        launch {
            enterMutex.withLock {
                if (!loadedFromLocal) {
                    loadRoomIds()
                }
                // Removing before inserting keeps each id once: with [5, 7, 9], entering 7 gives
                // [7, 5, 9].
                roomIds.remove(roomId)
                roomIds.add(0, roomId)
                val list = roomIds.getItems()
                // Trimming keeps the first 100 entries, so the oldest id falls off when the list
                // reaches 101.
                if (list.size > MAX_COUNT) {
                    roomIds.setItems(list.safeSubList(0, MAX_COUNT))
                }
                RoomListLocalService.setRecentRoomIds(roomIds.getItems().joinToString(","))
                notifyRoomIdsChanged()
            }
        }
    }

    override suspend fun getRoomIds(): List<Long> {
        return loadRoomIds()
    }

    /**
     * An empty in-memory list always causes a re-read from storage. Parsing skips tokens that are
     * not numbers, so "3,x,5" gives [3, 5].
     */
    private fun loadRoomIds(): List<Long> {
        // 已加载 则直接返回数据。
        if (!roomIds.isEmpty()) {
            return roomIds.getItems()
        }
        val list = RoomListLocalService.getRecentRoomIds()
            .split(",")
            .mapNotNull { it.toLongOrNull() }
        loadedFromLocal = true
        roomIds.setItems(list.safeSubList(0, MAX_COUNT))
        // 做拷贝返回。
        return mutableListOf<Long>().apply {
            addAll(list)
        }
    }

    private fun notifyRoomIdsChanged() {
        // Listeners are called outside the mutex and get the list as it stands when this coroutine
        // runs.
        launch {
            val ids = roomIds.getItems()
            listeners.forEach { it.onRoomIdsChanged(ids) }
        }
    }
}
