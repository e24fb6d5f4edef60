/*
 * Gives the app one fixed entry point to room state and room actions that live in a separately
 * loaded module. Each member of the RoomModule object reads impl, which BaseDynamicModule
 * supplies, and calls the same member on it, so the result comes back to the caller unchanged.
 * Outside a room, the anonymous service from emptyService() answers: state reads give false, null
 * or empty values, actions return AABModuleNotInitError inside Result2, and several view getters
 * throw. A block of extra names at the end maps further call names onto the same members; only the
 * two constant playing-state flags there skip impl.
 */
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
import app.room.list.RoomListProvider
import app.room.notify.GlobalRoomConfigReqNew
import app.room.notify.GlobalRoomConfigRes
import app.room.notify.NotifyMessage
import app.room.notify.UserMicStatus
import app.share.state.ShareStateProvider
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaTokenProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.media.createNoopMedia
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.zalvovo.data.Game
import room.info.RoomRepository

/**
 * Every IRoomService call on this object is forwarded unchanged to impl, so callers never
 * hold the implementation directly. The object keeps no room state of its own. When no
 * implementation is loaded, the no-op service from emptyService() supplies the answers. The
 * callers reach several calls under more than one name; those names forward to the service's
 * calls below.
 */
object RoomModule : BaseDynamicModule<IRoomService>(IRoomService::class), IRoomService {

    /**
     * Read through a getter, so every access returns the same constant; the interface class itself
     * goes to the base constructor.
     */
    override val featureName: String get() = "room"

