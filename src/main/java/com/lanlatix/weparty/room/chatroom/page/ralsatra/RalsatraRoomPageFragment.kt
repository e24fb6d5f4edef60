/*
 * Runs a ralsatra room game inside the chat room. When the view is set up, it reads the current
 * room game, routes in the game fragment and a top bar, and then shows either the prepare page or
 * the game page, depending on whether play is already running. After that, the flow view model's
 * state decides which page is shown, and engine states from the ralsatra view model push that flow
 * to GAMING or MATCH. Showing a page hides the chat panel, while falling back to the bare game
 * shows the top bar. Chat panel status changes lazily add a chat message fragment, and
 * audienceExit runs on view teardown when the panel is not visible.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra

import app.zalvovo.bridge.toStartGameData as findGameInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.getIntOrDefault as getIntSafe
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.NodeViewType
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.ralsatra.RalsatraModule
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameFrom
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraMagicMode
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
import com.lanlatix.weparty.room.chatroom.page.ralsatra.page.TopBarFragment
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel.RalsatraFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel.RalsatraRoomGameState
import com.lanlatix.weparty.room.databinding.FragmentChatRoomRalsatraBinding
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.view.RoomGameCarComp
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels
import app.zalvovo.bridge.CocosViewData
import ralsatra.dialog.GamingState as RalsatraGamingState
import ralsatra.viewmodel.RalsatraViewModel2
import app.room.viewmodel.ChatRoomViewModel
import app.cocos.game.ZalvoVoListener
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyNone
import app.log.Logger3
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setGone
import activity.setVisible

/**
 * Chat room page for ralsatra. It hosts the routed game fragment in fl_game, a prepare or game page
 * in fl_page, and a lazily added chat panel in fl_room_chat_message.
 */
