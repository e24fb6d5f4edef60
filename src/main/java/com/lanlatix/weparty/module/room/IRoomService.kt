package com.lanlatix.weparty.module.room

import androidx.lifecycle.ViewModelStoreOwner
import app.chat.panel.ChatMessageSender
import app.chat.panel.ChatPanelController
import app.chat.panel.ChatStateProvider
import app.chat.panel.RoomMemberLoader
import app.common.data.Result2
import app.common.net.ApiResponse
import app.member.callback.RoomStateListener
import app.option.ItemData
import app.room.list.RoomListProvider
import app.room.notify.GlobalRoomConfigReqNew
import app.room.notify.GlobalRoomConfigRes
import app.room.notify.NotifyMessage
import app.room.notify.UserMicStatus
import app.share.state.ShareStateProvider
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.frame.media.MediaServiceProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.zalvovo.data.Game
import app.game.center.GameDataSource
import room.info.RoomRepository

/**
 * 房间Service接口: the joined room (its id, info, channel, seats, mic and game) for the other
 * modules, and the room's view models for their screens.
 */
interface IRoomService : ChainedService<IRoomService>, MediaServiceProvider {
    fun init()

    /** Leaves the room and forgets its state (logout). */
    fun reset()

    /** The joined room's id (rooms are keyed by their owner's uid), null outside a room. */
    val ownerUid: Long?

    val roomInfo: WPRoomInfo?

    val creatorUid: Long?

    val isInRoom: Boolean

    val isRoomOwner: Boolean

    val isRoomAdmin: Boolean

    /** The current user is in the room invisibly. */
    val isRecording: Boolean

    /** The room's type, by its mic mode. */
    val memberType: RoomType

    val roomCode: String

    /** The joined room's id, or a failure outside a room. */
    fun observeRoomState(): Result2<Long>

    /** The users on the room's seats. */
    val memberUids: Set<Long>

    /** Every uid is on a seat; false for an empty set. */
    fun isAllInRoom(uidSet: Set<Long>): Boolean

    val isSelfOnMic: Boolean

    val isMuted: Boolean

    val isAudioEnabled: Boolean

    /** The room's mic mode and seat layout, null outside a room. */
    val micModes: Pair<RoomMicMode, RoomMicMode>?

    suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long): Result2<ApiResponse<Any>>

    fun switchMicMute(): Result2<Any>

    suspend fun isSuperMicOpen(): Result2<Boolean>

    fun getSeatName(index: Int): String?

    fun isMicOpen(index: Int): Boolean

    fun isSeatMuted(index: Int): Boolean

    fun hasRoomTag(tag: String?): Boolean

    val gameInfo: RoomGameInfo?

    val isInGame: Boolean

    /** Each seat's player and mic status in the room's game. */
    val micSeats: List<UserMicStatus>

    /** The current user leaves the room's game. */
    suspend fun startGame(game: Game): Result2<Any>

    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any>

    suspend fun leaveChannel(reason: LeaveChannelReason)

    suspend fun fetchRtcToken(channelName: String, type: RtcType): Result2<String>

    val isConnected: Boolean

    suspend fun requestMedia(configReq: GlobalRoomConfigReqNew): Result2<ApiResponse<GlobalRoomConfigRes>>

    /** Joins the current room again as a visible user. */
    suspend fun getLastRoomInfo(): Result2<Any>

    /** A room id among the popular rooms, picked at random. */
    suspend fun getRandomHotRoomId(): Result2<Long>

    fun addRoomStateListener(l: RoomStateListener)

    fun removeRoomStateListener(l: RoomStateListener)

    fun <T : NotifyMessage> addEventListener(l: TypedMessage<T>)

    fun <T : NotifyMessage> removeEventListener(l: TypedMessage<T>)

    /** Keeps the app in the foreground while in a room. */
    fun refreshRoomState()

    fun clearRoomState()

    fun dismissAll()

    fun createGameFloatView(data: ItemData): BaseFloatView

    fun createMiniFloatView(data: ItemData): BaseFloatView

    fun createWeddingFloatView(data: ItemData): BaseFloatView?

    fun getMediaHandler(owner: ViewModelStoreOwner): ChatMessageSender

    fun getRoomPanel(owner: ViewModelStoreOwner): ChatPanelController

    fun getRoomBanner(owner: ViewModelStoreOwner): RoomMemberLoader?

    fun getRoomGameView(owner: ViewModelStoreOwner): ChatStateProvider?

    fun getRoomOverlay(owner: ViewModelStoreOwner): GameDataSource?

    fun getRoomBubble(owner: ViewModelStoreOwner): RoomListProvider

    fun getRoomPopupView(owner: ViewModelStoreOwner): ShareStateProvider?

    fun getRoomWidget(owner: ViewModelStoreOwner): RoomRepository
}
