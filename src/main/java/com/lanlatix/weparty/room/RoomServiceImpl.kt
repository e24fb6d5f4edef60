/*
 * Exposes the room feature's service interface by handing most calls to the shared `roomService`
 * controllers (join, seat, member, device and game), to the lazily built `RoomHttpApi` and to a
 * set of room managers. It also acts as a `RoomChangeListener`, relaying channel and room state
 * changes to its own `RoomStateListener`s. It registers itself with the join controller only while
 * at least one of those listeners exists. `init` wires up the managers when the feature starts,
 * and `reset` pauses the room components and clears those managers' state. The view model getters
 * resolve instances scoped to the caller's `ViewModelStoreOwner` through `RoomViewModelFactory`.
 */
package com.lanlatix.weparty.room

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.channel.ChannelUtil
import app.chat.panel.ChatMessageSender
import app.chat.panel.ChatPanelController
import app.chat.panel.ChatStateProvider
import app.chat.panel.RoomMemberLoader
import app.common.data.Result2
import app.common.data.ServerError
import app.common.net.ApiResponse
import app.member.callback.RoomStateListener
import app.option.ItemData
import app.room.api.RoomHttpApi
import app.room.api2.GetRoomsInfoReq
import roomdata.FlowStateInfo
import app.room.list.RoomListProvider
import app.room.notify.GlobalRoomConfigReqNew
import app.room.notify.GlobalRoomConfigRes
import app.room.notify.NotifyMessage
import app.room.notify.UserMicStatus
import app.util.resource.ResourceUtil
import app.wedding.lookup.WeddingLookup
import app.game.center.GameDataSource
import app.share.state.ShareStateProvider
import room.info.RoomRepository
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo as MediaInfo2
import com.lanlatix.frame.media.MediaTokenProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.IRoomService
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomListType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.invite.manager.invitedBellManager
import com.lanlatix.weparty.room.invite.manager.roomInvitedBellManager
import com.lanlatix.weparty.room.invite.view.InvitedBellFloatView
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.globalbroadcast.manager.getRoomGlobalBroadcastManager
import com.lanlatix.weparty.room.minimize.manager.minimizeRoomManager
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.weparty.room.playcenter.manager.playCenterManager
import com.lanlatix.weparty.room.playcenter.viewmodel.CalneNorViewModel
import com.lanlatix.weparty.room.roomlist.mine.recently.manager.recentRoomListManager
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.service.KeepForegroundService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.room.wedding.datasource.WeddingRedPacketViewModel
import com.lanlatix.weparty.room.wedding.datasource.weddingRedPacketManager
import com.lanlatix.weparty.room.wedding.floatview.WeddingRedPackHeadlineData
import com.lanlatix.weparty.room.wedding.floatview.WeddingRedPackHeadlineFloatView
import room.listener.MicListener
import room.listener.RoomChangeListener

class RoomServiceImpl : IRoomService, RoomChangeListener {

    /**
     * Built on first access from the app's network service, then reused by every HTTP call in this
     * class.
     */
    private val roomHttpService by lazy { App.instance.networkService.getService(RoomHttpApi::class.java) }

