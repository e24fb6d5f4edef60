/*
 * Loads room member lists for the UI in two ways. The first is a paged joined-member list from
 * LevelModule, enriched with ProfileModule profiles. The second is the online member list from
 * memberController, enriched with level info. Each call returns a new LiveData that is filled
 * asynchronously in the view model's scope. As a side effect, the calls update the shared
 * online-count and total-count LiveData.
 */
package com.lanlatix.weparty.room.attr.info.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.attr.data.RoomUserItem
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.launch
import app.common.data.Result2

class RoomUserListViewModel: BaseViewModel() {
    /**
     * Updated only by getRoomOnlineUserList, with the online list size on each successful load.
     */
    private val onlineCountLiveData: LiveData<Int> = MutableLiveData<Int>()
    /**
     * Updated only by unfiltered getJoinedRoomMembers calls (queryId null), so a search result
     * never overwrites the room total.
     */
    private val totalCountLiveData: LiveData<Int> = MutableLiveData<Int>()

    // 用户管理
    private val memberController by lazy {
        roomService.memberController
    }

    fun getJoinedRoomMembers(
        page: Int,
        pageSize: Int,
        queryId: String? = null
    ): LiveData<Result2<List<RoomUserItem>>> = MutableLiveData<Result2<List<RoomUserItem>>>().also { liveData ->
        getOrCreateScope().launch {
            // With no owner uid, the coroutine ends and the returned LiveData never gets a value.
            val roomId = RoomModule.getOwnerUid() ?: return@launch
            // A failed member load is forwarded unchanged to the returned LiveData.
            when(val memberList = LevelModule.loadMemberList(roomId, page, pageSize, queryId)) {
                is Result2.Success -> { // 获取成功后的处理
                    if (queryId == null) {//未指定queryId时update room total count
                        totalCountLiveData.postResult(memberList.data.total)
                    }
                    val uidList = memberList.data.roomMembers.map { member -> member.uid }.toSet()
                    val userProfilesResult = ProfileModule.getUserInfos(uidList)
                    // A failed profile lookup leaves userProfiles null, and every member then
                    // falls back to UserInfo.create with its uid and an empty string, so the list
                    // still loads.
                    val userProfiles = (userProfilesResult as? Result2.Success<Map<Long, UserInfo>>)?.data
                    val mappedMemberList = memberList.data.roomMembers.map {  roomMember ->
                        RoomUserItem(
                            userInfo = userProfiles?.get(roomMember.uid) ?: UserInfo.create(roomMember.uid, ""),
                            roomMemberInfo = roomMember
                        )
                    }
                    liveData.postResult(Result2.Success(mappedMemberList))
                }
                is Result2.Failure -> liveData.postResult(memberList)
            }
        }
    }

    fun getOnlineCountLiveData(): LiveData<Int> = onlineCountLiveData

    fun getTotalCountLiveData(): LiveData<Int> = totalCountLiveData

    fun getRoomOnlineUserList(): LiveData<Result2<List<RoomUserItem>>> =
        MutableLiveData<Result2<List<RoomUserItem>>>().also { roomOnlineUsersLD ->
            getOrCreateScope().launch {
                when (val onlineUserListResult = memberController.getMembers()) {
                    is Result2.Success -> { // 获取成功后的处理
                        val onlineUserList = onlineUserListResult.data
                        onlineCountLiveData.postResult(onlineUserList.size)
                        val uidList = onlineUserList.map { member -> member.uid }.toSet()
                        // A member missing from the level map gets a null entry rather than being
                        // dropped, so 5 online members yield 5 items and an online count of 5.
                        val uidToLevelMap = LevelModule.getJoinedRoomMemberInfo(uidList)
                        val list = onlineUserList.map { member ->
                            RoomUserItem(member, uidToLevelMap[member.uid])
                        }
                        roomOnlineUsersLD.postResult(Result2.Success(list.toList()))
                    }
                    is Result2.Failure -> roomOnlineUsersLD.postResult(onlineUserListResult)
                }

            }
        }
}
