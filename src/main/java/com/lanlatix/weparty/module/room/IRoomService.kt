package com.lanlatix.weparty.module.room

import androidx.lifecycle.ViewModelStoreOwner
import app.chat.panel.ChatMessageSender
import app.chat.panel.ChatPanelController
import app.chat.panel.ChatStateProvider
import app.chat.panel.RoomMemberLoader
import app.common.data.Result2
import app.common.net.ApiResponse
import app.game.center.GameDataSource
import app.member.callback.RoomStateListener
import app.option.ItemData
import room.info.RoomRepository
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
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.WPRoomInfo

/**
 * 房间Service接口
 *
 */
interface IRoomService : ChainedService<IRoomService>, MediaServiceProvider {
    fun init()

    /**
     * 离开房间
     *
     */
    suspend fun leaveRoom(): Result2<Any>

    /**
     * 是否处于房间
     */
    fun isInRoom(): Boolean

    fun isRoomActive(): Boolean

    /**
     * Takes a set, so a repeated uid is checked once.
     */
    fun isAllInRoom(uids: Set<Long>): Boolean

    fun isConnected(): Boolean

    fun reset()

    /**
     * 请求rtc token
     */
    suspend fun fetchToken(channelName: String, rtcType: RtcType): Result2<String>

    /**
     * 观察房间在线人数
     */
    fun observeOnlineCount(): Result2<Long>

    /**
     * May return null, so callers check before use.
     */
    fun getRoomInfo(): WPRoomInfo?

    suspend fun queryMicPermission(): Result2<Boolean>


    /**
     * Pair every add with removeRoomListener on the same instance.
     */
    fun addRoomListener(listener: RoomStateListener)

    fun removeRoomListener(listener: RoomStateListener)

    suspend fun startGame(game: Game): Result2<Any>

    fun getRoomCode(): String?

    fun isMuted(): Boolean

    fun isRecording(): Boolean

    fun isLocked(): Boolean

    fun getRoomType(): RoomType?

    fun hasRoomTag(tag: String?): Boolean

    fun getCreatorUid(): Long?

    fun getOwnerUid(): Long?

    fun getMemberUids(): Set<Long>

    /**
     * Two layers to check: the Result2 and the ApiResponse inside it.
     */
    suspend fun fetchGlobalRoomConfig(req: GlobalRoomConfigReqNew): Result2<ApiResponse<GlobalRoomConfigRes>>

    fun isSelfOnMic(): Boolean

    /**
     * The pair itself may be null, so check before destructuring.
     */
    fun getMicModes(): Pair<RoomMicMode, RoomMicMode>?

    fun getSeatName(index: Int): String?

    fun isSeatMuted(index: Int): Boolean

    /**
     * Listeners are typed by the NotifyMessage subtype T; remove with the same instance that was
     * added.
     */
    fun <T: NotifyMessage> addEventListener(listener: TypedMessage<T>)

    fun <T: NotifyMessage> removeEventListener(listener: TypedMessage<T>)

    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any>

    /**
     * Unlike joinChannel, this returns no result to check.
     */
    suspend fun leaveChannel(reason: LeaveChannelReason)

    fun isChannelJoined(): Boolean

    fun isMicOpen(index: Int): Boolean

    fun observeRoomState(): Result2<Any>

    fun clearRoomState()

    suspend fun syncRoomData(): Result2<Long>

    fun refreshRoomState()

    /**
     * Each float view factory may return null.
     */
    fun createMiniFloatView(item: ItemData): BaseFloatView?

    fun createGameFloatView(item: ItemData): BaseFloatView?

    fun createRoomFloatView(item: ItemData): BaseFloatView?

    fun getRoomOverlay(owner: ViewModelStoreOwner): GameDataSource?

    fun getRoomBubble(owner: ViewModelStoreOwner): RoomListProvider?

    fun getRoomBanner(owner: ViewModelStoreOwner): RoomMemberLoader?

    fun getRoomPanel(owner: ViewModelStoreOwner): ChatPanelController?

    fun getRoomWidget(owner: ViewModelStoreOwner): RoomRepository?

    fun getRoomPopupView(owner: ViewModelStoreOwner): ShareStateProvider?

    fun getRoomGameView(owner: ViewModelStoreOwner): ChatStateProvider?

    fun getGameInfo(): RoomGameInfo?

    fun getMediaHandler(owner: ViewModelStoreOwner): ChatMessageSender?

    fun getMicSeats(): List<UserMicStatus>

    fun dismissAll()

    /**
     * Result wraps an ApiResponse, so check both the Result2 and the response inside.
     */
    suspend fun operateMic(operate: MicOperate, targetIndex: MicIndex, targetUid: Long): Result2<ApiResponse<Any>>

    fun isAudioEnabled(): Boolean
}