class RalsatraRoomPageFragment : BaseChatRoomPageFragment(R.layout.fragment_chat_room_ralsatra),
    ZalvoVoListener {

    companion object {
        /**
         * The mic index goes into the arguments rather than a field, so it is kept when the
         * fragment is recreated; onCreate reads it back, and -1 stands for no invitation.
         */
        fun newInstance(inviteGameMicIndex: Int) = RalsatraRoomPageFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_INVITE_GAME_MIC_INDEX, inviteGameMicIndex)
            }
        }

        private const val EXTRA_INVITE_GAME_MIC_INDEX = "extra_invite_game_mic_index"
    }

    private val binding by viewBinding(FragmentChatRoomRalsatraBinding::bind)

    /**
     * Built from the host activity on first access. The type is nullable, so each use below is a
     * safe call that is skipped when creation yields null.
     */
    private val ralsatraViewModel: RalsatraViewModel2? by lazyNone {
        RalsatraModule.createView(
            requireActivity()
        )
    }

    /**
     * These are activity-scoped, so the instances are shared with any other fragment of the same
     * activity that asks for them through the same factory.
     */
    private val roomGameViewModel: RoomGameViewModel by activityViewModels { RoomViewModelFactory() }
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    private val ralsatraFlowViewModel: RalsatraFlowViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * The prepare or game page currently shown in fl_page. It is null after showGaming removes it,
     * which lets any later showPage call pass its tag check.
     */
    private var currFragment: BaseFragment? = null
    /**
     * The routed game fragment. It is reloaded when game parameters change and also receives new
     * intents.
     */
    private var ralsatraFragment: BaseRoomGameFragment<*, *>? = null

    private var chatMessageFragment: RoomGameChatMessageFragment? = null

    /**
     * The most recent bottom bar size reported through onNodeViewUpdated. It is cached so that a
     * chat message fragment created later can still be given it.
     */
    private var chatBottomArea: CocosViewSize? = null

    override fun initComponents() {
        super.initComponents()
        RoomGameCarComp(this).register()
    }

    override fun initViews() {
        super.initViews()
        // Pushes the top bar container below the status bar, using a zero margin if the fragment
        // has no activity at this point.
        binding.flGameTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = activity?.let { DensityUtil.getStatusBarHeight(it) } ?: 0
        }

        // With no current game, or a type RalsatraGameType cannot map, the room page is refreshed
        // instead of building the game.
        val game = roomGameViewModel.fetchCurrentGameInfo()
        if (game == null) {
            eventViewModel.refresh()
            return
        }
        val gameType = RalsatraGameType.of(game.gameType)
        if (gameType == null) {
            ToastHelper.showToastRes(R.string.room_enter_fail_for_not_support_game_type)
            eventViewModel.refresh()
            return
        }

        if (game.isGaming()) {
            // 游戏进行中，恢复进入游戏
            inflateGame(RalsatraGameFrom.ABNORMAL_BACK, game)
            showPage(RalsatraRoomPage.GAME)
            enterGame(game)
        } else {
            // A game that is not yet running starts from the prepare page, with INITIATIVE passed
            // as the origin to the routed fragment.
            inflateGame(RalsatraGameFrom.INITIATIVE, game)
            showPage(RalsatraRoomPage.PREPARE)
            // For example, with an invite index of 2, the user joins matching for this game type
            // at mic 2 under their own uid, and every emitted result is handed to
            // ToastHelper.showFailure.
            if (inviteGameMicIndex != -1) {
                roomSeatViewModel.joinRoomGameMatching(gameType.type, MicIndex.fromIndex(inviteGameMicIndex), ProfileModule.getCurrentUid())
                    .observe(viewLifecycleOwner) {
                        ToastHelper.showFailure(it)
                    }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // NONE hands control back to the room page through a refresh. MATCH and READY both map to
        // PREPARE, so going from one to the other causes no fragment swap, because showPage skips
        // a page whose tag is already current.
        ralsatraFlowViewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                RalsatraRoomGameState.NONE -> eventViewModel.refresh()
                RalsatraRoomGameState.MATCH,
                RalsatraRoomGameState.READY -> showPage(RalsatraRoomPage.PREPARE)

                RalsatraRoomGameState.GAMING -> showPage(RalsatraRoomPage.GAME)
            }
        }
        // Only RalsatraGamingState moves the flow. Engine-originated states mean play has started,
        // and any other source sends it back to matching.
        ralsatraViewModel?.stateLiveData?.observePending(viewLifecycleOwner) { state ->
            if (state is RalsatraGamingState) {
                if (state.fromEngine) {
                    ralsatraFlowViewModel.changeState(RalsatraRoomGameState.GAMING)
                } else {
                    ralsatraFlowViewModel.changeState(RalsatraRoomGameState.MATCH)
                }
            }
        }
        // Panel status is only applied to views here; the other methods change it through
        // setPanelStatus on the view model.
        roomGameViewModel.chatPanelStatusLiveData.observePending(viewLifecycleOwner) {
            updateChatMessagePanel(it)
        }
        roomGameViewModel.gameLiveData.observePending(viewLifecycleOwner) {}
        // 游戏参数变化时重新加载游戏
        roomGameViewModel.gameTypeLiveData.observePending(viewLifecycleOwner) {
            ralsatraFragment?.reload()
        }
        roomGameViewModel.gameModeLiveData.observePending(viewLifecycleOwner) {
            ralsatraFragment?.reload()
        }
        roomGameViewModel.gameMagicModeLiveData.observePending(viewLifecycleOwner) {
            ralsatraFragment?.reload()
        }
        roomGameViewModel.magicTypeLiveData.observePending(viewLifecycleOwner) {
            ralsatraFragment?.reload()
        }
    }

    private fun enterGame(game: RoomGameInfo) {
        val roomId = RoomModule.getRoomId()
        // A missing room id or one equal to zero ends entry silently, with no audience join.
        if (roomId == null || roomId == 0L) return
        // On success, the response is turned into start-game info for this room. If that fails, a
        // toast is shown and the room page is refreshed. Otherwise, the stored type, mode and
        // magic mode are each applied only if their enum maps, and the listener is set last.
        roomGameViewModel.audienceJoin().observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Failure -> ToastHelper.showFailure(it)
                is Result2.Success -> {
                    val gameInfo = it.data?.findGameInfo(roomId)
                    if (gameInfo == null) {
                        ToastHelper.showToastRes(R.string.room_enter_fail_for_get_game_info_fail)
                        eventViewModel.refresh()
                        return@observe
                    }
                    RalsatraGameType.of(game.gameType)?.let { type ->
                        ralsatraViewModel?.setGameType(type)
                    }
                    RalsatraGameMode.of(game.gameMode)?.let { mode ->
                        ralsatraViewModel?.setGameMode(mode)
                    }
                    RalsatraMagicMode.of(game.gameMagicMode)?.let { mode ->
                        ralsatraViewModel?.setMagicMode(mode)
                    }
                    ralsatraViewModel?.setResultListener(gameInfo)
                }
            }
        }
    }

    override fun handleNewIntent(newIntent: Intent?) {
        // Intents that arrive after the view binding is gone are dropped. Otherwise, both the
        // current page and the game fragment receive them.
        if (!isViewBindingValid()) return
        currFragment?.onNewIntent(newIntent)
        ralsatraFragment?.onNewIntent(newIntent)
    }

    override fun onRoomMinimize(doAction: (Boolean) -> Unit) {
        // Minimizing is always allowed, with no confirmation.
        doAction(true)
    }

    override fun onRoomClose(doAction: (doExit: Boolean) -> Unit) {
        val game = roomGameViewModel.fetchCurrentGameInfo()
        // A confirmation dialog is shown only while a game is running and the panel is visible.
        // Yes calls exitGame and then closes the room, and No keeps the room open through
        // doAction(false). In every other case, the room closes at once.
        if (game != null && game.isGaming() && roomGameViewModel.isPanelVisible) {
            CommonDialog.Builder()
                .title(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_tips))
                .content(CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.room_game_exit_game_tip)))
                .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_yes))
                .negativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no))
                .onPositive {
                    ralsatraViewModel?.exitGame()
                    doAction(true)
                }
                .onNegative {
                    doAction(false)
                }
                .show(childFragmentManager)
        } else {
            doAction(true)
        }
    }

    override fun getSeatViewByUid(targetUid: Long): View? {
        return null
    }

    override fun getOperateItemById(itemId: Int): View? {
        return null
    }

    private fun inflateGame(from: RalsatraGameFrom, game: RoomGameInfo) {
        // A null result from the router is logged and nothing is added, which leaves the previous
        // ralsatraFragment reference unchanged.
        val instance = Router.createInstanceByPath("/ralsatra/page") as BaseRoomGameFragment<*, *>?
        if (instance == null) {
            Logger3.error("tag_game_ralsatra", "inflate Ralsatra Fragment fail.")
            return
        }
        instance.arguments = Bundle().apply {
            // The routed fragment reads the origin, game type and mode from these argument keys.
            putInt("extra_game_from", from.from)
            putInt("extra_game_type", game.gameType)
            putInt("extra_game_mode", game.gameMode)
        }
        // Setting the callback lets the game fragment reach this fragment's listener methods, such
        // as onNodeViewUpdated and onGameRecoverFail.
        instance.callback = this
        ralsatraFragment = instance
        // A single transaction puts the game into fl_game under the RALSATRA tag and adds a new
        // top bar fragment to fl_game_top.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_game, instance, ChatRoomPage.RALSATRA.tag)
            .add(R.id.fl_game_top, TopBarFragment())
            .commit()
    }

    /**
     * Used when a page has no fragment to show. It clears the page area so the routed game is
     * uncovered, and it sets the panel through the view model instead of changing the container
     * directly.
     */
    private fun showGaming() {
        currFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        currFragment = null
        binding.flGameTop.setVisible()
        // A visible panel is set to Hide, and otherwise it is set to Shrinking.
        if (roomGameViewModel.isPanelVisible) {
            roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Hide)
        } else {
            roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Shrinking)
        }
    }

    private fun showPage(page: RalsatraRoomPage) {
        // A page whose tag matches the current fragment is ignored, so repeated states do not
        // rebuild it. A null currFragment never matches, unless page.tag is itself null.
        if (currFragment?.tag == page.tag) return
        // When a page produces no fragment, showPage falls back to showGaming instead of replacing
        // fl_page.
        val fragment = page.init() as BaseFragment?
        if (fragment == null) {
            showGaming()
            return
        }
        // While a prepare or game page covers the area, both the top bar and the chat panel are
        // hidden.
        binding.flGameTop.setGone()
        roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Hide)
        currFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_page, fragment, page.tag)
            .commit()
    }

    override fun onGameInit() {
    }

    override fun onGameRecoverFail() {
        // A recovery failure after the view is gone is ignored. Otherwise, the room page is
        // refreshed so it can rebuild.
        if (!isViewBindingValid()) return
        eventViewModel.refresh()
    }

    override fun onNodeViewUpdated(viewType: NodeViewType, viewData: CocosViewData) {
        // Only the bottom bar area is tracked. Its size is cached and also pushed to the chat
        // fragment if one exists.
        if (viewType == NodeViewType.BOTTOM_BAR_AREA) {
            chatBottomArea = viewData.size
            chatMessageFragment?.chatBottomArea = chatBottomArea
        }
    }

    private fun inflateRoomChatMessage(status: RoomChatMessagePanelStatus) {
        // The chat fragment is created only once, and the status it starts with is the first
        // non-Hide status received. commitNow attaches it synchronously, so the calls that follow
        // in updateChatMessagePanel find it already added.
        if (chatMessageFragment != null) return
        val fragment = RoomGameChatMessageFragment.newInstance(status)
        chatMessageFragment = fragment
        childFragmentManager.beginTransaction()
            .add(R.id.fl_room_chat_message, fragment)
            .commitNow()
    }

    private fun updateChatMessagePanel(status: RoomChatMessagePanelStatus) {
        when (status) {
            RoomChatMessagePanelStatus.Hide -> {
                // Hide only collapses the container. The chat fragment stays added and keeps its
                // state.
                binding.flRoomChatMessage.setGone()
            }
            RoomChatMessagePanelStatus.Shrinking -> {
                binding.flRoomChatMessage.setVisible()
                inflateRoomChatMessage(status)
                // Shrinking passes the cached bottom bar size again before updating the status,
                // but Expanding does not pass it.
                chatMessageFragment?.chatBottomArea = chatBottomArea
                chatMessageFragment?.updatePanelStatus(status)
            }
            RoomChatMessagePanelStatus.Expanding -> {
                binding.flRoomChatMessage.setVisible()
                inflateRoomChatMessage(status)
                chatMessageFragment?.updatePanelStatus(status)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // audienceExit runs on teardown only when isPanelVisible is false.
        if (!roomGameViewModel.isPanelVisible) {
            roomGameViewModel.audienceExit()
        }
    }

    // 取自父级 ChatRoomFragment，找不到时取自 Activity
    private val eventViewModel by parentFragmentViewModels<ChatRoomViewModel>(ChatRoomFragment::class.java)

    /**
     * Holds -1 until onCreate reads the argument, and stays -1 when no invite mic was given.
     */
    private var inviteGameMicIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both missing arguments and a missing key give -1, which skips the matching join in
        // initViews.
        inviteGameMicIndex = arguments?.getIntSafe(EXTRA_INVITE_GAME_MIC_INDEX, -1) ?: -1
    }
}
