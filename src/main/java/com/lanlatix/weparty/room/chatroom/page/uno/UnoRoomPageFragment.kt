/*
 * Hosts the Uno game inside a chat room page and switches between a preparing overlay and the
 * running game. On view setup it reads the current game info, adds the routed game fragment and a
 * top bar, and picks the first page: a game already running rejoins as audience, otherwise the
 * prepare page shows and an optional invite mic index starts matching. After that, state from the
 * shared flow view model drives page swaps, and rocket results feed that state. Chat panel status
 * from the game view model shows, creates or hides a chat message overlay. Engine callbacks pass
 * the bottom bar size on to that overlay.
 */
package com.lanlatix.weparty.room.chatroom.page.uno

import app.zalvovo.bridge.toStartGameData as findResultListener
import com.lanlatix.weparty.module.profile.ProfileModule
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.zalvovo.bridge.CocosViewData
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.rocket.data.GamingState
import app.cocos.game.ZalvoVoListener
import app.log.Logger3 as Logger
import app.util.resource.ResourceUtil
import app.room.viewmodel.ChatRoomViewModel
import viewmodel.ToastHelper
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.getIntOrDefault as safeGetInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.NodeViewType
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.uno.UnoModule
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameFrom
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.roomgame.BaseRoomGameFragment
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.ChatRoomPage
import com.lanlatix.weparty.room.chatroom.comp.RoomGameChatMessageFragment
import com.lanlatix.weparty.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.uno.page.TopBarFragment
import com.lanlatix.weparty.room.chatroom.page.uno.viewmodel.UnoFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.uno.viewmodel.UnoRoomGameState
import com.lanlatix.weparty.room.databinding.FragmentChatRoomUnoBinding
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.view.RoomGameCarComp
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels

/**
 * uno game room page
 */
class UnoRoomPageFragment : BaseChatRoomPageFragment(R.layout.fragment_chat_room_uno), ZalvoVoListener {
    private val binding by viewBinding(FragmentChatRoomUnoBinding::bind)
    /**
     * Every use goes through safe calls, so each Uno engine step here is skipped when the module
     * supplies no view model.
     */
    private val unoViewModel by lazyUnsynchronized { UnoModule.provideViewModel(requireActivity()) }
    /**
     * These three view models are activity scoped, so state such as the panel status and the flow
     * game state is shared with other fragments of the same activity.
     */
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private val unoFlowViewModel by activityViewModels<UnoFlowViewModel> { RoomViewModelFactory() }
    /**
     * Scoped to the parent ChatRoomFragment; its refresh() is the fallback on every failure path
     * in this page.
     */
    private val eventViewModel by parentFragmentViewModels<ChatRoomViewModel>(ChatRoomFragment::class.java)

    /**
     * Set only by inflateGame; it stays null when the router yields no fragment, and then reload
     * and onNewIntent calls on it do nothing.
     */
    private var unoFragment: BaseRoomGameFragment<*, *>? = null
    /**
     * The overlay page currently added to fl_page, or null while the game itself is shown;
     * showPage compares its tag to skip re-adding the same page.
     */
    private var currFragment: BaseFragment? = null
    /**
     * Created once, on the first Shrinking or Expanding status, and kept afterwards; Hide only
     * hides its container.
     */
    private var chatMessageFragment: RoomGameChatMessageFragment? = null

    /**
     * Latest bottom bar size reported by the engine, cached so a chat fragment created later still
     * receives it.
     */
    private var chatBottomArea: CocosViewSize? = null

    // 邀请开启游戏的位置. -1默认不需要邀请
    private var inviteGameMicIndex: Int = -1

    override fun initComponents() {
        super.initComponents()
        // 注册组件
        RoomGameCarComp(this).register()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before initViews uses it; a missing bundle or key both give -1.
        inviteGameMicIndex = arguments?.safeGetInt("extra_invite_game_mic_index", -1) ?: -1
    }

