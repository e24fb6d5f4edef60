/*
 * Keeps member data for the current room and answers member queries. User profiles come from the
 * ProfileModule cache or are fetched, while member lists, rank-board lists, kicks and admin
 * changes go through the room HTTP API. Roles are worked out from the join controller's room info.
 * onRoomIn registers two push listeners and onRoomLeave removes them and resets state.
 * Online-count updates from the join flow and from pushes all pass through handleMemberOnlineInfo,
 * which drops stale versions, joins or leaves the channel and notifies listeners.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.room.stat.RoomDurationReporter
import app.log.Logger3 as Logger
import app.common.net.ApiResponse
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.KickOutRoomRes
import app.room.api2.KickOutRoomNotify
import app.room.api2.KickOutRoomReq
import app.room.api2.RoomMemberOnlineInfoNotify
import app.room.api2.AddRoomAdminReq
import app.room.api2.DelRoomAdminReq
import app.room.util2.RoomErrorMapper
import app.room.listener3.RoomMemberListener
import app.room.listener3.BaseRoomListener
import room.listener.MemberRoleListener
import room.context.RoomContext
import roomdata.FlowStateInfo
import roomdata.RoomMemberOnlineInfo
import kotlinx.coroutines.launch

class WPMemberController(
    ctx: RoomContext,
    serialHandler: Handler
) : BaseRoomListener<MemberRoleListener>(ctx, serialHandler), RoomMemberListener<MemberRoleListener> {

    val roomContext: RoomContext = ctx

    /**
     * Version of the last online-member update that was applied; handleMemberOnlineInfo ignores
     * any update whose version is not above it, and leaving the room puts it back to 0.
     */
    private var lastSeq: Long = 0
    /**
     * Online count from the latest accepted update; getMemberCount returns it and it is zeroed on
     * room leave.
     */
    private var memberCount: Long = 0

    /**
     * Resolved lazily, so the network service is only asked for the API on the first HTTP call.
     */
    private val roomHttpService by lazy { App.instance.networkService.getService(RoomHttpApi::class.java) }

    private fun resetState() {
        lastSeq = 0
        memberCount = 0
    }

    /**
     * Serves cached profiles and fetches only the missing uids in one batch, e.g. {1,2,3} with 2
     * cached fetches {1,3} and merges them with 2. An empty set or a fully cached set makes no
     * call, and a failed fetch returns the failure and drops the cached entries.
     */
    override suspend fun getMembersInfo(uidSet: Set<Long>): Result2<Map<Long, UserInfo>> {
        val result = HashMap<Long, UserInfo>()
        val pullSet = HashSet<Long>()
        uidSet.forEach {
            val userInfo = ProfileModule.getUserInfo(it)
            if (userInfo == null) {
                pullSet.add(it)
            } else {
                result[it] = userInfo
            }
        }

        if (pullSet.isEmpty()) {
            return Result2.Success(result)
        } else {
            val ret = ProfileModule.fetchUserInfoMap(pullSet, false, null)
            when (ret) {
                is Result2.Success -> {
                    result.putAll(ret.data)
                    return Result2.Success(result)
                }

                is Result2.Failure -> {
                    Logger.d(
                        "tag_room_member",
                        "getMembersInfo, uidSet:$uidSet",
                        ret
                    )
                    return ret
                }
            }
        }
    }

    /**
     * A room-id failure is returned as is. The server list is turned into a set, so duplicate uids
     * vanish, and any uid without a fetched profile gets a placeholder, so a failed profile fetch
     * still yields Success.
     */
    override suspend fun getMembers(): Result2<List<UserInfo>> {
        val roomIdResult = roomContext.roomService.joinController.getRoomIdFlow()
        if (roomIdResult is Result2.Failure) {
            return roomIdResult
        }
        val roomId = (roomIdResult as Result2.Success<Long>).data

        val result = roomHttpService.getRoomMembers(roomId)
        val userResult = when (result) {
            is Result2.Success -> {
                val resData = result.data.data
                val members = resData?.members?.toSet() ?: setOf()
                val res = ProfileModule.fetchUserInfoMap(members, false, null)
                val userMap = if (res is Result2.Success) res.data else null
                val users = members.map {
                    userMap?.get(it) ?: UserInfo.createPlaceholder(it, "")
                }.toList()
                Result2.Success(users)
            }

            is Result2.Failure -> result
        }
        Logger.d(
            "tag_room_member",
            "getMembers, roomId:$roomId",
            userResult
        )
        return userResult
    }

    /**
     * Does nothing, so the owner info passed to it from handleMemberOnlineInfo has no effect here.
     */
    override fun onMemberChanged(member: UserInfo) {
    }

    /**
     * Returns the cached profile without logging; only fetched results reach the log.
     */
    override suspend fun getMemberInfo(uid: Long): Result2<UserInfo> {
        ProfileModule.getUserInfo(uid)?.let {
            return Result2.Success(it)
        }
        val result = when (val ret = ProfileModule.fetchUserInfo(uid, false, null)) {
            is Result2.Success -> Result2.Success(ret.data)
            is Result2.Failure -> ret
        }
        Logger.d(
            "tag_room_member",
            "getMemberInfo, uid:$uid",
            result
        )
        return result
    }

    override suspend fun addRoomAdmin(uid: Long): Result2<Any> {
        // The server result is passed through unchanged, unlike kickOutRoom, which maps errors.
        return roomHttpService.addRoomAdmin(AddRoomAdminReq(uid))
    }

    // At most three attempts; the last result is returned.
    override suspend fun getMemberInfoWithRetry(uid: Long): Result2<UserInfo> {
        // The loop stops early on the first Success; the call after it is returned whatever its
        // outcome.
        for (i in 1..2) {
            val userInfoResult = getMemberInfo(uid)
            if (userInfoResult is Result2.Success) {
                return userInfoResult
            }
        }
        return getMemberInfo(uid)
    }

    /**
     * Unlike getMembers, uids without a fetched profile are dropped, not replaced, and server
     * order is kept; if the profile fetch fails as a whole the result is Success with an empty
     * list.
     */
    override suspend fun getRankBoardMembers(): Result2<List<UserInfo>?> {
        val roomIdResult = roomContext.roomService.joinController.getRoomIdFlow()
        if (roomIdResult is Result2.Failure) {
            return roomIdResult
        }
        val roomId = (roomIdResult as Result2.Success<Long>).data
        val result = roomHttpService.getRankBoardRoomMembers(roomId)
        val userResult = when (result) {
            is Result2.Success -> {
                val resData = result.data.data
                val uids = resData?.members?.toList() ?: listOf()
                val users = mutableListOf<UserInfo>()
                val res = ProfileModule.fetchUserInfoMap(uids.toSet(), false, null)
                val userMap = if (res is Result2.Success) res.data else null
                uids.forEach {
                    userMap?.get(it)?.also { userInfo ->
                        users.add(userInfo)
                    }
                }
                Result2.Success(users)
            }

            is Result2.Failure -> result
        }
        Logger.d(
            "tag_room_member",
            "getRankBoardMembers, roomId:$roomId",
            userResult
        )
        return userResult
    }

    /**
     * Checks run in order: owner, then admin-list membership through isMemberMuted, then being in
     * the room, else UNKNOWN. An owner who is also on the admin list still gets OWNER.
     */
    override fun getMemberRoomRole(uid: Long): MemberRoomRole {
        return if (isRoomOwner(uid)) {
            MemberRoomRole.OWNER
        } else if (isMemberMuted(uid)) {
            MemberRoomRole.ADMIN
        } else if (roomContext.roomService.joinController.isInRoom()) {
            MemberRoomRole.AUDIENCE
        } else {
            MemberRoomRole.UNKNOWN
        }
    }

    override suspend fun kickOutRoom(userId: Long): Result2<ApiResponse<KickOutRoomRes>> {
        val roomIdResult = roomContext.roomService.joinController.getRoomIdFlow()
        if (roomIdResult is Result2.Failure) {
            return roomIdResult
        }
        val roomId = (roomIdResult as Result2.Success<Long>).data
        val result = roomHttpService.kickUser(
            KickOutRoomReq(roomId, userId)
        )
        Logger.d(
            "tag_room_member",
            "kickOutRoom, roomId:$roomId, uid:$userId",
            result
        )
        // Server errors are mapped through RoomErrorMapper before returning; success is returned
        // as received.
        return when (result) {
            is Result2.Success -> result
            is Result2.Failure -> Result2.Failure(RoomErrorMapper.mapServerError(result.error))
        }
    }

    override fun isMemberMuted(uid: Long): Boolean {
        // True only when room info exists and its admin list holds uid; missing room info or list
        // gives false.
        return roomContext.roomService.joinController.getRoomInfo()?.adminList?.contains(uid) ?: false
    }

    fun notifyMemberCountChanged(count: Long) {
        // Each registered listener gets the count through onUserAdded.
        listeners.forEach { it.onUserAdded(count) }
    }

    override suspend fun fetchMemberState(uid: Long): Result2<Any> {
        // Sends a DelRoomAdminReq for uid and returns the raw server result.
        return roomHttpService.deleteRoomAdmin(DelRoomAdminReq(uid))
    }

    override fun notifySelfRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        listeners.forEach { it.onMemberRoleChanged(before, after) }
    }

    override fun isRoomOwnerOrAdmin2(uid: Long): Boolean {
        // Goes through getMemberRoomRole, so a uid on the admin list counts here.
        return getMemberRoomRole(uid).isRoomOwnerOrAdmin()
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        resetState()
        // Removing both listeners stops pushes for the room just left from reaching this
        // controller.
        App.instance.networkService.removeMessageListener(kickOutRoomNotify)
        App.instance.networkService.removeMessageListener(roomOnlineListener)
    }

    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        // Listeners are added before the initial online info is handled, and only this path passes
        // a token on to joinChannel.
        App.instance.networkService.addMessageListener(kickOutRoomNotify)
        App.instance.networkService.addMessageListener(roomOnlineListener)

        val memberOnlineInfo = flowStateInfo.onlineInfo ?: return
        handleMemberOnlineInfo(memberOnlineInfo, token = flowStateInfo.token)
    }

    fun handleMemberOnlineInfo(
        memberOnlineInfo: RoomMemberOnlineInfo,
        ownerInfo: RoomUserInfo? = null,
        token: String? = null
    ) {
        // The version check and the update run inside the coroutine. Example: with lastSeq 5,
        // updates with version 4 or 5 are dropped and version 6 is applied.
        launch {
            // Skip updates that are not newer than the last one handled.
            if (memberOnlineInfo.version <= lastSeq) return@launch
            // Only push updates carry owner info; its config is stored under that user's uid.
            ownerInfo?.apply {
                userInfo?.let {
                    onMemberChanged(it)
                    configInfo?.let { config ->
                        ProfileModule.updateConfig(it.uid, config)
                    }
                }
            }
            lastSeq = memberOnlineInfo.version
            memberCount = memberOnlineInfo.onlineMemberCount
            // Example: a count of 2 joins the channel; a count of 1 or 0 leaves it only when audio
            // is not enabled, so enabled audio keeps the channel.
            if (memberOnlineInfo.onlineMemberCount > 1L) {
                roomContext.roomService.joinController.joinChannel(JoinChannelReason.ON_LINE_MEMBER_GT_1, token)
            } else {
                if (!roomContext.roomService.deviceController.isAudioEnabled) {
                    roomContext.roomService.joinController.leaveChannel(LeaveChannelReason.ON_LINE_MEMBER_LE_1)
                }
            }
            // Listeners are told even when the count did not change, as long as the version was
            // newer.
            notifyMemberCountChanged(memberCount)
            if (isRoomOwner(roomContext.session.getRoomId())) {
                RoomDurationReporter.memberChange(memberCount)
            }
        }
    }

    override fun getRoomOwnerUid(): Long? {
        return roomContext.roomService.joinController.getRoomInfo()?.ownerUid
    }

    override fun isRoomOwner(uid: Long): Boolean {
        // With no room info the null owner never equals uid, so this is false.
        return roomContext.roomService.joinController.getRoomInfo()?.ownerUid == uid
    }

    override fun getMemberCount(): Long {
        return memberCount
    }

    override fun onInit() {
        super.onInit()
    }

    /**
     * Kick push handler; isValid accepts only notices whose roomId matches the current channel id.
     */
    private val kickOutRoomNotify = object : TypedMessage<KickOutRoomNotify>() {

        override fun getMessageType(): String {
            return "USER_KICK_NOTIFY"
        }

        override fun isValid(obj: KickOutRoomNotify): Boolean {
            return roomContext.roomService.joinController.getChannelId() == obj.roomId
        }

        override fun dispatch(data: KickOutRoomNotify) {
            // Leaves the room first, then tells every listener the kicked uid taken from the
            // notice.
            launch {
                roomContext.roomService.joinController.leaveRoom(LeaveRoomReason.KICK_OUT, false)
                listeners.forEach { it.onUserRemoved(data.kickUid) }
            }
        }
    }

    /**
     * Online-count push handler with the same channel filter; it forwards owner info but no token.
     */
    private val roomOnlineListener = object : TypedMessage<RoomMemberOnlineInfoNotify>() {

        override fun getMessageType(): String {
            return "ROOM_ONLINE_NOTIFY"
        }

        override fun isValid(obj: RoomMemberOnlineInfoNotify): Boolean {
            return roomContext.roomService.joinController.getChannelId() == obj.roomId
        }

        override fun dispatch(data: RoomMemberOnlineInfoNotify) {
            handleMemberOnlineInfo(data.memberOnlineInfo, data.ownerInfo)
        }
    }
}
