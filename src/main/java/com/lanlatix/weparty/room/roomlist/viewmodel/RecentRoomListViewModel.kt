/*
 * Pages the recently visited rooms into a list for the UI. Ids come from recentRoomListManager and
 * are cached in recentRoomIds. They are fetched 20 at a time from the room HTTP service, then
 * filled in with owner profiles from ProfileModule. reloadRoomList is the only place that fills
 * the cached ids, so it must run before loadNextPage returns any rooms. Both run inside loadMutex,
 * so only one load at a time changes pageIndex, loadedRoomIds and roomItems.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.room.roomlist.mine.recently.manager.IRecentRoomManager
import com.lanlatix.weparty.room.roomlist.mine.recently.manager.recentRoomListManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.GetRoomsInfoReq
import app.room.notify.RoomListItemData

/**
 * 最近访问房间列表
 */
class RecentRoomListViewModel : BaseViewModel(), IRecentRoomManager.RecentRoomListener {
    companion object {
        private const val PAGE_SIZE = 20
    }

    private val roomHttpService by lazy { App.instance.networkService.getService(RoomHttpApi::class.java) }

    private val recentRoomIds = SyncList<Long>()
    /**
     * Ids already fetched, so a page is never requested twice.
     */
    private val loadedRoomIds = linkedSetOf<Long>()
    private val loadMutex = Mutex()

    private var pageIndex = 0

    init {
        recentRoomListManager.addListener(this)
    }

    /**
     * True while cached ids remain past the loaded pages. For example, with 45 ids, pageIndex 2
     * gives 40 < 45, but pageIndex 3 gives 60, which is false.
     */
    val hasMore: Boolean
        get() = (pageIndex * PAGE_SIZE) < recentRoomIds.size()

    private val roomItems = mutableListOf<RoomListItemData>()
    val roomListState = MutableLiveData<Result2<List<RoomListItemData>>>()
    val needReload = MutableLiveData<Boolean>()

    override fun onRoomIdsChanged(roomIds: List<Long>) {
        // Only raises the flag; the cached ids are refreshed on the next reloadRoomList.
        needReload.postOrSetValue(true)
    }

    public override fun onCleared() {
        super.onCleared()
        recentRoomListManager.removeListener(this)
    }

    fun loadNextPage() {
        getOrCreateScope().launch { loadMutex.withLock {
            val offset = pageIndex * PAGE_SIZE
            // safeSubList clamps the slice at the list end, and ids loaded earlier are dropped.
            val ids = recentRoomIds.snapshot().safeSubList(offset, offset + PAGE_SIZE).filterNot { loadedRoomIds.contains(it) }
            // Nothing new to fetch, so the current items are posted again without advancing
            // pageIndex.
            if (ids.isEmpty()) {
                roomListState.postOrSetValue(Result2.Success(roomItems))
                return@launch
            }

            when (val result = roomHttpService.getRoomInfo(GetRoomsInfoReq(ids, true, true, false, false))) {
                is Result2.Failure -> {
                    // An error is shown only while the list is empty; otherwise the rooms already
                    // shown stay.
                    if (roomItems.isEmpty()) {
                        roomListState.postOrSetValue(result)
                    } else {
                        roomListState.postOrSetValue(Result2.Success(roomItems))
                    }
                }
                is Result2.Success -> {
                    // The page advances only on success, so a failed page is retried at the same
                    // offset.
                    pageIndex += 1
                    loadedRoomIds.addAll(ids)
                    val roomInfos = result.data.data?.roomInfoList.orEmpty()
                    val roomInfoMap = roomInfos.associateBy { it.roomId }
                    // A set of owner uids, so each owner profile is requested once.
                    val roomIds = roomInfos.map { it.ownerUid }.toSet()
                    val usrResult = ProfileModule.fetchUserInfoMap(
                        roomIds,
                        true,
                        setOf(UserAttr.Basic, UserAttr.Country, UserAttr.Vip, UserAttr.SVIP)
                    )
                    // A failed profile lookup leaves the owner fields unset instead of dropping
                    // the rooms.
                    val userInfoMap = if (usrResult is Result2.Success) usrResult.data else emptyMap()
                    // Built from ids, so items keep the recent-visit order; ids missing from the
                    // response are skipped.
                    val items = ids.mapNotNull {
                        roomInfoMap[it]?.run roomInfo@{
                            userInfoMap[ownerUid]?.run {
                                this@roomInfo.ownerFlag = flag ?: ""
                                this@roomInfo.ownerName = name
                                this@roomInfo.ownerGender = gender
                                this@roomInfo.userInfo = this
                            }
                            RoomListItemData(this)
                        }
                    }
                    // Rooms without a positive owner uid are left out.
                    roomItems.addAll(items.filter { it.roomInfo.ownerUid > 0 })
                    roomListState.postOrSetValue(Result2.Success(roomItems))
                }
            }
        } }
    }

    fun loadRecentRoomList(reload: Boolean) {
        getOrCreateScope().launch {
            if (reload) {
                reloadRoomList()
            } else {
                loadNextPage()
            }
        }
    }

    fun reloadRoomList() {
        getOrCreateScope().launch { loadMutex.withLock {
            pageIndex = 0
            loadedRoomIds.clear()
            roomItems.clear()
            val localRoomIds = recentRoomIds.snapshot()
            val currentRoomIds = recentRoomListManager.getRecentRoomIds()
            // A different size means the list changed, so the manager's ids are taken.
            if (localRoomIds.size != currentRoomIds.size) {
                recentRoomIds.replaceAll(currentRoomIds)
                // loadNextPage launches its own coroutine, which waits on loadMutex until this
                // block ends, so the call does not deadlock.
                loadNextPage()
                return@launch
            }
            // 对比id和排序
            val localIter = localRoomIds.iterator()
            val currentIter = currentRoomIds.iterator()
            // With equal sizes, ids are compared in order. For example, local [5, 7] against
            // current [7, 5] differs at the first element and is replaced.
            while (localIter.hasNext() && currentIter.hasNext()) {
                if (localIter.next() != currentIter.next()) {
                    recentRoomIds.replaceAll(currentRoomIds)
                    loadNextPage()
                    return@launch
                }
            }
            // 相同直接加载下一页
            loadNextPage()
        } }
    }
}
