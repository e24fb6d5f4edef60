package com.lanlatix.weparty.module.room

import androidx.lifecycle.ViewModelStoreOwner
import app.common.net.ApiResponse
import app.member.callback.RoomStateListener
import app.chat.panel.ChatMessageSender
import app.chat.panel.ChatPanelController
import app.chat.panel.ChatStateProvider
import app.chat.panel.RoomMemberLoader
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaTokenProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.media.DefaultMediaFactory
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.game.center.GameDataSource
import app.room.notify.GlobalRoomConfigReqNew
import app.room.notify.GlobalRoomConfigRes
import app.room.notify.NotifyMessage
import notify.RoomMicSeat
import app.option.ItemData
import app.common.data.Result2
import room.info.RoomRepository
import app.room.list.RoomListProvider
import app.share.state.ShareStateProvider

/**
 * Every IRoomService call on this object is forwarded unchanged to impl, so callers never
 * hold the implementation directly. The object keeps no room state of its own. When no
 * implementation is loaded, the no-op service from emptyService() supplies the answers.
 */
object RoomModule : BaseDynamicModule<IRoomService>(IRoomService::class), IRoomService {

    override val featureName: String get() = "room"

    // Fallback used while the dynamic room module is not loaded
    override fun emptyService(): IRoomService = object : IRoomService {
        // The no-op service has no implementation behind it, so code that checks impl for
        // null can tell it apart from a real service.
        override val impl: IRoomService? get() {
            return null
        }

        // A no-op media provider is returned instead of null, so the non-null return type holds
        // even without the room module.
        override fun getTokenProvider(): MediaTokenProvider {
            return DefaultMediaFactory.createNoopMedia()
        }

        override fun getRoomInfo(): WPRoomInfo? {
            return null
        }

        override fun getRoomCode(): String? {
            return null
        }

        override fun getOwnerUid(): Long? {
            return null
        }

        // Lifecycle and state calls here have no effect. Calling them before the module exists
        // changes nothing and throws nothing.
        override fun reset() {

        }

        override fun init() {

        }


        // Every call in the fallback that returns Result2 fails with AABModuleNotInitError.
        // Callers get a typed failure rather than an exception or an invented value. This includes
        // the non-suspend observeOnlineCount and observeRoomState.
        override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
            return Result2.Failure(AABModuleNotInitError())
        }

        // leaveChannel returns Unit, so there is no failure to report. Leaving when nothing was
        // joined simply does nothing.
        override suspend fun leaveChannel(reason: LeaveChannelReason) {

        }

        override fun getRoomType(): RoomType? {
           return null
        }

        override fun getSeatName(index: Int): String? {
            return null
        }

        override fun isChannelJoined(): Boolean = false

        override fun isAudioEnabled(): Boolean = false

        override fun getMicSeats(): List<RoomMicSeat> = emptyList()

        override fun isSelfOnMic(): Boolean = false

        override fun isRecording(): Boolean {
           return false
        }

        override fun isMuted(): Boolean {
            return false
        }

        override fun isLocked(): Boolean {
            return false
        }

        // The fallback reports connected, so a caller that gates on isConnected() will not show a
        // disconnected state while the module is absent.
        override fun isConnected(): Boolean {
            return true
        }

        override fun isRoomActive(): Boolean {
            return false
        }

        override fun isInGame(): Boolean {
            return false
        }

        // The fallback answers true for any index, including out-of-range ones, because it has no
        // seat data to check against.
        override fun isMicOpen(index: Int): Boolean {
            return true
        }

        // Seats also read as muted for every index. A caller that combines this with isMicOpen
        // sees an open but muted seat.
        override fun isSeatMuted(index: Int): Boolean {
            return true
        }

        override suspend fun hasRoomPermission(): Result2<Boolean> {
            return Result2.Failure(AABModuleNotInitError())
        }

        // Any tag counts as present in the fallback, including a null tag.
        override fun hasRoomTag(tag: String?): Boolean {
            return true
        }

        override suspend fun fetchRtcToken(channelId: String, type: RtcType): Result2<String> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun observeOnlineCount(): Result2<Long> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun getMicModes(): Pair<RoomMicMode, RoomMicMode>? {
            return null
        }

        override suspend fun fetchOwnerUid(): Result2<Long> {
            return Result2.Failure(AABModuleNotInitError())
        }

        // The fallback returns false even for an empty set. A plain all-match over an empty set
        // would instead give true.
        override fun isAllInRoom(uidSet: Set<Long>): Boolean {
            return false
        }