    override fun initViews() {
        super.initViews()
        binding.flGameTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the game top bar below the status bar; the margin is 0 when no activity is
            // attached.
            topMargin = activity?.run { DensityUtil.getStatusBarHeight(this) } ?: 0
        }
        val gameInfo = roomGameViewModel.fetchCurrentGameInfo()
        // With no game info there is nothing to show, so the parent room is refreshed instead.
        if (gameInfo == null) {
            eventViewModel.refresh()
        } else {
            val gameType = UnoGameType.fromType(gameInfo.gameType)
            // A game type that UnoGameType does not recognise ends entry with a toast and a
            // refresh.
            if (gameType == null) {
                ToastHelper.showToastRes(R.string.room_enter_fail_for_not_support_game_type)
                eventViewModel.refresh()
            } else {
                // A running game adds the game fragment flagged ABNORMAL_BACK and goes straight to
                // the game page, then rejoins through enterGame.
                if (gameInfo.isGaming) {
                    // 如果是进入一个正在游戏的房间
                    inflateGame(UnoGameFrom.ABNORMAL_BACK, gameInfo)
                    showPage(UnoRoomPage.GAME)

                    // 重新进入游戏
                    enterGame(gameInfo)
                } else {
                    // 如果是发起/邀请游戏
                    inflateGame(UnoGameFrom.INITIATIVE, gameInfo)
                    showPage(UnoRoomPage.PREPARE)

                    // Matching starts only when a mic index was passed; for example,
                    // newInstance(2) joins at MicIndex.fromIndex(2) with the current uid. Every
                    // emitted result goes to ToastHelper.showFailure.
                    inviteGameMicIndex.takeIf { it != -1 }?.let { micIndex ->
                        roomSeatViewModel.joinRoomGameMatching(gameType.type, MicIndex.fromIndex(micIndex), ProfileModule.getCurrentUid())
                            .observe(viewLifecycleOwner) {
                                ToastHelper.showFailure(it)
                            }
                    }
                }
            }
        }
    }

    override fun handleNewIntent(intent: Intent?) {
        // Intents can arrive after the view is destroyed, when the binding and child fragments can
        // no longer be used.
        if (!isViewBindingValid()) {
            return
        }
        currFragment?.onNewIntent(intent)
        unoFragment?.onNewIntent(intent)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // NONE refreshes the parent room, MATCH and READY show the prepare page, GAMING shows the
        // game, and any other state is ignored.
        unoFlowViewModel.gameState.observe(viewLifecycleOwner) {
            when (it) {
                UnoRoomGameState.NONE -> {
                    eventViewModel.refresh()
                }
                UnoRoomGameState.MATCH, UnoRoomGameState.READY -> {
                    showPage(UnoRoomPage.PREPARE)
                }
                UnoRoomGameState.GAMING -> {
                    showPage(UnoRoomPage.GAME)
                }
                else -> {
                }
            }
        }

        // 根据Uno数据变化改变界面状态
        unoViewModel?.observeRocketResult()?.observePending(viewLifecycleOwner) {
            when (it) {
                is GamingState -> {
                    // Engine-originated gaming states move the flow to GAMING, others to MATCH;
                    // the gameState observer above then swaps the page.
                    if (it.fromEngine) {
                        unoFlowViewModel.changeState(UnoRoomGameState.GAMING)
                    } else {
                        unoFlowViewModel.changeState(UnoRoomGameState.MATCH)
                    }
                }
                else -> {}
            }
        }

        roomGameViewModel.chatPanelStatusLiveData.observePending(viewLifecycleOwner) {
            updateChatMessagePanel(it)
        }

        roomGameViewModel.gameLiveData.observePending(viewLifecycleOwner) { game ->
        }
        // A change to any of type, mode, magic mode or magic type reloads the same game fragment
        // instead of rebuilding it.
        roomGameViewModel.gameTypeLiveData.observePending(viewLifecycleOwner) {
            unoFragment?.reload()
        }
        roomGameViewModel.gameModeLiveData.observePending(viewLifecycleOwner) {
            unoFragment?.reload()
        }
        roomGameViewModel.gameMagicModeLiveData.observePending(viewLifecycleOwner) {
            unoFragment?.reload()
        }
        roomGameViewModel.magicTypeLiveData.observePending(viewLifecycleOwner) {
            unoFragment?.reload()
        }
    }

    // 重新进入游戏
    private fun enterGame(gameInfo: RoomGameInfo) {
        // Without a room id, or with id 0, nothing is joined and no toast is shown.
        val roomId = RoomModule.getRoomId()?.takeIf { it != 0L } ?: return
        roomGameViewModel.audienceJoin().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Failure -> {
                    ToastHelper.showFailure(result)
                }
                is Result.Success -> {
                    // A null from findResultListener(roomId), or a null payload, aborts entry with
                    // a toast and a parent refresh.
                    val resultRef = result.data?.findResultListener(roomId)
                    if (resultRef == null) {
                        ToastHelper.showToastRes(R.string.room_enter_fail_for_get_game_info_fail)
                        eventViewModel.refresh()
                        return@observe
                    }

                    // Type and mode go to the Uno view model before the result listener; values
                    // their enums do not recognise are skipped.
                    UnoGameType.fromType(gameInfo.gameType)?.let { unoViewModel?.setGameType(it) }
                    UnoGameMode.fromMode(gameInfo.gameMode)?.let { unoViewModel?.setGameMode(it) }
                    unoViewModel?.setResultListener(resultRef)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // audienceExit is called only when isPanelVisible is false.
        if (!roomGameViewModel.isPanelVisible) {
            roomGameViewModel.audienceExit()
        }
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
        val gameInfo = roomGameViewModel.fetchCurrentGameInfo()
        // Confirmation is asked only for a game in progress while isPanelVisible is true; yes
        // exits the game and then closes, no cancels the close.
        if (gameInfo != null && gameInfo.isGaming && roomGameViewModel.isPanelVisible) {
            CommonDialog.Builder()
                .setTitle(ResourceUtil.getString(AppR.string.common_tips))
                .setMessage(CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.room_game_exit_game_tip)))
                .setPositiveButton(ResourceUtil.getString(AppR.string.common_yes))
                .setNegativeButton(ResourceUtil.getString(AppR.string.common_no))
                .onPositiveClick {
                    unoViewModel?.exitGame()
                    close(true)
                }.onNegativeClick {
                    close(false)
                }.show(childFragmentManager)
        } else {
            close(true)
        }
    }

    /**
     * Minimizing is always allowed.
     */
    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(true)
    }

    private fun inflateGame(from: UnoGameFrom, gameInfo: RoomGameInfo) {
        // The game fragment comes from the router by path; a null result is logged and the page
        // continues with no game fragment.
        val gameFragment = Router.getFragment("/uno/page") as BaseRoomGameFragment<*, *>?
        if (gameFragment == null) {
            Logger.w("tag_game_uno", "inflate Ralsatra Fragment fail.")
            return
        }

        // Origin, type and mode travel as arguments so the game fragment can read them itself.
        gameFragment.arguments = Bundle().apply {
            putInt("extra_game_from", from.from)
            putInt("extra_game_type", gameInfo.gameType)
            putInt("extra_game_mode", gameInfo.gameMode)
        }
        // Registers this page as the engine callback, so calls such as onNodeViewUpdated and
        // onGameRecoverFail arrive here.
        gameFragment.callback = this

        // 保存Fragment
        unoFragment = gameFragment

        // 添加Uno游戏页面
        childFragmentManager.commit {
            add(R.id.fl_game, gameFragment, ChatRoomPage.RALSATRA.tag)
            add(R.id.fl_game_top, TopBarFragment())
        }
    }

    private fun showPage(page: UnoRoomPage) {
        val currPage = currFragment
        // Asking for the page already shown does nothing, so repeated flow states add no duplicate
        // fragments.
        if (currPage?.tag == page.tag) {
            return
        }

        val newPage = page.init()
        // A null from init means the page has no overlay fragment, which is treated as showing the
        // running game.
        if (newPage == null) {
            // 展示游戏状态
            showGaming()
            return
        }

        // 隐藏游戏Fragment内部TopBar
        binding.flGameTop.setGone()

        // 隐藏跳转游戏界面直接隐藏消息栏
        roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Hide)

        // 显示游戏匹配Fragment
        currFragment = newPage
        childFragmentManager.commit {
            add(R.id.fl_page, newPage, page.tag)
        }
    }

    private fun showGaming() {
        // The old page is hidden, not removed, and the reference is cleared, so the next showPage
        // adds a fresh instance.
        currFragment?.let {
            childFragmentManager.commit {
                hide(it)
            }
        }
        currFragment = null

        // 显示游戏Fragment内部TopBar
        binding.flGameTop.setVisible()

        // 更新消息栏状态
        if (roomGameViewModel.isPanelVisible) {
            roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Hide)
        } else {
            roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Shrinking)
        }
    }

    private fun updateChatMessagePanel(status: RoomChatMessagePanelStatus) {
        when (status) {
            RoomChatMessagePanelStatus.Shrinking -> {
                binding.flRoomChatMessage.setVisible()
                inflateRoomChatMessage(status)
                // Only Shrinking pushes the cached bottom bar size; Expanding only updates the
                // status.
                chatMessageFragment?.chatBottomArea = chatBottomArea
                chatMessageFragment?.updatePanelStatus(status)
            }
            RoomChatMessagePanelStatus.Expanding -> {
                binding.flRoomChatMessage.setVisible()
                inflateRoomChatMessage(status)
                chatMessageFragment?.updatePanelStatus(status)
            }
            RoomChatMessagePanelStatus.Hide -> {
                binding.flRoomChatMessage.setGone()
            }
        }
    }

    private fun inflateRoomChatMessage(status: RoomChatMessagePanelStatus) {
        // The status passed to newInstance is used only for the first creation; later changes
        // reach the fragment through updatePanelStatus.
        if (chatMessageFragment != null) {
            return
        }
        // 加载ChatMessage
        val fragment = RoomGameChatMessageFragment.newInstance(status)
        chatMessageFragment = fragment
        childFragmentManager.commit {
            add(R.id.fl_room_chat_message, fragment)
        }
    }

    /**
     * No seat or operate views exist on this page, so both lookups return null.
     */
    override fun getSeatViewByUid(uid: Long): View? = null

    override fun getOperateItemById(itemId: Int): View? = null

    override fun onGameRecoverFail() {
        // Skipped once the view is gone; otherwise a failed recovery refreshes the parent room.
        if (!isViewBindingValid()) {
            return
        }
        eventViewModel.refresh()
    }

    override fun onNodeViewUpdated(viewType: NodeViewType, viewData: CocosViewData) {
        when (viewType) {
            // Only the bottom bar area is handled: its size is cached and forwarded to the chat
            // fragment if one exists.
            NodeViewType.BOTTOM_BAR_AREA -> {
                chatBottomArea = viewData.size

                chatMessageFragment?.chatBottomArea = chatBottomArea
            }
            else -> {}
        }
    }

    /**
     * No setup is needed when the game initialises.
     */
    override fun onGameInit() {
    }

    companion object {
        /**
         * Pass -1 for no invite; onCreate reads this value back with the same key and default.
         */
        fun newInstance(inviteGameMicIndex: Int): UnoRoomPageFragment {
            val args = Bundle().apply {
                putInt("extra_invite_game_mic_index", inviteGameMicIndex)
            }
            return UnoRoomPageFragment().also {
                it.arguments = args
            }
        }
    }
}