    /**
     * The implementation is this object itself.
     */
    override val impl: IRoomService
        get() = this

    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        roomService.joinController.leaveChannel(reason)
    }

    override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
        return roomService.joinController.awaitJoinChannel(reason)
    }

    /**
     * `ViewModelProvider` keys view models by class within the owner's store, so repeated calls
     * with the same owner return the same instance. The factory runs only when that owner has no
     * such instance yet.
     */
    override fun getMediaHandler(owner: ViewModelStoreOwner): ChatMessageSender {
        return ViewModelProvider(owner, RoomViewModelFactory())[ChatMessageViewModel::class.java]
    }

    override fun getRoomPanel(owner: ViewModelStoreOwner): ChatPanelController {
        return ViewModelProvider(owner, RoomViewModelFactory())[RoomGameViewModel::class.java]
    }

    override fun getRoomBanner(owner: ViewModelStoreOwner): RoomMemberLoader? {
        return ViewModelProvider(owner, RoomViewModelFactory())[RoomMemberViewModel::class.java]
    }

    override fun getRoomGameView(owner: ViewModelStoreOwner): ChatStateProvider? {
        return ViewModelProvider(owner, RoomViewModelFactory())[WeddingRedPacketViewModel::class.java]
    }

    override fun getRoomOverlay(owner: ViewModelStoreOwner): GameDataSource {
        return ViewModelProvider(owner, RoomViewModelFactory())[CalneNorViewModel::class.java]
    }

    override fun getRoomBubble(owner: ViewModelStoreOwner): RoomListProvider {
        return ViewModelProvider(owner, RoomViewModelFactory())[RoomListViewModel::class.java]
    }

    override fun getRoomPopupView(owner: ViewModelStoreOwner): ShareStateProvider? {
        // Resolves the same `ChatMessageViewModel` class as `getMediaHandler`, so both calls with
        // one owner yield a single shared instance.
        return ViewModelProvider(owner, RoomViewModelFactory())[ChatMessageViewModel::class.java]
    }

    override fun getRoomWidget(owner: ViewModelStoreOwner): RoomRepository {
        return ViewModelProvider(owner, RoomViewModelFactory())[RoomAttrViewModel::class.java]
    }

    override fun observeRoomState(): Result2<Long> {
        return roomService.joinController.getRoomIdFlow()
    }

    override val roomInfo: WPRoomInfo?
        get() = roomService.joinController.getRoomInfo()

    override val memberUids: Set<Long>
        get() = roomService.seatController.getMicUserIds()

    /**
     * An empty set gives false. Otherwise every uid must be on a mic seat according to the seat
     * controller, and the loop returns false at the first uid that is not; for {1, 2} with only 1
     * seated, the result is false.
     */
    override fun isAllInRoom(uidSet: Set<Long>): Boolean {
        if (uidSet.isEmpty()) return false
        uidSet.forEach {
            if (!roomService.seatController.isOnMic(it)) return false
        }
        return true
    }

    override val isInRoom: Boolean
        get() = roomService.joinController.isInRoom()

    /**
     * Only an exact `OWNER` role for the current uid counts, so admins and ordinary members read
     * false here.
     */
    override val isRoomOwner: Boolean
        get() = roomService.memberController.getMemberRoomRole(ProfileModule.getCurrentUid()) == MemberRoomRole.OWNER

    override val isSelfOnMic: Boolean
        get() = roomService.seatController.isOnMic(ProfileModule.getCurrentUid())

    override val isMuted: Boolean
        get() = roomService.deviceController.isMicMuted

    override val isAudioEnabled: Boolean
        get() = roomService.joinController.isInRoom()

    /**
     * The seat controller performs the operation, and its result is passed back unchanged.
     */
    override suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long): Result2<ApiResponse<Any>> {
        return roomService.seatController.operateMic(operate, index, uid)
    }

    override fun createGameFloatView(data: ItemData): BaseFloatView {
        return InvitedBellFloatView(data)
    }

    override fun createMiniFloatView(data: ItemData): BaseFloatView {
        return MinimizedRoomFloatView(data)
    }

    /**
     * The safe cast means any `ItemData` that is not a `WeddingRedPackHeadlineData` yields null
     * rather than an exception.
     */
    override fun createWeddingFloatView(data: ItemData): BaseFloatView? {
        (data as? WeddingRedPackHeadlineData)?.let {
            return WeddingRedPackHeadlineFloatView(it)
        }
        return null
    }

    /**
     * The label comes from `WeddingLookup` by seat index and may be null.
     */
    override fun getSeatName(index: Int): String? {
        return WeddingLookup.getWeddingLabel(index)
    }

    /**
     * Each call builds a new provider object. Its methods read the join controller when they are
     * invoked, so they reflect the room's state at that moment rather than when the provider was
     * created.
     */
    override fun getTokenProvider(): MediaTokenProvider = object : MediaTokenProvider {
        // Describes this media as the chat room type, with a localized label, for the media
        // manager's conflict handling.
        override fun getConflictConfig(): MediaConflictConfig =
            MediaConflictConfig(
                MediaInfo2(
                    MediaType.CHAT_ROOM.type, ResourceUtil.getString(R.string.room_chat)
                ), false
            )

        override fun getChannelId(): Long? = roomService.joinController.getChannelId()

        override suspend fun requestToken(): Result2<Any> {
            // Stopping the room's media leaves its channel; the room itself is kept.
            return roomService.joinController.leaveChannel(LeaveChannelReason.INITIATIVE)
        }

        // The token is treated as valid exactly while the room's channel is connected.
        override suspend fun isTokenValid(): Boolean {
            return roomService.joinController.isChannelConnected()
        }

        // The media manager calls this once another media has won the conflict.
        override suspend fun renewToken(): Result2<Any> {
            // The room is left, not just its channel; success is reported whatever the leave call
            // does.
            roomService.joinController.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA, true)
            return Result2.Success(Any())
        }
    }

    /**
     * Delegates to the join controller, which returns the token for the given channel name and RTC
     * type.
     */
    override suspend fun fetchRtcToken(channelName: String, type: RtcType): Result2<String> {
        return roomService.joinController.getChannelToken(channelName, type)
    }

    override val isConnected: Boolean
        get() = getRoomGlobalBroadcastManager().isBroadcastEnabled()

    override val ownerUid: Long?
        get() = roomService.joinController.getChannelId()

    override suspend fun requestMedia(configReq: GlobalRoomConfigReqNew): Result2<ApiResponse<GlobalRoomConfigRes>> {
        // A fresh request is built carrying only the caller's room id and config list.
        return roomHttpService.getGlobalRoomConfig(GlobalRoomConfigReqNew(configReq.roomId, configReq.configs))
    }

    override val isRoomAdmin: Boolean
        get() = roomService.memberController.getMemberRoomRole(ProfileModule.getCurrentUid()) == MemberRoomRole.ADMIN

    override val isRecording: Boolean
        get() = roomService.joinController.isJoiningChannel()

    override val memberType: RoomType
        get() = roomService.seatController.getRoomType()

    override val creatorUid: Long?
        get() = roomService.memberController.getRoomOwnerUid()

    /**
     * Reads the current mute flag and requests its opposite, marked as the user's own choice. When
     * muted is true, this calls `setMicMute(false, ...)`. The device controller's result is
     * returned as is.
     */
    override fun switchMicMute(): Result2<Any> {
        val muted = roomService.deviceController.isMicMuted
        return roomService.deviceController.setMicMute(!muted, MicMuteReason.USER_INITIATIVE)
    }

    /**
     * A successful response maps to `enabled == true`, so a missing body or a null `enabled` gives
     * `Success(false)`, not a failure. A failure is returned unchanged.
     */
    override suspend fun isSuperMicOpen(): Result2<Boolean> {
        return when (val response = roomHttpService.getVipMicConfig()) {
            is Result2.Success -> {
                Result2.Success(response.data.data?.enabled == true)
            }
            is Result2.Failure -> response
        }
    }

    /**
     * Taken from `ChannelUtil` rather than from the room controllers.
     */
    override val roomCode: String
        get() = ChannelUtil.getChannelName()

    /**
     * Null whenever there is no channel id. Otherwise it pairs the seat controller's `micMode`
     * with its `currentMicMode`, in that order.
     */
    override val micModes: Pair<RoomMicMode, RoomMicMode>?
        get() {
            return if (roomService.joinController.getChannelId() != null) roomService.seatController.micMode to roomService.seatController.currentMicMode else null
        }

    override val gameInfo: RoomGameInfo?
        get() {
            return roomService.roomGameController.currentGameInfo
        }

    /**
     * True whenever the game controller holds any current game info.
     */
    override val isInGame: Boolean
        get() = roomService.roomGameController.currentGameInfo != null

    override val micSeats: List<UserMicStatus>
        get() {
            return roomService.roomGameController.getListOfPlayers()
        }

    override suspend fun startGame(game: Game): Result2<Any> {
        return roomService.roomGameController.exitRoomGame(game)
    }

    /**
     * Only raises the play centre's dismissed flag; nothing else is hidden here.
     */
    override fun dismissAll() {
        playCenterManager.dismissed.set(true)
    }

    /**
     * Shared by the add and remove methods and by both state callbacks. A `SyncList` lets those
     * callbacks iterate while listeners are added or removed.
     */
    val roomListeners = SyncList<RoomStateListener>()

    // The service listens to the channel only while it has listeners of its own.
    override fun removeRoomStateListener(l: RoomStateListener) {
        roomListeners.remove(l)
        // The emptiness check runs after the removal, so only removing the last listener
        // unregisters this service from the join controller.
        if (roomListeners.isEmpty) {
            roomService.joinController.onListenerRemoved(this)
        }
    }

    /**
     * Registration with the join controller happens only when the list is empty before the add.
     * `addIfAbsent` ignores duplicates, so adding one listener twice leaves one entry, and a
     * single remove empties the list.
     */
    override fun addRoomStateListener(l: RoomStateListener) {
        if (roomListeners.isEmpty) {
            roomService.joinController.onListenerAdded(this)
        }
        roomListeners.addIfAbsent(l)
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only entering and leaving a channel are forwarded, each with the room id from the flow
        // info; every other target state is dropped.
        when (toState) {
            ChannelState.CHANNEL_IN -> {
                roomListeners.forEach {
                    it.onChannelIn(flowStateInfo.roomId)
                }
            }
            ChannelState.CHANNEL_LEAVE -> {
                roomListeners.forEach {
                    it.onChannelLeave(flowStateInfo.roomId)
                }
            }
            else -> {}
        }
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Room entry and exit reach listeners with both the room id and the full flow info; other
        // room states are not forwarded.
        when (toState) {
            RoomState.ROOM_IN -> {
                roomListeners.forEach {
                    it.onRoomIn(flowStateInfo.roomId, flowStateInfo)
                }
            }
            RoomState.ROOM_LEAVE -> {
                roomListeners.forEach {
                    it.onRoomLeaved(flowStateInfo.roomId, flowStateInfo)
                }
            }
            else -> {}
        }
    }

    override suspend fun getLastRoomInfo(): Result2<Any> {
        return roomService.joinController.breakInvisibleJoin()
    }

    /**
     * Starts the foreground service that keeps the room running while the app is in the
     * background.
     */
    override fun refreshRoomState() {
        KeepForegroundService.startKeepRoomForeground()
    }

    /**
     * Stops the foreground service started by `refreshRoomState`.
     */
    override fun clearRoomState() {
        KeepForegroundService.stopKeepRoomForeground()
    }

    /**
     * Both seat checks use the global broadcast manager, looking up the given index.
     */
    override fun isMicOpen(index: Int): Boolean {
        return getRoomGlobalBroadcastManager().isBroadcastEnabledFor(index)
    }

    override fun isSeatMuted(index: Int): Boolean {
        return getRoomGlobalBroadcastManager().isBroadcastPending(index)
    }

    override fun hasRoomTag(tag: String?): Boolean {
        return getRoomGlobalBroadcastManager().isBroadcastEnabledForRoom(tag.orEmpty())
    }

    /**
     * Called when the feature starts. Each manager is initialized or touched here so that its own
     * registrations exist before any room is entered.
     */
    override fun init() {
        getLuckyGamePermissionManager().init()
        minimizeRoomManager.init()
        roomInvitedBellManager.registerInvitedBell()
        // Reading the manager is enough to create it.
        invitedBellManager
        // The wedding red packet's manager hears the room entry that starts its add-coins listener.
        weddingRedPacketManager
        // Loads the current user's broadcast switches, which the play centre's broadcast panel lists.
        getRoomGlobalBroadcastManager().reset()
        // The store module is reset last, after the room managers are in place.
        StoreModule.reset()
    }

    /**
     * Pauses the room components first, then clears per-session data in the invite, broadcast,
     * play centre, recent-room and wedding red packet managers.
     */
    override fun reset() {
        roomService.pauseComponents()
        invitedBellManager.clear()
        getRoomGlobalBroadcastManager().clear()
        playCenterManager.reset()
        recentRoomListManager.clear()
        weddingRedPacketManager.clear()
    }

    /**
     * Room notifications are subscribed through the join controller, which delivers messages of
     * the listener's type `T`.
     */
    override fun <T : NotifyMessage> addEventListener(l: TypedMessage<T>) {
        roomService.joinController.subscribeRoomNotify(l)
    }

    override fun <T : NotifyMessage> removeEventListener(l: TypedMessage<T>) {
        roomService.joinController.unsubscribeRoomNotify(l)
    }

    /**
     * Not part of the interface, so only holders of this concrete class can call it. The uid set
     * is sent as a list, and the returned rooms are keyed by `roomId`. If two entries share an id,
     * the later one wins. A missing body or list gives an empty map wrapped in success.
     */
    suspend fun getRoomInfo(uids: Set<Long>, needOnlineInfo: Boolean): Result2<Map<Long, WPRoomInfo>> {
        when (val result = roomHttpService.getRoomInfo(GetRoomsInfoReq(uids.toList(), needOnlineInfo))) {
            is Result2.Success -> {
                val roomInfos = HashMap<Long, WPRoomInfo>()
                result.data.data?.roomInfoList?.forEach {
                    roomInfos[it.roomId] = it
                }
                return Result2.Success(roomInfos)
            }
            is Result2.Failure -> return result
        }
    }

    /**
     * Fetches the popular room list with arguments 0 and 3. A failed call, or a null or empty id
     * list, gives `Failure(ServerError())`, and the original failure's error is not kept.
     */
    override suspend fun getRandomHotRoomId(): Result2<Long> {
        val result =
            roomHttpService.getRoomList(RoomListType.Popular.value, 0, 3)
        if (result is Result2.Success) {
            val count = result.data.data?.pageRoomIds?.size
            if (count == null || count == 0) {
                return Result2.Failure(ServerError())
            }
            // Picks a uniformly random index below `count`. With three ids, it returns the id at
            // index 0, 1 or 2. The `getOrNull` guard turns an unexpected null into a failure.
            return Result2.Success(result.data.data?.pageRoomIds?.getOrNull((0 until count).random()) ?: return Result2.Failure(ServerError()))
        }
        return Result2.Failure(ServerError())
    }

    /**
     * Sends the same popular list request as `getRandomHotRoomId` but always returns the first id.
     * Failure and empty results are handled the same way.
     */
    suspend fun getTop1HotRoomId(): Result2<Long> {
        val result =
            roomHttpService.getRoomList(RoomListType.Popular.value, 0, 3)
        if (result is Result2.Success) {
            val count = result.data.data?.pageRoomIds?.size
            if (count == null || count == 0) {
                return Result2.Failure(ServerError())
            }
            return Result2.Success(result.data.data?.pageRoomIds?.getOrNull(0) ?: return Result2.Failure(ServerError()))
        }
        return Result2.Failure(ServerError())
    }
}
