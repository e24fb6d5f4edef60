package app.room.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.chatroom.ChatRoomPage

class ChatRoomViewModel : BaseViewModel() {

    /**
     * Carries Unit, so only the fact that it fired matters.
     */
    val refreshEvent = MutablePendingLiveData<Unit>()

    val gameStartEvent = MutablePendingLiveData<Game>()

    /**
     * Bundles the game and mic index so one event carries both.
     */
    val inviteOnMicEvent = MutablePendingLiveData<Pair<Game, MicIndex>>()

    val closeEvent = MutablePendingLiveData<Unit>()

    /**
     * Not observable; starts on CHAT and changing it notifies no one.
     */
    var chatRoomPage = ChatRoomPage.CHAT

    /** 发送刷新事件 */
    fun refresh() {
        refreshEvent.emit(
            Unit
        )
    }

    /**
     * 邀请上麦游戏
     */
    fun inviteOnMic(game: Game, inviteOnMicIndex: MicIndex) {
        inviteOnMicEvent.emit(
            Pair(game, inviteOnMicIndex)
        )
    }

    /**
     * The lucky game's web view was closed: back to the chat page, whose lucky game entrance then
     * shows again (the same event as refresh).
     */
    fun closeLuckyGame() {
        refresh()
    }

    fun close2() {
        closeEvent.emit(Unit)
    }

    fun startGame(game: Game) {
        gameStartEvent.emit(game)
    }
}
