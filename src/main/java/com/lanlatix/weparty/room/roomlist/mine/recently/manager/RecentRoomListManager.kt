/*
 * Keeps a most-recent-first list of up to 100 room ids, persisted as a comma-joined string in
 * RoomListLocalService. The cache is filled from storage on first use. enterRoom then moves the id
 * to the front, trims the list, writes it back and notifies listeners.
 */
package com.lanlatix.weparty.room.roomlist.mine.recently.manager

import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.room.datasource.local.RoomListLocalService
import kotlinx.coroutines.launch

class RecentRoomListManager : BaseFrame<IRecentRoomManager.RecentRoomListener>(), IRecentRoomManager {

    companion object {

        private const val VALID_COUNT = 100
    }

    /**
     * clear() resets this flag but leaves storage untouched, so the next enterRoom reloads the
     * persisted ids.
     */
    private var roomIdsLoaded = false
    private val roomIdCache = SyncList<Long>()

    override fun clear() {
        roomIdsLoaded = false
        roomIdCache.clear()
    }

    override fun enterRoom(roomId: Long) {
        if (roomId <= 0L) {
            return
        }
        launch {
            if (!roomIdsLoaded) {
                loadRoomIds()
            }
            // Move the room to the front of the list
            roomIdCache.remove(roomId)
            roomIdCache.insert(0, roomId)
            roomIdCache.snapshot().also { list ->
                if (list.size > VALID_COUNT) {
                    roomIdCache.replaceAll(list.safeSubList(0, VALID_COUNT))
                }
            }
            RoomListLocalService.recentRoomIdList = roomIdCache.snapshot().joinToString(",")
            notifyRoomIdsChanged()
        }
    }

    override suspend fun getRecentRoomIds(): List<Long> {
        return loadRoomIds()
    }

    private fun loadRoomIds(): List<Long> {
        if (roomIdCache.size() > 0) {
            return roomIdCache.snapshot()
        }
        // Pieces that are not numbers, such as the single empty piece from an empty string, are
        // skipped, so empty storage yields an empty list.
        val roomIdList = RoomListLocalService.recentRoomIdList
            .split(",")
            .mapNotNull { it.toLongOrNull() }
        roomIdsLoaded = true
        roomIdCache.replaceAll(roomIdList.safeSubList(0, VALID_COUNT))
        return ArrayList(roomIdList)
    }

    private fun notifyRoomIdsChanged() {
        launch {
            // The snapshot is taken when this job runs, so listeners get a copy rather than the
            // live cache.
            val ids = roomIdCache.snapshot()
            notifyListeners { listener ->
                listener.onRoomIdsChanged(ids)
            }
        }
    }
}
