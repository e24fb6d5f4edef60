/*
 * Hosts the Ralsatra room game in a web view that loads a downloaded local page, and lays native
 * pages, chat controls and dialogs over it. View-model LiveData drives the screen. A page change
 * swaps the child fragment in the container, a gaming state resets chat state and result dialogs,
 * and new mode data closes open panels and the result dialog. Launch extras are applied when the
 * game view is created and again on each new intent. They set the mode options, mode, player count
 * and bet value, and can jump to the start page. The web view is created in inflateCocosWebView,
 * so webView() relies on that call having happened first.
 */
package com.lanlatix.weparty.ralsatra

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.frame.ext.getIntOrDefault
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.weparty.ralsatra.data.RalsatraGamePage
import com.lanlatix.weparty.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.weparty.zalvovo.chat.component.ChatMessageComp
import com.lanlatix.weparty.zalvovo.chat.component.QuickChatComp
import com.lanlatix.weparty.zalvovo.data.ClickEmotionOpData
import com.lanlatix.weparty.zalvovo.data.ClickMessageOpData
import com.lanlatix.weparty.zalvovo.data.ZalvoVoMessage
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.gamehub.ralsatra.R
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameFrom
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraPlayerCount
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.room.roomgame.BaseRoomGameFragment
import app.common.data.lazyUnsynchronized
import databinding.FragmentCarromBinding
import app.game.download.GameDownloadPaths
import quicktext.QuickTextListener
import ralsatra.dialog.GamingState as RalsatraGamingState
import viewmodel.ToastHelper
import web.links.WebUrls

internal class RalsatraFragment : BaseRoomGameFragment<RalsatraViewModel, FragmentCarromBinding>(R.layout.fragment_ralsatra), QuickTextListener {

    private val binding by viewBindings(FragmentCarromBinding::bind)
    override val cocosViewModel: RalsatraViewModel by activityViewModels()
    /**
     * Fetched on first use, so it needs an attached activity then; the result may be null, and
     * every use goes through a safe call.
     */
    private val roomGameViewModel by lazyUnsynchronized { RoomModule.getRoomPanel(requireActivity()) }
    /**
     * Both chat components stay null until initComponents runs, so earlier calls through the
     * safe-call operator do nothing.
     */
    private var quickChatComp: QuickChatComp? = null
    private var chatMessageComp: ChatMessageComp? = null

    /**
     * The native page shown over the game; null means the game itself is visible. Its tag lets
     * showPage skip a repeat of the same page.
     */
    private var currFragment: BaseFragment? = null
    /**
     * Holds the id of the last result dialog, which is also its fragment tag. It is never cleared,
     * so a later dismiss finds no fragment and does nothing.
     */
    private var gameResultDialogId: Long? = null
    private lateinit var webView: ZalvoVoWebView

    override fun zalvoVo(): Game = Game.RALSATRA
    /**
     * For example, the game directory with a trailing separator followed by index.html gives a
     * file URL to that local entry page.
     */
    override fun gameUrl(): String = "file://" + GameDownloadPaths.gameDirWithSeparator(Game.RALSATRA) + "index.html"

    /**
     * Re-applies launch extras when the host gets a new intent; a null intent gives null extras,
     * which initByIntent ignores.
     */
    fun handleNewIntent(newIntent: Intent?) {
        initByIntent(newIntent?.extras)
    }

