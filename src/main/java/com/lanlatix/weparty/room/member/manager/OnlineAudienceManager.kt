/*
 * Keeps an in-memory list of the room's online audience and pushes an ordered, filtered copy to
 * listeners whenever it changes. Entry and exit pushes add or remove members, and full snapshot
 * pushes and an initial member fetch replace or merge into the cache. Seat updates record which
 * uids are on mic, and notifyMembersChanged leaves those uids out of what listeners receive.
 * Listeners get SVIP members first, from highest level down, then everyone else.
 */
package com.lanlatix.weparty.room.member.manager

import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.member.listener.OnlineAudienceListener
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.common.data.Result2
import app.log.Logger3
import app.room.api2.RoomMemberOnlineInfoNotify
import app.room.api2.RoomOnlineMemberInfo
import app.room.enter.RoomUserEnterNotify
import app.room.enter.ServerRoomUserExitNotify
import roomdata.FlowStateInfo
import room.listener.MicListener
import room.listener.RoomChangeListener
import kotlinx.coroutines.launch

/**
 * 房间在线听众管理器（不含麦位上的用户）
 */
class OnlineAudienceManager: BaseFrame<OnlineAudienceListener>(), OnlineAudienceRefresher, MicListener,
    RoomChangeListener {

    // 房间在线用户内存缓存
    private val memberCache = SyncList<OnlineAudienceMemberData>()

    // 当前麦位上的用户
    private var onlineUids: List<Long>? = null

    /**
     * Clears both the cache and the seat list, so until the next seat update no uid is filtered
     * out. The member list is then fetched again in a coroutine.
     */
    private fun resetMembersOnRoomIn(roomId: Long?) {
        memberCache.clear()
        onlineUids = null
        // the audience already in the room, loaded again after the clear
        launch { getOnlineMembers() }
    }

    /**
     * Each map key is taken as the uid. A null enterUsers map returns without notifying listeners.
     */
    private fun addEnteredMembers(data: RoomUserEnterNotify) {
        val members = data.enterUsers?.map {
            OnlineAudienceMemberData(it.key, it.value.roomUserInfo?.userInfo?.url, it.value.sVipLevel)
        } ?: return
        addMembers(members)
    }

    /**
     * The three push listeners and the join and seat controllers are registered before the initial
     * fetch is launched.
     */
    override fun refresh() {
        App.instance.networkService.addListener(audienceEnterListener)
        App.instance.networkService.addListener(audienceExitListener)
        App.instance.networkService.addListener(roomOnlineListener)
        getRoomService().joinController.onListenerAdded(this)
        getRoomService().seatController.onListenerAdded(this)
        // the audience already in the room (later entries and exits come as pushes)
        launch { getOnlineMembers() }
    }

    /**
     * Only ROOM_IN and ROOM_LEAVE are handled. Every other target state is ignored.
     */
    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        when(toState) {
            RoomState.ROOM_IN -> resetMembersOnRoomIn(flowStateInfo.roomId)
            RoomState.ROOM_LEAVE -> onRoomLeave()
            else -> {}
        }
    }

    // 听众进入房间监听
    private val audienceEnterListener = object : TypedMessage<RoomUserEnterNotify>() {
        override fun getMessageType() = "AUDIENCE_ENTER_ROOM_NOTIFY"

        override fun isValid(data: RoomUserEnterNotify?): Boolean {
            // A push is dropped before dispatch unless its roomId equals RoomModule.getOwnerUid().
            // The exit listener below applies the same check.
            return data != null && data.roomId == RoomModule.getOwnerUid()
        }

        override fun dispatch(data: RoomUserEnterNotify) {
            addEnteredMembers(data)
        }
    }

    // 听众离开房间监听
    private val audienceExitListener = object : TypedMessage<ServerRoomUserExitNotify>() {
        override fun getMessageType() = "AUDIENCE_EXIT_ROOM_NOTIFY"

        override fun isValid(data: ServerRoomUserExitNotify?): Boolean {
            return data != null && data.roomId == RoomModule.getOwnerUid()
        }

        override fun dispatch(data: ServerRoomUserExitNotify) {
            removeExitedMembers(data)
        }
    }

    // 房间在线成员推送
    private val roomOnlineListener = object : TypedMessage<RoomMemberOnlineInfoNotify>() {
        override fun getMessageType() = "ROOM_ONLINE_NOTIFY"

        override fun isValid(data: RoomMemberOnlineInfoNotify?): Boolean {
            // A snapshot must be for this room and have a seqId at or above the room info manager's
            // start time, or it is dropped.
            return data != null && data.roomId == RoomModule.getOwnerUid() && data.seqId >= (getRoomService().joinController.getRoomInfo()?.joinedRoomTime ?: 0L)
        }

        override fun dispatch(data: RoomMemberOnlineInfoNotify) {
            onMembersSnapshot(data.roomOnlineMembers)
        }
    }

    /**
     * The update works on a copy: members with an incoming uid are removed, then the new entries
     * are appended, so a repeated uid is replaced rather than duplicated. For example, cache [1,2]
     * plus incoming [2',3] gives [1,2',3]. An empty input returns without notifying listeners.
     */
    private fun addMembers(newMembers: List<OnlineAudienceMemberData>) {
        if(newMembers.isEmpty()) return
        val newMemberUids = newMembers.map { it.uid }
        val copyList = memberCache.snapshot().toMutableList().apply {
            removeAll {
                newMemberUids.contains(it.uid)
            }
            addAll(newMembers)
        }
        memberCache.replaceAll(copyList)
        notifyMembersChanged()
    }

    private class MemberCountComparator : Comparator<OnlineAudienceMemberData> {
        override fun compare(p0: OnlineAudienceMemberData, p1: OnlineAudienceMemberData): Int {
            // The arguments are swapped, so the ordering is by svipLevel from highest to lowest.
            return compareValues(p1.svipLevel, p0.svipLevel)
        }
    }

    /**
     * A snapshot replaces the whole cache. A null member list empties the cache, and listeners are
     * still notified.
     */
    private fun onMembersSnapshot(
        roomOnlineMembers: List<RoomOnlineMemberInfo>?
    ) {
        val list = roomOnlineMembers?.map { info ->
            OnlineAudienceMemberData(info.uid, info.url, info.svipLevel)
        } ?: emptyList()
        replaceMembers(list)
    }

    private fun onRoomLeave() {

    }

    private fun replaceMembers(list: List<OnlineAudienceMemberData>) {
        memberCache.replaceAll(list)
        notifyMembersChanged()
    }

    private fun removeExitedMembers(data: ServerRoomUserExitNotify) {
        val exitMembers = data.exitUser ?: return
        removeMembers(exitMembers.keys.toList())
    }

    /**
     * Listeners are notified even when none of the uids was in the cache.
     */
    private fun removeMembers(removedUids: List<Long>) {
        val copyList = memberCache.snapshot().toMutableList().apply {
            removeAll {
                removedUids.contains(it.uid)
            }
        }
        memberCache.replaceAll(copyList)
        notifyMembersChanged()
    }

    /**
     * Example: the cache holds uid 1 (svip null), uid 2 (svip 3) and uid 3 (svip 1), and
     * onlineUids is [1]. Uid 1 is filtered out, and uids 2 and 3 both have svip above 0, so
     * listeners get [2,3]. A null svipLevel counts as 0 and goes to the unsorted tail, which keeps
     * its cache order.
     */
    private fun notifyMembersChanged() {
        val cacheSnapshot = memberCache.snapshot()
        val onlineUidsSet = onlineUids?.toSet() ?: setOf()
        var list = cacheSnapshot.filterNot { member ->
            member.uid in onlineUidsSet
        }
        // If sorting throws, the error is logged and listeners get the filtered list in cache
        // order.
        try {
            val hitMembers = mutableListOf<OnlineAudienceMemberData>()
            val notHitMembers = mutableListOf<OnlineAudienceMemberData>()
            list.forEach { member ->
                if ((member.svipLevel ?: 0) > 0) {
                    hitMembers.add(member)
                } else {
                    notHitMembers.add(member)
                }
            }
            list = hitMembers.sortedWith(MemberCountComparator()) + notHitMembers
        } catch (e: Exception) {
            Logger3.error("OnlineAudience", "notifyMembersChanged, sortedBy: fail", e)
        }
        notifyListeners { it.onOnlineAudienceUpdated(list) }
    }

    /**
     * If the member request is not Success, nothing changes. If the profile fetch fails, or a uid
     * has no profile entry, that uid is skipped, so a failed profile fetch adds nobody.
     */
    private suspend fun getOnlineMembers() {
        val members = getRoomService().memberController
        val result = members.getMembers()
        if (result !is Result2.Success) {
            return
        }
        val memberList = result.data
        val members1 = memberList.map {
            it.uid
        }

        val userListResult = ProfileModule.fetchUserInfos(members1.toSet())
        val userList = (userListResult as? Result2.Success)?.data
        val roomMembers = mutableListOf<OnlineAudienceMemberData>()
        members1.forEach { uid ->
            val userInfo = userList?.get(uid)
            if (userInfo != null) {
                roomMembers.add(OnlineAudienceMemberData(uid, userInfo.url, userInfo.sVipLevel))
            }
        }
        addMembers(roomMembers)
    }

    /**
     * A seat whose micUid is 0 is left out of the on-mic uids.
     */
    override fun onMicSeatsChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        val mics = micSeatsInfo.map {
            it.value.micUid
        }
        // 麦位上的用户
        val micOnUids = mics.filter {
            it != 0L
        }
        // 麦位上的用户
        val onStageUids = micOnUids.toList()
        // 原来麦位上的用户
        val oldOnStages = onlineUids

        // Listeners are refreshed only on the first seat update, when the count changes, or when
        // an old uid is missing from the new list. For example, [5,7] followed by [7,5] does not
        // notify, while [5,7] followed by [5,8] does.
        if(oldOnStages == null) {
            // 首次获取
            onlineUids = onStageUids
            notifyMembersChanged()
            return
        }
        if(oldOnStages.size != onStageUids.size) {
            onlineUids = onStageUids
            notifyMembersChanged()
            return
        }
        // 新的麦位关系与原来的麦位关系没有变化
        for(uid in oldOnStages) {
            // 包含就是没有变化，这里只需要判断包含关系就可以
            if(onStageUids.contains(uid)) continue
            // 原来的麦上用户不在现在列表中，则应该更新缓存，并通知UI进行刷新
            onlineUids = onStageUids
            notifyMembersChanged()
            return
        }
    }

    companion object
}
