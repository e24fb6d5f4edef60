/*
 * Exposes a room's member data and role checks to the UI by forwarding calls to the room service's
 * member controller and publishing the results through LiveData. Requests such as member lists,
 * member info, admin changes and kicks each launch a coroutine in the view model's scope and
 * return a fresh LiveData for that one call. Other requests write into shared LiveData fields
 * instead, which callers observe across calls. The view model also registers itself with the
 * controller as a role listener for its whole lifetime, turning role, added-user and removed-user
 * callbacks into LiveData emissions.
 */
package com.lanlatix.weparty.room.member.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardDecor
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import app.room.listener3.RoomMemberListener
import app.chat.panel.RoomMemberLoader
import app.util.isPositive
import app.common.data.Result2
import room.listener.MemberRoleListener

class RoomMemberViewModel : BaseViewModel(), RoomMemberLoader, MemberRoleListener {
    /**
     * Resolved lazily, but its first use is the init block's addListener, so the controller is
     * fetched when the view model is constructed.
     */
    private val memberController: RoomMemberListener<MemberRoleListener> by lazy {
        roomService.memberController
    }

    val targetUidLiveData: LiveData<Long> = MutableLiveData()

    /** The room owner's uid (the member card follows and greets the owner by it). */
    fun getCurrentUid() = memberController.getRoomOwnerUid()

    /** The room's member count, which the top bars show. */
    fun getRoomId() = memberController.getMemberCount()

    fun getMemberRole(uid: Long) = memberController.getMemberRoomRole(uid)

    fun isCurrentUserOwner() = isOwner(ProfileModule.getCurrentUid())

    fun isCurrentUserAudience() = isAudience(ProfileModule.getCurrentUid())

    /**
     * Owner or admin counts as a manager; each check asks the controller for the role again.
     */
    fun isCurrentUserManager() = isCurrentUserOwner() || isCurrentUserAdmin()

    fun isCurrentUserAdmin() = isAdmin(ProfileModule.getCurrentUid())

    fun isOwner(uid: Long) = getMemberRole(uid) == MemberRoomRole.OWNER

    fun isAdmin(uid: Long) = getMemberRole(uid) == MemberRoomRole.ADMIN

    fun isAudience(uid: Long) = getMemberRole(uid) == MemberRoomRole.AUDIENCE

    /**
     * A removed uid goes to targetUidLiveData, while an added uid goes to adminUidLiveData.
     */
    override fun onUserRemoved(uid: Long) {
        emit(targetUidLiveData, uid)
    }

    override fun onUserAdded(uid: Long) {
        emit(adminUidLiveData, uid)
    }

    /**
     * Any non-Success result becomes an empty list, so observers see a failed load the same way as
     * an empty room.
     */
    fun getRoomMemberList(): LiveData<List<UserInfo>> {
        val liveData = SingleLiveData<List<UserInfo>>()
        getOrCreateScope().launch {
            val result = memberController.getMembers()
            if (result is Result2.Success) {
                emit(liveData, result.data)
            } else {
                emit(liveData, emptyList())
            }
        }
        return liveData
    }

    fun getRoomOwnerInfo(): LiveData<Result2<UserInfo>> {
        val liveData = SingleLiveData<Result2<UserInfo>>()
        getOrCreateScope().launch {
            val ownerUid = memberController.getRoomOwnerUid()
            // A missing owner uid is reported as a Failure carrying CommonDataNullError, so
            // observers always receive a value.
            if (ownerUid == null) {
                emit(liveData, Result2.Failure(CommonDataNullError()))
            } else {
                emit(liveData, memberController.getMemberInfo(ownerUid))
            }
        }
        return liveData
    }

    fun getRoomMemberInfo(uid: Long): LiveData<Result2<UserInfo>> {
        val liveData = SingleLiveData<Result2<UserInfo>>()
        // When uid fails isPositive, nothing is launched and the returned LiveData never receives
        // a value.
        if (uid.isPositive()) {
            getOrCreateScope().launch {
                emit(liveData, memberController.getMemberInfo(uid))
            }
        }
        return liveData
    }

    override fun getRoomMemberInfos(uidSet: Set<Long>): LiveData<Result2<MutableMap<Long, UserInfo>>> {
        val liveData = SingleLiveData<Result2<MutableMap<Long, UserInfo>>>()
        getOrCreateScope().launch {
            val result = memberController.getMembersInfo(uidSet)
            // Success data is copied into a mutable map to match the declared type; any other
            // result is passed on as a Failure.
            emit(liveData, if (result is Result2.Success) Result2.Success(result.data.toMutableMap()) else result as Result2.Failure)
        }
        return liveData
    }

    /**
     * Results land in the shared roomMembersResult field rather than a returned LiveData.
     */
    fun getRoomMembers() {
        getOrCreateScope().launch {
            emit(roomMembersResult, memberController.getMembers())
        }
    }

    /**
     * 排行榜成员
     */
    val roomMemberListResult: LiveData<Result2<List<UserInfo>?>> = MutableLiveData()

    fun getRankBoardRoomMembers() {
        getOrCreateScope().launch {
            emit(roomMemberListResult, memberController.getRankBoardMembers())
        }
    }

    val roomMembersResult: LiveData<Result2<List<UserInfo>>?> = MutableLiveData()

    val decorLiveData: LiveData<RoomMemberInfoCardDecor> = MutableLiveData()

    fun setRoomDecor(decor: RoomMemberInfoCardDecor) {
        emit(decorLiveData, decor)
    }

    fun updateRoomMember(roomMember: UserInfo) {
        memberController.onMemberChanged(roomMember)
    }

    fun addRoomAdmins(uidList: List<Long>): LiveData<List<Long>> {
        val liveData = SingleLiveData<List<Long>>()
        getOrCreateScope().launch {
            val resultList = arrayListOf<Long>()
            // Uids are sent one at a time in list order, and only those whose call returned
            // Success are kept; for [1, 2, 3] with 2 failing, [1, 3] is emitted, and an empty
            // input emits an empty list.
            uidList.asFlow().mapNotNull {
                if (memberController.addRoomAdmin(it) is Result2.Success) {
                    it
                } else {
                    null
                }
            }.toCollection(resultList)
            emit(liveData, resultList)
        }
        return liveData
    }

    val booleanLiveData: LiveData<Boolean> = MutableLiveData()

    fun kickOutRoom(uid: Long): LiveData<Result2<Any>> {
        val liveData = MutableLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            emit(liveData, memberController.kickOutRoom(uid))
        }
        return liveData
    }

    fun removeRoomAdmin(uid: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            // The emitted result is whatever fetchMemberState returns for this uid.
            val removeRoomAdmin = memberController.fetchMemberState(uid)
            emit(liveData, removeRoomAdmin)
        }
        return liveData
    }

    val adminUidLiveData: LiveData<Long> = MutableLiveData()

    val roleChangeLiveData: LiveData<Pair<MemberRoomRole, MemberRoomRole>> = MutableLiveData()

    /**
     * Placed after every LiveData field so that all of them are initialized before the controller
     * can call back into this listener.
     */
    init {
        memberController.addListener(this)
    }

    override fun onMemberRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        super.onMemberRoleChanged(before, after)
        // Observers receive the old and new role together as a (before, after) pair.
        emit(roleChangeLiveData, before to after, false)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init, so the controller stops calling back into a
        // cleared view model.
        memberController.removeListener(this)
    }
}