    override fun initComponents() {
        super.initComponents()
        quickChatComp = QuickChatComp(
            this,
            Game.RALSATRA,
            binding.ivEmotion,
            binding.fcvEmotionQuickText,
            binding.lContainer,
            cocosViewModel
        ).apply {
            register()
        }
        chatMessageComp = ChatMessageComp(
            this,
            binding.ivMessage,
            binding.dotViewMessage,
            cocosViewModel
        ).apply {
            register()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        cocosViewModel.pageLiveData.observe(viewLifecycleOwner) { page ->
            showPage(page)
        }
        cocosViewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is RalsatraGamingState -> {
                    // A state from the engine resets local chat state without notifying leave and
                    // shows the GAME page; any other gaming state also notifies leave and returns
                    // to GAME_START.
                    if (it.fromEngine) {
                        clearAndReset(false)
                        cocosViewModel.updatePage(RalsatraGamePage.GAME)
                    } else {
                        clearAndReset(true)
                        cocosViewModel.updatePage(RalsatraGamePage.GAME_START)
                    }
                }
                else -> {}
            }
        }
        // Any new mode data closes the result dialog and folds away whichever chat panel is open.
        cocosViewModel.modeDataLiveData.observePending(viewLifecycleOwner, Observer {
            dismissGameResultDialog()
            if (quickChatComp?.isPanelShowing() == true) {
                quickChatComp?.closeQuickChatPanel()
            }
            if (chatMessageComp?.isPanelExpanded() == true) {
                chatMessageComp?.collapsePanel()
            }
        })
        cocosViewModel.gameInfoLiveData.observe(viewLifecycleOwner, Observer {
            handleGameRecoverFail(it)
        })
        // Forwards mic panel items to the game; nothing is observed when no room panel was found.
        roomGameViewModel?.panelItems?.observe(viewLifecycleOwner) {
            cocosViewModel.onMicStatusChanged(it)
        }
    }

    private fun clearAndReset(notifyLeave: Boolean) {
        dismissGameResultDialog()
        quickChatComp?.clearCaches()
        chatMessageComp?.resetDot()
        // Only a gaming state not raised by the engine sends the leave notice.
        if (notifyLeave) cocosViewModel.notifyLeave()
    }

    private fun handleGameRecoverFail(messageData: ZalvoVoMessage) {
        ToastHelper.showToast(messageData.message)
        callback?.onGameRecoverFail()
    }

    private fun showPage(page: RalsatraGamePage) {
        // Asking again for the page already shown does nothing. If the previous fragment was not a
        // BaseFragment, currFragment is null, so the same page is replaced again.
        if (currFragment?.tag == page.tag) return
        val pageFragment = page.init()
        // A page that builds no fragment means the game itself should show, so the overlay is
        // removed.
        if (pageFragment == null) {
            showGaming()
            return
        }
        currFragment = pageFragment as? BaseFragment
        childFragmentManager.beginTransaction()
            .replace(R.id.fcv, pageFragment, page.tag)
            .commit()
    }

    private fun showGaming() {
        currFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        currFragment = null
    }

    override fun showDialog(data: RoomPlayersData) {
        super.showDialog(data)
        if (data is GameResultDialogData) {
            showGameResultDialog(data)
        }
    }

    private fun showGameResultDialog(data: GameResultDialogData) {
        // Only one result dialog is tracked at a time: the old one is closed before the new id is
        // stored. That id, as a string, is the tag dismissDialog looks up.
        dismissGameResultDialog()
        gameResultDialogId = data.id
        (Router.createInstanceByPath("/ralsatra/game_result") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_result_data", data)
            }
            show(childFragmentManager, data.id.toString())
        }
    }

    private fun dismissDialog(dialogId: Long) {
        val dialog = (childFragmentManager.findFragmentByTag(dialogId.toString()) as? DialogFragment)
        // Dismissing while allowing state loss keeps this from failing when it runs after the
        // fragment state was saved.
        dialog?.dismissAllowingStateLoss()
    }

    private fun dismissGameResultDialog() {
        gameResultDialogId?.let { dismissDialog(it) }
    }

    /**
     * Opens the member info sheet for the tapped player, tagged as coming from room gaming; if the
     * router builds no fragment, nothing is shown.
     */
    override fun onAvatarClick(uid: Long) {
        (Router.createInstanceByPath("/room/room_user_info_fragment") as BottomDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.RoomGaming)
            }
        }?.show(childFragmentManager)
    }

    override fun onMicClick(uid: Long) {
    }

    override fun onEmotionBtnClick(clickBtnData: ClickEmotionOpData) {
        quickChatComp?.onEmotionOpClick(clickBtnData)
    }

    override fun onMessageBtnClick(clickBtnData: ClickMessageOpData) {
        chatMessageComp?.onMessageClick(clickBtnData)
    }

    override fun onGameRuleBtnClick(buttonData: ShowGameRuleOpData) {
        // Only opens the rules page when the fragment is attached to an activity.
        activity?.let {
            val webUrl = WebUrls.ralsatraRuleUrl
            Router.createRequest(it, "/web/full_screen")
                .putExtra("extra_url", webUrl)
                .start()
        }
    }

    private fun initByIntent(extras: Bundle?) {
        // Without extras, the current view-model settings stay as they are.
        if (extras == null) return
        // Each extra falls back to the view model's current value. An int that valueOf cannot map
        // also keeps the current setting, since the null result is skipped.
        val defaultGameType = extras.getIntOrDefault(
            "extra_game_type",
            cocosViewModel.gameType.type
        )
        val gameType = RalsatraGameType.valueOf(defaultGameType) ?: cocosViewModel.gameType
        val defaultFrom = extras.getIntOrDefault(
            "extra_game_from",
            RalsatraGameFrom.INITIATIVE.from
        )
        // Mode options for the resolved type are loaded before the mode, player count and bet
        // value are applied. The type itself is not stored here.
        cocosViewModel.loadModeOptions(gameType)
        val gameFrom = RalsatraGameFrom.valueOf(defaultFrom)
        val defaultMode = extras.getIntOrDefault(
            "extra_game_mode",
            cocosViewModel.gameMode.mode
        )
        RalsatraGameMode.valueOf(defaultMode)?.let {
            cocosViewModel.setGameMode(it)
        }
        val defaultPlayerCount = extras.getIntOrDefault(
            "extra_game_player_count",
            cocosViewModel.playerCount.count
        )
        RalsatraPlayerCount.valueOf(defaultPlayerCount)?.let {
            cocosViewModel.setPlayerCount(it)
        }
        val defaultBetCoinsCount = extras.getIntOrDefault(
            "extra_game_bet_coins_count",
            cocosViewModel.roomCapacity
        )
        // The bet value defaults to roomCapacity and goes to the view model's mode as it stands
        // after setGameMode. For example, with no mode extra, the bet is set on the unchanged
        // current mode.
        cocosViewModel.setModeValue(cocosViewModel.gameMode, defaultBetCoinsCount)
        // Returning after an abnormal exit skips straight to the start page.
        if (gameFrom == RalsatraGameFrom.ABNORMAL_BACK) {
            cocosViewModel.updatePage(RalsatraGamePage.GAME_START)
        }
    }

    override fun safeView(): View = binding.vSafe

    override fun contentView(): FragmentCarromBinding {
        return binding
    }

    /**
     * Builds a new web view, adds it to the container, sizes it to fill both ways and keeps it in
     * the lateinit field read by webView().
     */
    override fun inflateCocosWebView(viewBinding: FragmentCarromBinding) {
        val context = viewBinding.root.context
        val orientation = ZalvoVoWebView(context)
        viewBinding.flWebContainer.addView(orientation)
        (orientation.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
            orientation.layoutParams = this
        }
        webView = orientation
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onZalvoVoViewCreated(viewBinding: FragmentCarromBinding) {
        // Launch arguments are applied once the game view exists, so the view model is set up
        // before the pages observed from it are shown.
        initByIntent(arguments)
        // A touch on the game area first closes an open chat panel and is consumed.
        viewBinding.lContainer.setOnTouchListener { _, event ->
            if (quickChatComp?.isPanelShowing() == true) {
                quickChatComp?.closeQuickChatPanel()
                true
            } else if (chatMessageComp?.isPanelExpanded() == true) {
                chatMessageComp?.collapsePanel()
                true
            }  else {
                false
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The current native page gets the key first. Without a page, or if the page does not
        // consume it, the base class handles it.
        val consumed = currFragment?.onKeyDown(keyCode, event)
        if (consumed == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each call sets the error handler again. On a load error it deletes the downloaded game
     * directory.
     */
    override fun webView(): ZalvoVoWebView = webView.apply {
        setOnErrorReceived(GameDownloadPaths.gameDirWithSeparator(Game.RALSATRA)) {
            GameDownloadPaths.gameDirWithSeparator(Game.RALSATRA).deleteIfExists()
        }
    }
}
