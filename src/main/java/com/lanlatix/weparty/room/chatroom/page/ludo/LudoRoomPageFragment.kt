/*
 * Hosts a Ludo game inside a chat room page. initViews reads the current game info and adds the
 * game fragment plus a top bar, then shows either the prepare page or the game page, depending on
 * whether a game is already running. After that, state changes from ludoFlowViewModel drive
 * showPage, which swaps an overlay fragment in and out of fl_page and toggles the chat message
 * panel, whose status is pushed in by roomGameViewModel. The game fragment reports back through
 * the ZalvoVoListener callbacks, which feed the bottom bar size to the chat panel and trigger a
 * refresh on failed recovery. onCreate must read the invite mic index before initViews consumes
 * it.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo

import app.zalvovo.bridge.toStartGameData as createResultListener
import com.lanlatix.weparty.module.profile.ProfileModule
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.zalvovo.bridge.CocosViewData
import app.cocos.game.ZalvoVoListener
import app.log.Logger3 as Logger
import app.room.binding.GameLayoutBinding2
import app.room.viewmodel.ChatRoomViewModel
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.ext.getIntOrDefault
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.NodeViewType
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameFrom
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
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
import com.lanlatix.weparty.room.chatroom.page.ludo.page.TopBarFragment
import com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel.LudoFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel.LudoRoomGameState
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.view.RoomGameCarComp
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels
import ludo.dialog.GamingState as LudoGamingState
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import viewmodel.ToastHelper

class LudoRoomPageFragment : BaseChatRoomPageFragment(R.layout.fragment_chat_room_ludo), ZalvoVoListener {

    /**
     * Bound with GameLayoutBinding2, so each view reference below goes through that binding.
     */
    private val binding by viewBinding(GameLayoutBinding2::bind)

    /**
     * Created lazily by inflateRoomChatMessage and then reused, so the panel fragment is added at
     * most once per instance.
     */
    private var chatMessageFragment: RoomGameChatMessageFragment? = null
    /**
     * The overlay page currently shown in fl_page, or null when the game itself is visible;
     * showPage compares its tag to skip reshowing the same page.
     */
    private var currFragment: BaseFragment? = null

    /**
     * Last bottom bar size reported by the game, kept so a chat fragment created later can still
     * receive it when the panel enters Shrinking.
     */
    private var chatBottomArea: CocosViewSize? = null

    /**
     * Resolved on first use through requireActivity, so it must not be touched before the fragment
     * is attached; every use is null-safe because the result may be null.
     */
    private val ludoViewModel by lazyUnsynchronized {
        LudoModule.observeStatus(requireActivity())
    }

    /**
     * The router-created game fragment, which is the target of reload on settings changes and of
     * forwarded intents.
     */
    private var ludoFragment: BaseRoomGameFragment<*, *>? = null
    /**
     * -1 means no invite; any other value is a mic index from the arguments that triggers matching
     * on the prepare path.
     */
    private var inviteGameMicIndex = -1

    private fun enterGame(info: RoomGameInfo) {
        // The owner uid serves as the room id here; a null or 0 value aborts without any message.
        val roomId = RoomModule.getOwnerUid() ?: return
        if (roomId == 0L) return
        roomGameViewModel.audienceJoin().observe(viewLifecycleOwner) {
            if (it is Result2.Failure) {
                ToastHelper.showFailure(it)
            } else if (it is Result2.Success) {
                // A null listener, from missing data or a failed conversion, is treated as an
                // entry failure: toast, then refresh the room.
                val resultListener = it.data?.createResultListener(roomId)
                if (resultListener == null) {
                    ToastHelper.showToastRes(R.string.room_enter_fail_for_get_game_info_fail)
                    eventViewModel.refresh()
                    return@observe
                }

                // fromValue returning null skips the setter, so an unknown code leaves the earlier
                // type, mode or magic setting in place.
                LudoGameType.fromValue(info.gameType)?.let { type ->
                    ludoViewModel?.setGameType(type)
                }

                LudoGameMode.fromValue(info.gameMode)?.let { mode ->
                    ludoViewModel?.setGameMode(mode)
                }

                LudoMagicMode.fromValue(info.gameMagicMode)?.let { magicMode ->
                    ludoViewModel?.setMagicMode(magicMode)
                }

                // Set after type, mode and magic mode, so they are already applied when the
                // listener arrives.
                ludoViewModel?.setResultListener(resultListener)
            }
        }
    }

    private fun inflateGame(from: LudoGameFrom, info: RoomGameInfo) {
        // The cast yields null when the router knows no such path, which is logged and ends
        // inflation.
        val fragment = Router.instance.createInstanceByPath("/ludo/page") as BaseRoomGameFragment<*, *>?
        if (fragment == null) {
            Logger.error("tag_game_ludo", "inflate Ludo Fragment fail.")
            return
        }

        // The game fragment receives its origin and settings as plain ints under these keys.
        fragment.arguments = Bundle().apply {
            putInt("extra_game_from", from.from)
            putInt("extra_game_type", info.gameType)
            putInt("extra_game_mode", info.gameMode)
            putInt("extra_game_magic", info.gameMagicMode)
        }
        // This fragment implements ZalvoVoListener, so the game's callbacks below arrive here.
        fragment.callback = this
        ludoFragment = fragment

        // The game goes into fl_game under the LUDO tag and the top bar into fl_game_top, in the
        // same transaction.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fl_game, fragment, ChatRoomPage.LUDO.tag)
            .add(R.id.fl_game_top, TopBarFragment())
            .commit()
    }

    private fun inflateRoomChatMessage(status: RoomChatMessagePanelStatus) {
        if (chatMessageFragment != null) return
        val fragment = RoomGameChatMessageFragment.newInstance(status)
        chatMessageFragment = fragment
        // commitNow makes the fragment exist synchronously, so the chatBottomArea and
        // updatePanelStatus calls that follow in updateChatMessagePanel reach it at once.
        childFragmentManager.beginTransaction().add(R.id.fl_room_chat_message, fragment).commitNow()
    }

    private fun showGaming() {
        val curr = currFragment
        if (curr != null) {
            // Removing the overlay page reveals the game underneath it.
            childFragmentManager.beginTransaction().remove(curr).commit()
        }
        currFragment = null
        binding.gameTopContainer.setVisible()

        // A visible panel is hidden, otherwise it is set to Shrinking; either way
        // updateChatMessagePanel reacts through the status LiveData.
        if (roomGameViewModel.isPanelVisible) {
            roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Hide)
        } else {
            roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Shrinking)
        }
    }

    private fun showPage(page: LudoRoomPage) {
        val curr = currFragment
        // Showing the page that is already current does nothing, which keeps repeated state events
        // cheap.
        if (curr?.tag == page.tag) {
            return
        }
        val fragment = page.init()
        // When init gives no fragment, the page is treated as the game view itself.
        if (fragment == null) {
            showGaming()
            return
        }

        // While an overlay page is shown, both the top bar and the chat panel are hidden.
        binding.gameTopContainer.setGone()
        roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Hide)

        currFragment = fragment
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fl_page, fragment, page.tag)
            .commit()
    }

    private fun updateChatMessagePanel(status: RoomChatMessagePanelStatus) {
        when (status) {
            // Hide only hides the container; the chat fragment stays attached for later reuse.
            RoomChatMessagePanelStatus.Hide -> binding.roomChatMessageContainer.setGone()
            RoomChatMessagePanelStatus.Shrinking -> {
                binding.roomChatMessageContainer.setVisible()
                inflateRoomChatMessage(status)
                // Only Shrinking passes the stored bottom area to the panel; Expanding leaves it
                // unchanged.
                chatMessageFragment?.chatBottomArea = chatBottomArea
                chatMessageFragment?.updatePanelStatus(status)
            }

            RoomChatMessagePanelStatus.Expanding -> {
                binding.roomChatMessageContainer.setVisible()
                inflateRoomChatMessage(status)
                chatMessageFragment?.updatePanelStatus(status)
            }

            else -> {}
        }
    }

    /**
     * This page exposes no operate items or seat views, so both lookups return null.
     */
    override fun getOperateItemById(id: Int): View? = null

    override fun getSeatViewByUid(uid: Long): View? = null

    override fun handleNewIntent(intent: Intent?) {
        // Intents that arrive after the view is gone are dropped; otherwise they go to both the
        // overlay page and the game.
        if (!isViewBindingValid()) return
        currFragment?.onNewIntent(intent)
        ludoFragment?.onNewIntent(intent)
    }

    override fun initComponents() {
        super.initComponents()
        RoomGameCarComp(this).register()
    }

    override fun initViews() {
        super.initViews()

        // Keep the top bar below the status bar
        binding.gameTopContainer.let { v ->
            val lp = v.layoutParams as ConstraintLayout.LayoutParams
            // Falls back to a 0 margin when the fragment has no activity.
            lp.topMargin = activity?.let { DensityUtil.getStatusBarHeight(it) } ?: 0
            v.layoutParams = lp
        }
        // Without game info, the room is refreshed and the rest of the setup is skipped.
        val info = roomGameViewModel.fetchCurrentGameInfo() ?: let {
            eventViewModel.refresh()
            return
        }

        // An unrecognised game type stops setup here with a toast, so no game fragment is created.
        val type = LudoGameType.fromValue(info.gameType) ?: let {
            ToastHelper.showToastRes(R.string.room_enter_fail_for_not_support_game_type)
            eventViewModel.refresh()
            return
        }

        // A running game is rejoined as audience with origin ABNORMAL_BACK; otherwise the prepare
        // page opens with origin INITIATIVE.
        if (info.isGaming) {
            inflateGame(LudoGameFrom.ABNORMAL_BACK, info)
            showPage(LudoRoomPage.GAME)
            enterGame(info)
        } else {
            inflateGame(LudoGameFrom.INITIATIVE, info)
            showPage(LudoRoomPage.PREPARE)
            if (inviteGameMicIndex != -1) {
                // An invite joins matching for the invited mic with the current uid, and every
                // result emitted is handed to showFailure.
                roomSeatViewModel.joinRoomGameMatching(
                    type.type,
                    MicIndex.fromIndex(inviteGameMicIndex),
                    ProfileModule.getCurrentUid()
                ).observe(viewLifecycleOwner) {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        ludoFlowViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                // NONE refreshes the room; MATCH and READY share the prepare page; any other state
                // is ignored.
                LudoRoomGameState.NONE -> eventViewModel.refresh()
                LudoRoomGameState.MATCH, LudoRoomGameState.READY -> showPage(LudoRoomPage.PREPARE)
                LudoRoomGameState.GAMING -> showPage(LudoRoomPage.GAME)
                else -> {}
            }
        }

        ludoViewModel?.dialogEvents?.observePending(viewLifecycleOwner) {
            if (it is LudoGamingState) {
                // A gaming dialog event flips the flow state, which the observer above turns into
                // a page change: engine-origin events go to GAMING, all others to MATCH.
                if (it.fromEngine) ludoFlowViewModel.changeState(LudoRoomGameState.GAMING)
                else ludoFlowViewModel.changeState(LudoRoomGameState.MATCH)
            }
        }

        roomGameViewModel.chatPanelStatusLiveData.observePending(viewLifecycleOwner, ::updateChatMessagePanel)
        // The lambda ignores every value; the call only keeps an observer registered for the
        // view's lifetime.
        roomGameViewModel.gameLiveData.observePending(viewLifecycleOwner) {}
        // Any change of the game settings reloads the game page
        roomGameViewModel.gameTypeLiveData.observePending(viewLifecycleOwner) {
            // Each of these four settings reloads the game fragment when it changes.
            ludoFragment?.reload()
        }
        roomGameViewModel.gameModeLiveData.observePending(viewLifecycleOwner) {
            ludoFragment?.reload()
        }
        roomGameViewModel.gameMagicModeLiveData.observePending(viewLifecycleOwner) {
            ludoFragment?.reload()
        }
        roomGameViewModel.magicTypeLiveData.observePending(viewLifecycleOwner) {
            ludoFragment?.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before initViews, so the invite index is ready when setup reads it;
        // missing arguments give -1.
        inviteGameMicIndex = arguments?.getIntOrDefault("extra_invite_game_mic_index", -1) ?: -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The exit call to audienceExit is made only when the panel is not visible.
        if (!roomGameViewModel.isPanelVisible) {
            roomGameViewModel.audienceExit()
        }
    }

    override fun onGameInit() {}

    /**
     * The refresh happens only while the view binding is still valid.
     */
    override fun onGameRecoverFail() {
        if (!isViewBindingValid()) return
        eventViewModel.refresh()
    }

    override fun onNodeViewUpdated(viewType: NodeViewType, viewData: CocosViewData) {
        when (viewType) {
            NodeViewType.BOTTOM_BAR_AREA -> {
                // Only the bottom bar area is handled; it is stored for later chat fragments and
                // pushed to any current one.
                chatBottomArea = viewData.size
                chatMessageFragment?.chatBottomArea = viewData.size
            }
            else -> {}
        }
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
        if (!isViewBindingValid()) return

        val info = roomGameViewModel.fetchCurrentGameInfo()
        // Closing goes ahead immediately unless a game is running and the panel is visible.
        if (info == null || !info.isGaming || !roomGameViewModel.isPanelVisible) {
            close(true)
            return
        }

        // Leaving a running game needs a confirmation
        val content = CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.room_game_exit_game_tip))
        CommonDialog.Builder().title(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_tips))
            .content(content)
            .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_yes))
            .negativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no))
            .onPositive {
                // Confirming exits the game before closing; declining reports false so the room
                // stays open.
                ludoViewModel?.exitGame()
                close(true)
            }
            .onNegative {
                close(false)
            }
            .show(childFragmentManager)
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        // Minimizing is always allowed, with no confirmation.
        minimize(true)
    }

    /**
     * Activity-scoped, so these view models are shared with the other fragments of the same
     * activity.
     */
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private val ludoFlowViewModel by activityViewModels<LudoFlowViewModel> { RoomViewModelFactory() }

    /**
     * Taken from the parent ChatRoomFragment; its refresh is the fallback on every failure path in
     * this page.
     */
    internal val eventViewModel by parentFragmentViewModels<ChatRoomViewModel>(ChatRoomFragment::class.java)

    companion object {
        // Stores the mic index the user was invited to, which onCreate later reads back.
        fun newInstance(index: Int) = LudoRoomPageFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_invite_game_mic_index", index)
            }
        }
    }
}