        // An empty set is returned rather than null, so membership checks on it answer false
        // without a null check.
        override fun getMemberUids(): Set<Long> {
            return emptySet()
        }

        override suspend fun queryMemberList(request: GlobalRoomConfigReqNew): Result2<ApiResponse<GlobalRoomConfigRes>> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun operateMic(
            operate: MicOperate,
            index: MicIndex,
            uid: Long
        ): Result2<ApiResponse<Any>> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun fetchUserRank(): Result2<Any> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun startGame(game: Game): Result2<Any> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun getGameInfo(): RoomGameInfo? {
           return null
        }

        override fun observeRoomState(): Result2<Any> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun addRoomListener(l: RoomStateListener) {

        }

        override fun removeRoomListener(l: RoomStateListener) {

        }

        override fun <T : NotifyMessage> addEventListener(l: TypedMessage<T>) {

        }

        override fun <T : NotifyMessage> removeEventListener(l: TypedMessage<T>) {

        }

        override fun refreshRoomState() {

        }

        override fun clearRoomState() {

        }

        // Helpers keyed by a lifecycle owner all return null in the fallback, so callers must
        // handle null for every owner.
        override fun getMediaHandler(owner: ViewModelStoreOwner): ChatMessageSender? {
            return null
        }


        override fun getRoomOverlay(owner: ViewModelStoreOwner): GameDataSource? {
            return null
        }

        override fun getRoomGameView(owner: ViewModelStoreOwner): ChatStateProvider? {
            return null
        }

        override fun getRoomBanner(owner: ViewModelStoreOwner): RoomMemberLoader? {
            return null
        }

        override fun getRoomPanel(owner: ViewModelStoreOwner): ChatPanelController? {
            return null
        }

        override fun getRoomBubble(owner: ViewModelStoreOwner): RoomListProvider? {
            return null
        }


        override fun dismissAll() {

        }

        override fun getRoomWidget(owner: ViewModelStoreOwner): RoomRepository? {
            return null
        }

        override fun getRoomPopupView(owner: ViewModelStoreOwner): ShareStateProvider? {
            return null
        }

        override fun getCreatorUid(): Long? {
            return null
        }

        // Float views are never created in the fallback, so nothing appears on screen until the
        // module is present.
        override fun createFloatView(data: ItemData): BaseFloatView? {
            return null
        }

        override fun createGameFloatView(data: ItemData): BaseFloatView? {
            return null
        }

