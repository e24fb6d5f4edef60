/*
 * Holds the room-level and room-member state for the room whose id comes from
 * RoomModule.getOwnerUid(), and serves it to observers as LiveData. Each request starts a
 * coroutine in getOrCreateScope() that calls roomLevelManager, unwraps the Result2, and publishes
 * the outcome through sendValue. Long-lived state (member count, joined flag, level info, my
 * member level, member map) sits in shared fields that several methods write. Other calls return a
 * fresh LiveData per request. The instance registers as a roomLevelManager listener on creation
 * and unregisters in onCleared, so pushed user updates and state changes only arrive while it is
 * alive.
 */
package com.lanlatix.weparty.level.roomlevel.viewmodel

import activity.isSuccess
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.level.config.CommonLevelInfo
import app.level.dashboard.MyRoomMemberInfo
import app.level.dashboard.RoomLevelDashboard
import app.level.dashboard.RoomMemberInfo
import app.level.dashboard.RoomMemberLevelPrivilegeRangeItem
import app.level.dashboard.RoomMemberLevelRuleItem
import app.level.listener.UserStateListener
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.level.roomlevel.manager.roomLevelManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import kotlinx.coroutines.launch
import room.member.RoomMemberRepository

class RoomLevelViewModel : BaseViewModel(), RoomMemberRepository, UserStateListener {
    /**
     * Total member count for the current room; set from an unfiltered member-list fetch and
     * decremented after a successful kick.
     */
    private val memberCount = MutableLiveData<Int>()
    /**
     * Whether the current user is a member of the current room; written by resetRoomState and by
     * listener callbacks.
     */
    private val isJoinedMember = MutableLiveData<Boolean>()
    private val roomLevelInfo = MutableLiveData<CommonLevelInfo?>()
    private val myMemberLevelInfo = MutableLiveData<MyRoomMemberInfo>()
    private val memberInfoMap = MutableLiveData<Map<Long, RoomMemberInfo>>()

    /**
     * Registration happens at construction, so listener callbacks can write these fields before
     * any observe method is called.
     */
    init {
        roomLevelManager.addListener(this)
    }

    /**
     * Unregistering before super.onCleared() stops the manager from calling back into a cleared
     * instance.
     */
    override fun onCleared() {
        roomLevelManager.removeListener(this)
        super.onCleared()
    }

    override fun observeCurrentRoom(): LiveData<CommonLevelInfo?> {
        return roomLevelInfo
    }

    override fun getJoinedRoomMemberInfo(
        uids: Set<Long>,
        cache: Boolean
    ): LiveData<Map<Long, RoomMemberInfo>> {
        // Each call gets its own LiveData, so concurrent requests with different uids do not
        // overwrite each other's results.
        val infoLiveData = MutableLiveData<Map<Long, RoomMemberInfo>>()
        getOrCreateScope().launch {
            infoLiveData.sendValue(roomLevelManager.getJoinedRoomMemberInfo(uids, cache))
        }
        return infoLiveData
    }

