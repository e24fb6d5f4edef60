/*
 * Hosts the chat room screen by swapping one child page fragment (chat, lucky game, or a specific
 * game) into a single container. Events from the chat room, game and seat view models all funnel
 * into showPage. showPage maps a game type or mic mode to a ChatRoomPage, asks that page to build
 * its fragment through a callback, and replaces the container child with it. currFragment holds
 * the page on screen, and touch, intent, close and view lookups are forwarded to it. Invite mic
 * indices read from the arguments in onCreate go to the next page that loads successfully, then
 * reset to -1.
 */
package com.lanlatix.weparty.room.chatroom

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.frame.ext.getIntOrDefault
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.floatview.view.FloatViewListener
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.BaseRoomFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.game.room.GameRoomViewModel
import app.room.viewmodel.ChatRoomViewModel

class ChatRoomFragment : BaseRoomFragment(RoomType.CHAT, R.layout.fragment_chat_room), FloatViewListener {

    companion object {
        /**
         * Both indices travel in the arguments Bundle so they are restored with the fragment; -1
         * is the default when a key is absent.
         */
        fun newInstance(inviteOnMicIndex: Int, inviteGameMicIndex: Int): ChatRoomFragment {
            return ChatRoomFragment().apply {
                val args = Bundle()
                args.putInt("extra_invite_on_mic_index", inviteOnMicIndex)
                args.putInt("extra_invite_game_mic_index", inviteGameMicIndex)
                arguments = args
            }
        }
    }

    private var currFragment: BaseChatRoomPageFragment? = null

    private val roomGameViewModel: RoomGameViewModel by activityViewModels { RoomViewModelFactory() }
    private val luckyGameViewModel: GameRoomViewModel by activityViewModels { RoomViewModelFactory() }
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    private val eventViewModel: ChatRoomViewModel by viewModels()

    /**
     * These are consumed by the next successful page load: CHAT takes inviteOnMicIndex, every
     * other page takes inviteGameMicIndex, and both are then reset to -1.
     */
    private var inviteOnMicIndex: Int = -1
    private var inviteGameMicIndex: Int = -1

    override fun observeViewModel() {
        super.observeViewModel()
        eventViewModel.refreshEvent.observePending(viewLifecycleOwner) {
            showPage(ChatRoomPage.CHAT)
        }
        eventViewModel.gameStartEvent.observePending(viewLifecycleOwner) {
            showPage(it.type)
        }
        // The game mic index is set before showPage so the page built there receives it; reversing
        // the order would pass the previous value.
        eventViewModel.inviteOnMicEvent.observePending(viewLifecycleOwner) {
            inviteGameMicIndex = it.second.index
            showPage(it.first.type)
        }
        eventViewModel.closeEvent.observePending(viewLifecycleOwner) {
            showPage(ChatRoomPage.LUCKY_GAME)
        }

        roomGameViewModel.gameOpenEvent.observePending(viewLifecycleOwner) {
            showPage(it.game)
        }
        roomGameViewModel.gameDismissEvent.observePending(viewLifecycleOwner) {
            showPage(ChatRoomPage.CHAT)
        }

        // Only the mode in the pair's first element picks the page; modes not listed leave the
        // current page as it is.
        seatViewModel.micModeLayoutLiveData.observePending(viewLifecycleOwner) { roomMicMode ->
            when (roomMicMode.first) {
                RoomMicMode.ROOM_MIC_NORMAL,
                RoomMicMode.ROOM_MIC_VIDEO_ROOM,
                RoomMicMode.ROOM_MIC_CLUB_ROOM,
                RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM,
                RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {
                    showPage(ChatRoomPage.CHAT)
                }

                RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> {
                    showPage(ChatRoomPage.LUCKY_GAME)
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis fallback covers a fragment created without arguments.
        inviteOnMicIndex = arguments?.getIntOrDefault("extra_invite_on_mic_index", -1) ?: -1
        inviteGameMicIndex = arguments?.getIntOrDefault("extra_invite_game_mic_index", -1) ?: -1
    }

    override fun initViews() {
        super.initViews()
        // Reopens a running game's page when the view is created; a null game falls through to the
        // mic-mode choice in showPage.
        val game = roomGameViewModel.fetchCurrentGameInfo()
        showPage(game?.game)
    }

    override fun handleNewIntent(intent: Intent?) {
        // Intents arriving after the view binding is gone are dropped rather than forwarded.
        if (!isViewBindingValid) return
        currFragment?.handleNewIntent(intent)
    }

    override fun onTouchDispatchEvent(event: MotionEvent?) {
        currFragment?.onTouchDispatchEvent(event)
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(true)
    }

    /**
     * A shown page decides whether closing goes ahead; with no page, the close is approved at
     * once.
     */
    override fun onRoomClose(close: (Boolean) -> Unit) {
        // 有当前页面则交由页面处理关闭
        val game = currFragment
        if (game != null) {
            game.onRoomClose(close)
        } else {
            close(true)
        }
    }

    private fun showPage(gameType: Int?) {
        // Example: the UNO type opens the UNO page, while a null or unknown type opens LUCKY_GAME
        // when the seat controller is in lucky game mode, and CHAT otherwise.
        when (Game.fromType(gameType)) {
            Game.LUDO -> showPage(ChatRoomPage.LUDO)
            Game.RALSATRA -> showPage(ChatRoomPage.RALSATRA)
            Game.UNO -> showPage(ChatRoomPage.UNO)
            else -> {
                // 根据房间的模式返回对应的界面
                if (getRoomService().seatController.micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
                    showPage(ChatRoomPage.LUCKY_GAME)
                } else {
                    showPage(ChatRoomPage.CHAT)
                }
            }
        }
    }

    private fun showPage(page: ChatRoomPage) {
        // 已显示
        if (currFragment?.tag == page.tag) return
        val context = activity ?: return
        // This is recorded before the page finishes loading, so it holds the requested page even
        // if loading fails.
        eventViewModel.chatRoomPage = page
        val micIndex = when (page) {
            ChatRoomPage.CHAT -> inviteOnMicIndex
            else -> inviteGameMicIndex
        }
        page.init(context, micIndex) {
            // The callback may arrive after this fragment is no longer active, and in that case
            // its result is discarded.
            if (!isFragmentActive) return@init
            if (it == null) {
                // 拉起失败，并且当前没有活跃的界面，则拉起聊天界面
                if (currFragment == null) {
                    showPage(ChatRoomPage.CHAT)
                }
            } else {
                currFragment = it
                // The page tag set on replace is what the duplicate check in showPage compares
                // against. commitAllowingStateLoss lets the swap happen even after state has been
                // saved.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(0, getExitAnim(page))
                    .replace(R.id.fl_chat_room, it, page.tag)
                    .commitAllowingStateLoss()
                // reset
                inviteOnMicIndex = -1
                inviteGameMicIndex = -1
            }
        }
    }

    /**
     * Only a switch back to CHAT gives the outgoing page an exit animation; 0 means no animation.
     */
    private fun getExitAnim(page: ChatRoomPage): Int {
        return if (page.tag == ChatRoomPage.CHAT.tag) {
            R.anim.room_game_exit_to_icon
        } else {
            0
        }
    }

    /**
     * This lookup and getSeatViewByUid return null while no page is shown.
     */
    fun getOperateItemById(itemId: Int): View? {
        return currFragment?.getOperateItemById(itemId)
    }

    fun getSeatViewByUid(uid: Long): View? {
        return currFragment?.getSeatViewByUid(uid)
    }
}