    // Fallback used while the dynamic room module is not loaded: outside any room, calls that
    // need a room fail with AABModuleNotInitError, and the view models are not there.
    override fun emptyService(): IRoomService = object : IRoomService {
        // The fallback has nothing behind it, so its own impl is null rather than pointing back at
        // itself.
        override val impl: IRoomService? get() = null
        // Media callers still get a usable provider object here instead of a failure, unlike most
        // other calls in this fallback.
        override fun getTokenProvider(): MediaTokenProvider = createNoopMedia()
        override fun init() {}
        override fun reset() {}
        override val ownerUid: Long? get() = null
        override val roomInfo: WPRoomInfo? get() = null
        override val creatorUid: Long? get() = null
        override val isInRoom: Boolean get() = false
        override val isRoomOwner: Boolean get() = false
        override val isRoomAdmin: Boolean get() = false
        override val isRecording: Boolean get() = false
        // memberType is non-null, so outside a room callers that branch on it see RoomType.CHAT.
        override val memberType: RoomType get() = RoomType.CHAT
        override val roomCode: String get() = ""
        // observeOnlineCount forwards here too, so it also fails with AABModuleNotInitError until
        // a module is loaded.
        override fun observeRoomState(): Result2<Long> = Result2.Failure(AABModuleNotInitError())
        override val memberUids: Set<Long> get() = emptySet()
        // Returns false for every set, even an empty one: isAllInRoom(emptySet()) is false here.
        override fun isAllInRoom(uidSet: Set<Long>): Boolean = false
        override val isSelfOnMic: Boolean get() = false
        override val isMuted: Boolean get() = false
        override val isAudioEnabled: Boolean get() = false
        override val micModes: Pair<RoomMicMode, RoomMicMode>? get() = null
        // Failures are returned, not thrown, so every suspend caller must check Result2 before
        // using a value.
        override suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long): Result2<ApiResponse<Any>> =
            Result2.Failure(AABModuleNotInitError())
        override fun switchMicMute(): Result2<Any> = Result2.Failure(AABModuleNotInitError())
        override suspend fun isSuperMicOpen(): Result2<Boolean> = Result2.Failure(AABModuleNotInitError())
        override fun getSeatName(index: Int): String? = null
        override fun isMicOpen(index: Int): Boolean = false
        override fun isSeatMuted(index: Int): Boolean = false
        override fun hasRoomTag(tag: String?): Boolean = false
        override val gameInfo: RoomGameInfo? get() = null
        override val isInGame: Boolean get() = false
        override val micSeats: List<UserMicStatus> get() = emptyList()
        override suspend fun startGame(game: Game): Result2<Any> = Result2.Failure(AABModuleNotInitError())
        override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> = Result2.Failure(AABModuleNotInitError())
        // Leaving is a no-op with no result, since this fallback never joins a channel.
        override suspend fun leaveChannel(reason: LeaveChannelReason) {}
        override suspend fun fetchRtcToken(channelName: String, type: RtcType): Result2<String> = Result2.Failure(AABModuleNotInitError())
        override val isConnected: Boolean get() = false
        override suspend fun requestMedia(configReq: GlobalRoomConfigReqNew): Result2<ApiResponse<GlobalRoomConfigRes>> =
            Result2.Failure(AABModuleNotInitError())
        override suspend fun getLastRoomInfo(): Result2<Any> = Result2.Failure(AABModuleNotInitError())
        override suspend fun getRandomHotRoomId(): Result2<Long> = Result2.Failure(AABModuleNotInitError())
        // Nothing here stores a listener, so one added while this fallback answers is dropped and
        // receives no events.
        override fun addRoomStateListener(l: RoomStateListener) {}
        override fun removeRoomStateListener(l: RoomStateListener) {}
        override fun <T : NotifyMessage> addEventListener(l: TypedMessage<T>) {}
        override fun <T : NotifyMessage> removeEventListener(l: TypedMessage<T>) {}
        override fun refreshRoomState() {}
        override fun clearRoomState() {}
        override fun dismissAll() {}
        // These return types are non-null and the fallback has no view to give, so error() throws
        // IllegalStateException. The nullable getters below return null instead.
        override fun createGameFloatView(data: ItemData): BaseFloatView = error("room module not loaded")
        override fun createMiniFloatView(data: ItemData): BaseFloatView = error("room module not loaded")
        override fun createWeddingFloatView(data: ItemData): BaseFloatView? = null
        // The view-model getters with non-null return types throw here; callers must not reach
        // them unless a module is loaded.
        override fun getMediaHandler(owner: ViewModelStoreOwner): ChatMessageSender = error("room module not loaded")
        override fun getRoomPanel(owner: ViewModelStoreOwner): ChatPanelController = error("room module not loaded")
        override fun getRoomBanner(owner: ViewModelStoreOwner): RoomMemberLoader? = null
        override fun getRoomGameView(owner: ViewModelStoreOwner): ChatStateProvider? = null
        override fun getRoomOverlay(owner: ViewModelStoreOwner): GameDataSource? = null
        override fun getRoomBubble(owner: ViewModelStoreOwner): RoomListProvider = error("room module not loaded")
        override fun getRoomPopupView(owner: ViewModelStoreOwner): ShareStateProvider? = null
        override fun getRoomWidget(owner: ViewModelStoreOwner): RoomRepository = error("room module not loaded")
    }

    /**
     * Each forward reads impl at call time, so if impl changes, the next call follows it without
     * callers refetching anything.
     */
    override fun getTokenProvider() = impl.getTokenProvider()
    override fun init() = impl.init()
    override fun reset() = impl.reset()
    override val ownerUid: Long? get() = impl.ownerUid
    override val roomInfo: WPRoomInfo? get() = impl.roomInfo
    override val creatorUid: Long? get() = impl.creatorUid
    override val isInRoom: Boolean get() = impl.isInRoom
    override val isRoomOwner: Boolean get() = impl.isRoomOwner
    override val isRoomAdmin: Boolean get() = impl.isRoomAdmin
    override val isRecording: Boolean get() = impl.isRecording
    override val memberType: RoomType get() = impl.memberType
    override val roomCode: String get() = impl.roomCode
    override fun observeRoomState() = impl.observeRoomState()
    override val memberUids: Set<Long> get() = impl.memberUids
    override fun isAllInRoom(uidSet: Set<Long>) = impl.isAllInRoom(uidSet)
    override val isSelfOnMic: Boolean get() = impl.isSelfOnMic
    override val isMuted: Boolean get() = impl.isMuted
    override val isAudioEnabled: Boolean get() = impl.isAudioEnabled
    override val micModes: Pair<RoomMicMode, RoomMicMode>? get() = impl.micModes
    /**
     * The suspend forwards suspend inside the callee; no dispatcher or context switch happens on
     * this object.
     */
    override suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long) = impl.operateMic(operate, index, uid)
    override fun switchMicMute() = impl.switchMicMute()
    override suspend fun isSuperMicOpen() = impl.isSuperMicOpen()
    override fun getSeatName(index: Int) = impl.getSeatName(index)
    override fun isMicOpen(index: Int) = impl.isMicOpen(index)
    override fun isSeatMuted(index: Int) = impl.isSeatMuted(index)
    override fun hasRoomTag(tag: String?) = impl.hasRoomTag(tag)
    override val gameInfo: RoomGameInfo? get() = impl.gameInfo
    override val isInGame: Boolean get() = impl.isInGame
    override val micSeats: List<UserMicStatus> get() = impl.micSeats
    override suspend fun startGame(game: Game) = impl.startGame(game)
    override suspend fun joinChannel(reason: JoinChannelReason) = impl.joinChannel(reason)
    override suspend fun leaveChannel(reason: LeaveChannelReason) = impl.leaveChannel(reason)
    override suspend fun fetchRtcToken(channelName: String, type: RtcType) = impl.fetchRtcToken(channelName, type)
    override val isConnected: Boolean get() = impl.isConnected
    override suspend fun requestMedia(configReq: GlobalRoomConfigReqNew) = impl.requestMedia(configReq)
    override suspend fun getLastRoomInfo() = impl.getLastRoomInfo()
    override suspend fun getRandomHotRoomId() = impl.getRandomHotRoomId()
    override fun addRoomStateListener(l: RoomStateListener) = impl.addRoomStateListener(l)
    override fun removeRoomStateListener(l: RoomStateListener) = impl.removeRoomStateListener(l)
    /**
     * The type parameter T passes straight through, so the listener keeps its message type.
     */
    override fun <T : NotifyMessage> addEventListener(l: TypedMessage<T>) = impl.addEventListener(l)
    override fun <T : NotifyMessage> removeEventListener(l: TypedMessage<T>) = impl.removeEventListener(l)
    override fun refreshRoomState() = impl.refreshRoomState()
    override fun clearRoomState() = impl.clearRoomState()
    override fun dismissAll() = impl.dismissAll()
    override fun createGameFloatView(data: ItemData) = impl.createGameFloatView(data)
    override fun createMiniFloatView(data: ItemData) = impl.createMiniFloatView(data)
    override fun createWeddingFloatView(data: ItemData) = impl.createWeddingFloatView(data)
    override fun getMediaHandler(owner: ViewModelStoreOwner) = impl.getMediaHandler(owner)
    override fun getRoomPanel(owner: ViewModelStoreOwner) = impl.getRoomPanel(owner)
    override fun getRoomBanner(owner: ViewModelStoreOwner) = impl.getRoomBanner(owner)
    override fun getRoomGameView(owner: ViewModelStoreOwner) = impl.getRoomGameView(owner)
    override fun getRoomOverlay(owner: ViewModelStoreOwner) = impl.getRoomOverlay(owner)
    override fun getRoomBubble(owner: ViewModelStoreOwner) = impl.getRoomBubble(owner)
    override fun getRoomPopupView(owner: ViewModelStoreOwner) = impl.getRoomPopupView(owner)
    override fun getRoomWidget(owner: ViewModelStoreOwner) = impl.getRoomWidget(owner)

    // The other names callers use. A property's own getter name is taken by the JVM, so a function
    // of the same name gets another JVM name.
    @JvmName("ownerUidOf") fun getOwnerUid(): Long? = ownerUid
    /**
     * Both room-id names return ownerUid, so a room id and the owner uid are the same value here;
     * null in the fallback.
     */
    fun getRoomId(): Long? = ownerUid
    fun getCurrentRoomId(): Long? = ownerUid
    @JvmName("roomInfoOf") fun getRoomInfo(): WPRoomInfo? = roomInfo
    @JvmName("creatorUidOf") fun getCreatorUid(): Long? = creatorUid
    /**
     * Same value as the isSelfOnMic property; the JvmName only keeps the two JVM method names
     * apart.
     */
    @JvmName("selfOnMic") fun isSelfOnMic(): Boolean = isSelfOnMic
    /** The current user is on a seat. */
    val isLocked: Boolean get() = isSelfOnMic
    /**
     * Function form of isLocked, reading the same seat state.
     */
    @JvmName("lockedOf") fun isLocked(): Boolean = isSelfOnMic
    @JvmName("audioEnabledOf") fun isAudioEnabled(): Boolean = isAudioEnabled
    @JvmName("connectedOf") fun isConnected(): Boolean = isConnected
    @JvmName("recordingOf") fun isRecording(): Boolean = isRecording
    /** The current user is one of the room's admins. */
    fun isRoomActive(): Boolean = isRoomAdmin
    /** Whether the video player drops a repeated PLAYING report while it plays (YoutubePlayControlsView): no room setting asks it to. */
    fun shouldSkipOwnerPlayingState(): Boolean = false
    /**
     * A constant that reads no room state and never touches impl, so it stays false whether or not
     * a module is loaded.
     */
    fun shouldSkipPlayingState(): Boolean = false
    /**
     * Reads isInRoom, not isConnected, so it follows room membership rather than the connection
     * flag.
     */
    fun isChannelJoined(): Boolean = isInRoom
    /**
     * No JvmName is needed here, because the property is memberType and its getter name differs.
     */
    fun getRoomType(): RoomType = memberType
    @JvmName("roomCodeOf") fun getRoomCode(): String = roomCode
    @JvmName("micModesOf") fun getMicModes(): Pair<RoomMicMode, RoomMicMode>? = micModes
    @JvmName("gameInfoOf") fun getGameInfo(): RoomGameInfo? = gameInfo
    @JvmName("micSeatsOf") fun getMicSeats(): List<UserMicStatus> = micSeats
    @JvmName("memberUidsOf") fun getMemberUids(): Set<Long> = memberUids
    /**
     * Returns exactly the Result2 from observeRoomState, including its failure outside a room.
     */
    fun observeOnlineCount(): Result2<Long> = observeRoomState()
    /**
     * Both names reach the same method, so a listener added through addRoomListener can be removed
     * through removeRoomStateListener, and the other way round.
     */
    fun addRoomListener(l: RoomStateListener) = addRoomStateListener(l)
    fun removeRoomListener(l: RoomStateListener) = removeRoomStateListener(l)
    suspend fun fetchOwnerUid(): Result2<Long> = getRandomHotRoomId()
    suspend fun queryMemberList(request: GlobalRoomConfigReqNew) = requestMedia(request)
    suspend fun getRtcToken(channelName: String, type: RtcType) = fetchRtcToken(channelName, type)
    suspend fun leaveGame(game: Game) = startGame(game)
    suspend fun fetchUserRank() = getLastRoomInfo()
    /**
     * Forwards to getMediaHandler, so in the fallback it throws instead of returning null.
     */
    fun getChatViewModel(owner: ViewModelStoreOwner) = getMediaHandler(owner)
    /**
     * Forwards to getRoomWidget, which in the fallback throws.
     */
    fun getRoomAttrViewModel(owner: ViewModelStoreOwner) = getRoomWidget(owner)

    /**
     * Logout only clears room state through impl; with the fallback loaded it does nothing.
     */
    fun onLogout() = clearRoomState()
}