    override fun observeMemberUpdates(): LiveData<Result2<Any>> {
        val memberInfo = MutableLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            memberInfo.sendValue(roomLevelManager.joinJoinedRoomMember())
        }
        return memberInfo
    }

    override fun observeRoomLocked(): LiveData<Boolean> {
        return isJoinedMember
    }

    override fun refreshJoinedRooms() {
        // Only one item is requested because the list itself is discarded; the useful effect is
        // that getJoinedRoomMembers stores the reported total in memberCount.
        getJoinedRoomMembers(page = 1, pageSize = 1)
    }

    override fun observeMemberList(): LiveData<Result2<Any>> {
        val memberInfo = MutableLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            memberInfo.sendValue(roomLevelManager.quitCurrentRoomMember())
        }
        return memberInfo
    }

    override fun checkMemberPermission(
        roomId: Long,
        uid: Long,
        kickUid: Long,
    ): LiveData<Result2<Boolean>> {
        val memberInfo = MutableLiveData<Result2<Boolean>>()
        getOrCreateScope().launch {
            // The kick result is forwarded to the caller unchanged whether it succeeds or fails;
            // only success adjusts the local count.
            val result = roomLevelManager.kickRoomMember(roomId,uid, kickUid)
            if (result.isSuccess) {
                (result as Result2.Success<Boolean>).data
                // One member fewer after a successful kick
                memberCount.value?.let {
                    memberCount.sendValue(it - 1)
                }
            }
            memberInfo.sendValue(result)
        }
        return memberInfo
    }

    override fun onUsersUpdated(map: Map<Long, RoomMemberInfo>) {
        memberInfoMap.sendValue(map)
    }

    override fun getJoinedRoomMembers(page: Int, pageSize: Int, queryId: String?): LiveData<Result2<List<RoomMemberInfo>>> {
        val memberInfo = SingleLiveData<Result2<List<RoomMemberInfo>>>()
        getOrCreateScope().launch {
            // With no owner uid the coroutine ends without emitting, so the returned LiveData
            // never receives a value.
            val roomId = RoomModule.getOwnerUid() ?: return@launch
            when (val result = roomLevelManager.getRoomMemberList(roomId, page, pageSize, queryId)) {
                is Result2.Success -> {
                    memberInfo.sendValue(Result2.Success(result.data.roomMembers))
                    // A search with a queryId returns a filtered total, so only unfiltered fetches
                    // update memberCount; otherwise a search matching 3 of 40 members would show
                    // 3.
                    if (queryId == null) {
                        memberCount.sendValue(result.data.total)
                    }
                }
                is Result2.Failure -> {
                    memberInfo.sendValue(result)
                }
                else -> {}
            }
        }
        return memberInfo
    }

    override fun leaveRoom() {
        getOrCreateScope().launch {
            val roomId = RoomModule.getOwnerUid() ?: return@launch
            // A room id of 0 is treated like a missing room and nothing is fetched.
            if (roomId == 0L) return@launch
            val levelInfo = roomLevelManager.getRoomLevelInfo(roomId)
            when(levelInfo) {
                is Result2.Success -> {
                    // A successful response with null inner data leaves roomLevelInfo at its
                    // previous value, as does a failure.
                    val data = levelInfo.data.data ?: return@launch
                    roomLevelInfo.sendValue(data.commonLevelInfo)
                }
                is Result2.Failure -> {

                }
                else -> {}
            }
        }
    }

    override fun onUserStateChanged(uid: Long, flag: Boolean) {
        val roomId = RoomModule.getOwnerUid()
        // Events for other uids are ignored; only changes for the current room id update
        // isJoinedMember.
        if (roomId == null || uid  != roomId) return
        isJoinedMember.sendValue(flag)
    }

    override fun resetRoomState() {
        getOrCreateScope().launch {
            val roomId = RoomModule.getOwnerUid() ?: return@launch

            // Checks the signed-in user against the current room; a failed check is published as
            // not joined rather than left unset.
            val member = roomLevelManager.isRoomMemberByRoomId(ProfileModule.getCurrentUid(), roomId)
            when(member) {
                is Result2.Success -> {
                    isJoinedMember.sendValue(member.data)
                }
                is Result2.Failure -> {
                    isJoinedMember.sendValue(false)
                }
                else -> {}
            }
        }
    }

    override fun observeRoomMembers(): LiveData<Map<Long, RoomMemberInfo>> {
        return memberInfoMap
    }

    fun observeMemberCount(): LiveData<Int> {
        return memberCount
    }

    fun fetchJoinedRoomMyMemberLevelInfo() {
        getOrCreateScope().launch {
            val roomId = RoomModule.getOwnerUid()
            // Same null-or-zero guard as leaveRoom; in either case myMemberLevelInfo keeps its
            // last value.
            if (roomId == null || roomId == 0L) return@launch
            when (val result = roomLevelManager.fetchRoomMemberLevelInfo(roomId)){
                is Result2.Success ->{
                    val data = result.data.data
                    if (data != null) {
                        myMemberLevelInfo.sendValue(data)
                    }
                }
                is Result2.Failure -> {

                }

                else -> {}
            }
        }
    }

    fun observeMyMemberLevelInfo(): LiveData<MyRoomMemberInfo> {
        return myMemberLevelInfo
    }

    fun getRoomLevelDashboard(roomId: Long): LiveData<RoomLevelDashboard> {
        val data = MutableLiveData<RoomLevelDashboard>()
        getOrCreateScope().launch {
            when (val result = roomLevelManager.fetchRoomLevelInfo(roomId)) {
                is Result2.Success -> {
                    // Null dashboard data or a failure leaves the returned LiveData without a
                    // value, so observers cannot tell the two apart from an unfinished request.
                    val dashboard = result.data.data ?: return@launch
                    data.sendValue(dashboard)
                }
                is Result2.Failure -> {
                }
                else -> {}
            }
        }
        return data
    }

    fun updateJoinedRoomMemberSwitch(bubbleSwitch: Boolean, labelSwitch: Boolean, welcomeSwitch: Boolean): LiveData<Result2<Boolean>> {
        val result = MutableLiveData<Result2<Boolean>>()
        getOrCreateScope().launch {
            // The three switch values are sent together and the manager's Result2 is passed
            // through unchanged, including failures.
            val res = roomLevelManager.updateJoinedRoomMemberSwitch(bubbleSwitch, labelSwitch, welcomeSwitch)
            result.sendValue(res)
        }
        return result
    }


    /**
     * The manager's list is published as is, with no Result2 wrapper, so this method does not
     * report failures separately.
     */
    fun getRoomMemberLevelPrivilegeRangeList(): LiveData<List<RoomMemberLevelPrivilegeRangeItem>> {
        val result = MutableLiveData<List<RoomMemberLevelPrivilegeRangeItem>>()
        getOrCreateScope().launch {
            result.sendValue(roomLevelManager.getRoomMemberPrivilegeGroups())
        }
        return result
    }

    fun getRoomMemberLevelRules(roomId: Long): LiveData<List<RoomMemberLevelRuleItem>> {
        val result = MutableLiveData<List<RoomMemberLevelRuleItem>>()
        getOrCreateScope().launch {
            result.sendValue(roomLevelManager.getRoomMemberLevelRules(roomId))
        }
        return result
    }
}
