/*
 * Builds the list of confirmed couples and friends that the current user can invite. It fetches
 * the user's confirmed intimacy relations and loads the member profiles for all of them in one
 * batch. It then merges the couple and friend records into one entry per uid and puts online
 * entries ahead of offline ones. Each call returns a new SingleLiveData, which is filled
 * asynchronously from the view model scope.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.common.data.Result2
import kotlinx.coroutines.launch

class InviteMemberViewModel : BaseViewModel() {

    /**
     * The room service is looked up on first use, so only once a list is actually requested.
     */
    private val memberController by lazy { getRoomService().memberController }

    fun getInviteMemberList(): LiveData<List<InviteMemberData>> {
        val data = SingleLiveData<List<InviteMemberData>>()
        getOrCreateScope().launch {
            val result = CoupleModule.getIntimacyInfo(
                uid = ProfileModule.getCurrentUid(),
                type = null,
                status = IntimacyStatus.Confirmed.status,
                addRoomPlaying = true
            )
            // If the relation request does not succeed, nothing is posted and the returned
            // LiveData receives no value.
            if (result is Result2.Success) {
                val couples = result.data.data
                // With no payload there is no one to invite, so observers get an empty list
                // instead of waiting.
                if (couples == null) {
                    data.postLiveData(emptyList())
                    return@launch
                }
                // A set is used so that a uid that is both a couple and a friend is fetched only
                // once.
                val uidSet = mutableSetOf<Long>()
                uidSet.addAll(couples.couples?.map { it.uid } ?: listOf())
                uidSet.addAll(couples.friends?.map { it.uid } ?: listOf())
                val result = memberController.getMembersInfo(uidSet)
                // A failed profile lookup still produces entries, but their memberInfo is null.
                val userInfoMap = if (result is Result2.Success) result.data else null

                val inviteInfoMap = hashMapOf<Long, InviteMemberData>()
                val inviteList = mutableListOf<InviteMemberData>()
                couples.couples?.forEach {
                    val uid = it.uid
                    val inviteInfo = inviteInfoMap[uid] ?: InviteMemberData(
                        memberInfo = userInfoMap?.get(uid),
                        cpTypes = mutableSetOf(CoupleType.Couple),
                        cpFriendInfo = it,
                        lastInviteTime = BrileLioModule.getLastInviteTime(uid)
                    ).also { inviteInfoMap[uid] = it }
                    // The identity check stops a uid that is listed twice among couples from
                    // producing two rows, because the second hit reuses the cached entry.
                    if (inviteList.none { item -> item === inviteInfo }) inviteList.add(inviteInfo)
                }
                couples.friends?.forEach {
                    val uid = it.uid
                    // For example, uid 7 in both lists ends up as one row with cpTypes {Couple,
                    // Friend}, and its couple record stays as cpFriendInfo.
                    val inviteInfo = inviteInfoMap[uid]
                    if (inviteInfo != null) {
                        inviteInfo.cpTypes.add(CoupleType.Friend)
                    } else {
                        val info = InviteMemberData(
                            memberInfo = userInfoMap?.get(uid),
                            cpTypes = mutableSetOf(CoupleType.Friend),
                            cpFriendInfo = it,
                            lastInviteTime = BrileLioModule.getLastInviteTime(uid)
                        )
                        inviteInfoMap[uid] = info
                        inviteList.add(info)
                    }
                }
                // Online members first, then offline ones
                val orderList = mutableListOf<InviteMemberData>()
                val orderList2 = mutableListOf<InviteMemberData>()
                // The split keeps the original order within each group, so [A offline, B online, C
                // online] becomes [B, C, A].
                inviteList.forEach {
                    if (it.cpFriendInfo.online) {
                        orderList.add(it)
                    } else {
                        orderList2.add(it)
                    }
                }
                orderList.addAll(orderList2)
                data.postLiveData(orderList)
            }
        }
        return data
    }
}
