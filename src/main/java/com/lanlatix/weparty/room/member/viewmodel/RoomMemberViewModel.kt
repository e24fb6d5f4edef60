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
import numberext.isPositive
import app.common.data.Result2
import room.listener.MemberRoleListener

class RoomMemberViewModel : BaseViewModel(), RoomMemberLoader, MemberRoleListener {
    private val memberController: RoomMemberListener<MemberRoleListener> by lazy {
        roomService.memberController
    }

    override val targetUidLiveData: LiveData<Long> = MutableLiveData()

    override fun getCurrentUid() = memberController.currentUid()

    override fun getRoomId() = memberController.roomId()

    fun getMemberRole(uid: Long) = memberController.getMemberRoomRole(uid)

    override fun isCurrentUserOwner() = isOwner(ProfileModule.getCurrentUid())

    override fun isCurrentUserAudience() = isAudience(ProfileModule.getCurrentUid())

    /**
     * A manager is either the owner or an admin.
     */
    override fun isCurrentUserManager() = isCurrentUserOwner() || isCurrentUserAdmin()

    override fun isCurrentUserAdmin() = isAdmin(ProfileModule.getCurrentUid())

    override fun isOwner(uid: Long) = getMemberRole(uid) == MemberRoomRole.OWNER

    override fun isAdmin(uid: Long) = getMemberRole(uid) == MemberRoomRole.ADMIN

    override fun isAudience(uid: Long) = getMemberRole(uid) == MemberRoomRole.AUDIENCE

    override fun onUserRemoved(uid: Long) {
        emit(targetUidLiveData, uid)
    }

    override fun onUserAdded(uid: Long) {
        emit(adminUidLiveData, uid)
    }

    fun getRoomMemberList(): LiveData<List<UserInfo>> {
        val liveData = SingleLiveData<List<UserInfo>>()
        getOrCreateScope().launch {
            val result = memberController.getRoomMembers()
            // Any non-Success result is emitted as an empty list, so callers cannot tell a failed
            // load from a room with no members.
            if (result is Result2.Success) {
                emit(liveData, result.data)
            } else {
                emit(liveData, emptyList())
            }
        }
        return liveData
    }

    override fun getRoomOwnerInfo(): LiveData<Result2<UserInfo>> {
        val liveData = SingleLiveData<Result2<UserInfo>>()
        getOrCreateScope().launch {
            val ownerUid = memberController.currentUid()
            // A null current uid is reported as a Failure instead of being passed on as the owner
            // uid.
            if (ownerUid == null) {
                emit(liveData, Result2.Failure(CommonDataNullError()))
            } else {
                emit(liveData, memberController.getRoomOwnerInfo(ownerUid))
            }
        }
        return liveData
    }

    override fun getRoomMemberInfo(uid: Long): LiveData<Result2<UserInfo>> {
        val liveData = SingleLiveData<Result2<UserInfo>>()
        // A zero or negative uid starts no request, so the returned LiveData never emits.
        if (uid.isPositive()) {
            getOrCreateScope().launch {
                emit(liveData, memberController.fetchMemberInfo(uid))
            }
        }
        return liveData
    }

    override fun getRoomMembersInfo(uidSet: Set<Long>): LiveData<Result2<Map<Long, UserInfo>>> {
        val liveData = SingleLiveData<Result2<Map<Long, UserInfo>>>()
        getOrCreateScope().launch {
            emit(liveData, memberController.getRoomMemberInfos(uidSet))
        }
        return liveData
    }

    override fun getRoomMembers() {
        getOrCreateScope().launch {
            // Unlike the per-call LiveData above, this emits the full result, including failures,
            // into the shared roomMembersResult.
            emit(roomMembersResult, memberController.getRoomMembers())
        }
    }

    /**
     * 排行榜成员
     */
    override val roomMemberListResult: LiveData<Result2<List<UserInfo>>> = MutableLiveData()

    override fun getRankBoardRoomMembers() {
        getOrCreateScope().launch {
            emit(roomMemberListResult, memberController.getRankBoardRoomMembers())
        }
    }

    override val roomMembersResult: LiveData<Result2<List<UserInfo>>?> = MutableLiveData()

    val decorLiveData: LiveData<RoomMemberInfoCardDecor> = MutableLiveData()

    fun setRoomDecor(decor: RoomMemberInfoCardDecor) {
        emit(decorLiveData, decor)
    }

    override fun updateRoomMember(roomMember: UserInfo) {
        memberController.updateMember(roomMember)
    }

    override fun addRoomAdmins(uidList: List<Long>): LiveData<List<Long>> {
        val liveData = SingleLiveData<List<Long>>()
        getOrCreateScope().launch {
            val resultList = arrayListOf<Long>()
            // Admins are added one at a time in list order. Only uids whose call returned Success
            // are kept, in input order. For example, [5, 7, 9] with 7 failing emits [5, 9]. An
            // empty list emits an empty list, and duplicate uids are each attempted.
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

    override fun kickOutRoom(uid: Long): LiveData<Result2<Any>> {
        val liveData = MutableLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            emit(liveData, memberController.kickOutRoom(uid))
        }
        return liveData
    }

    override fun delRoomAdmin(uid: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val removeRoomAdmin = memberController.removeRoomAdmin(uid)
            emit(liveData, removeRoomAdmin)
        }
        return liveData
    }

    override val adminUidLiveData: LiveData<Long> = MutableLiveData()

    val roleChangeLiveData: LiveData<Pair<MemberRoomRole, MemberRoomRole>> = MutableLiveData()

    /**
     * This runs after every LiveData property above has been initialised, so a callback arriving
     * once the listener is registered finds its target field set. Moving it higher would expose
     * null fields. It also forces the lazy controller to resolve when the ViewModel is built.
     */
    init {
        memberController.addListener(this)
    }

    override fun onMemberRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        super.onMemberRoleChanged(before, after)
        emit(roleChangeLiveData, before to after, false)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the controller from holding onto and calling back into a
        // cleared ViewModel.
        memberController.removeListener(this)
    }
}