        override fun createMiniFloatView(data: ItemData): BaseFloatView? {
            return null
        }
    }

    /**
     * The forwarding methods below pass their arguments straight through. Each result comes from
     * whichever service impl gives at the moment of the call.
     */
    override fun reset() {
        impl.reset()
    }

    override fun getOwnerUid(): Long? {
        return impl.getOwnerUid()
    }

    override fun getTokenProvider(): MediaTokenProvider {
        return impl.getTokenProvider()
    }

    override suspend fun fetchRtcToken(channelId: String, type: RtcType): Result2<String> {
        return impl.fetchRtcToken(channelId, type)
    }

    override fun observeOnlineCount(): Result2<Long> {
        return impl.observeOnlineCount()
    }

    override fun getRoomType(): RoomType? {
        return impl.getRoomType()
    }

    override fun getRoomInfo(): WPRoomInfo? {
        return impl.getRoomInfo()
    }

    override fun getRoomCode(): String? {
        return impl.getRoomCode()
    }

    override fun isChannelJoined(): Boolean {
        return impl.isChannelJoined()
    }

    override suspend fun startGame(game: Game): Result2<Any> {
        return impl.startGame(game)
    }

    override fun getMemberUids(): Set<Long> {
        return impl.getMemberUids()
    }

    override suspend fun queryMemberList(request: GlobalRoomConfigReqNew): Result2<ApiResponse<GlobalRoomConfigRes>> {
        return impl.queryMemberList(request)
    }

    /**
     * init() is forwarded like any other call. Before the module exists it reaches the no-op init
     * and does nothing.
     */
    override fun init() {
        impl.init()
    }

    override fun isConnected(): Boolean {
        return impl.isConnected()
    }

    /**
     * Listeners go to the current implementation only. A listener added while only the no-op
     * service is present is not kept by that service.
     */
    override fun <T : NotifyMessage> addEventListener(l: TypedMessage<T>) {
        impl.addEventListener(l)
    }

    override fun <T : NotifyMessage> removeEventListener(l: TypedMessage<T>) {
        impl.removeEventListener(l)
    }

    override fun isMicOpen(index: Int): Boolean {
        return impl.isMicOpen(index)
    }

    override fun hasRoomTag(tag: String?): Boolean {
        return impl.hasRoomTag(tag)
    }

    override fun isSeatMuted(index: Int): Boolean {
        return impl.isSeatMuted(index)
    }

    override fun getMediaHandler(owner: ViewModelStoreOwner): ChatMessageSender? {
        return impl.getMediaHandler(owner)
    }

    override suspend fun fetchUserRank(): Result2<Any> {
        return impl.fetchUserRank()
    }

    override fun getCreatorUid(): Long? {
        return impl.getCreatorUid()
    }

    override fun observeRoomState(): Result2<Any> {
        return impl.observeRoomState()
    }

    override fun refreshRoomState() {
        impl.refreshRoomState()
    }

    override fun getGameInfo(): RoomGameInfo? {
        return impl.getGameInfo()
    }

    override fun getRoomGameView(owner: ViewModelStoreOwner): ChatStateProvider? {
        return impl.getRoomGameView(owner)
    }

    override fun getRoomBanner(owner: ViewModelStoreOwner): RoomMemberLoader? {
        return impl.getRoomBanner(owner)
    }

    override fun getRoomPanel(owner: ViewModelStoreOwner): ChatPanelController? {
        return impl.getRoomPanel(owner)
    }

    override fun isAudioEnabled(): Boolean {
        return impl.isAudioEnabled()
    }

    override fun isSelfOnMic(): Boolean {
        return impl.isSelfOnMic()
    }

    override fun createFloatView(data: ItemData): BaseFloatView? {
        return impl.createFloatView(data)
    }

    /**
     * The no-op service drops room listeners as well, so they are not carried over when a real
     * implementation appears.
     */
    override fun addRoomListener(l: RoomStateListener) {
        impl.addRoomListener(l)
    }

    override fun isRecording(): Boolean {
        return impl.isRecording()
    }

    override fun clearRoomState() {
        impl.clearRoomState()
    }

    override fun removeRoomListener(l: RoomStateListener) {
        impl.removeRoomListener(l)
    }

    override fun dismissAll() {
        impl.dismissAll()
    }

    override fun isMuted(): Boolean {
        return impl.isMuted()
    }

    override suspend fun hasRoomPermission(): Result2<Boolean> {
        return impl.hasRoomPermission()
    }

    override fun isAllInRoom(uidSet: Set<Long>): Boolean {
        return impl.isAllInRoom(uidSet)
    }

    override fun getMicModes(): Pair<RoomMicMode, RoomMicMode>? {
        return impl.getMicModes()
    }

    override fun createGameFloatView(data: ItemData): BaseFloatView? {
        return impl.createGameFloatView(data)
    }

    override fun getSeatName(index: Int): String? {
        return impl.getSeatName(index)
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        impl.leaveChannel(reason)
    }

    override fun isLocked(): Boolean {
        return impl.isLocked()
    }

    override fun isRoomActive(): Boolean {
        return impl.isRoomActive()
    }

    override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
        return impl.joinChannel(reason)
    }

    override fun getMicSeats(): List<RoomMicSeat> {
        return impl.getMicSeats()
    }

    override fun getRoomOverlay(owner: ViewModelStoreOwner): GameDataSource? {
        return impl.getRoomOverlay(owner)
    }

    override suspend fun fetchOwnerUid(): Result2<Long> {
        return impl.fetchOwnerUid()
    }

    override fun getRoomBubble(owner: ViewModelStoreOwner): RoomListProvider? {
        return impl.getRoomBubble(owner)
    }

    override fun createMiniFloatView(data: ItemData): BaseFloatView? {
        return impl.createMiniFloatView(data)
    }

    /**
     * The operation, seat index and uid are passed in the same order the implementation declares
     * them.
     */
    override suspend fun operateMic(
        operate: MicOperate,
        index: MicIndex,
        uid: Long
    ): Result2<ApiResponse<Any>> {
        return impl.operateMic(operate, index, uid)
    }

    override fun getRoomWidget(owner: ViewModelStoreOwner): RoomRepository? {
        return impl.getRoomWidget(owner)
    }

    override fun isInGame(): Boolean {
        return impl.isInGame()
    }

    override fun getRoomPopupView(owner: ViewModelStoreOwner): ShareStateProvider? {
        return impl.getRoomPopupView(owner)
    }

    /** The signed-out user's state goes (LoginManager's logout). */
    fun onLogout() = clearRoomState()
}
