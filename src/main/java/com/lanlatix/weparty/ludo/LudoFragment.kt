/*
 * Hosts the Ludo game as a web view that loads a locally downloaded index.html, with child
 * fragments for pre-game pages laid over it and with quick-chat and message components. Intent
 * extras seed the activity-scoped view model with game type, mode, magic mode, player count and
 * bet. The view model's page LiveData then decides which child fragment fills the page container,
 * or removes it so the game itself shows. Dialog and game-init events dismiss the tracked result
 * dialog and close or reset the chat state. Key presses reach the current child page first.
 */
package com.lanlatix.weparty.ludo

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.zalvovo.bridge.RoomPlayersData
import app.common.data.LazyUtils
import app.game.download.GameDownloadPaths
import com.lanlatix.frame.ext.getIntOrDefault as safeGetInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.weparty.zalvovo.chat.component.ChatMessageComp
import com.lanlatix.weparty.zalvovo.chat.component.QuickChatComp
import com.lanlatix.weparty.zalvovo.data.ZalvoVoMessage
import com.lanlatix.weparty.zalvovo.data.ClickEmotionOpData
import com.lanlatix.weparty.zalvovo.data.ClickMessageOpData
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.gamehub.ludo.databinding.FragmentLudoBinding
import com.lanlatix.weparty.ludo.data.LudoGamePage
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameFrom
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoPlayerCount
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.room.roomgame.BaseRoomGameFragment
import ludo.dialog.GamingState as LudoGamingState
import quicktext.QuickTextListener
import viewmodel.ToastHelper

class LudoFragment : BaseRoomGameFragment<LudoViewModel, FragmentLudoBinding>(R.layout.fragment_ludo), QuickTextListener {
    /**
     * Obtained through activityViewModels, so every fragment of the same activity shares this
     * instance, and handleNewIntent updates that shared state.
     */
    override val cocosViewModel: LudoViewModel by activityViewModels()

    /**
     * Assigned only in inflateCocosWebView; webView() reads it, so calling that before inflation
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: ZalvoVoWebView
    private val binding: FragmentLudoBinding by viewBinding(FragmentLudoBinding::bind)

    /**
     * Resolved on first use without locking and may be null, which is why its observer uses safe
     * calls.
     */
    private val roomGameViewModel by LazyUtils.lazyUnsynchronized { RoomModule.getRoomPanel(requireActivity()) }

    /**
     * The child page currently placed in R.id.fcv; null when no BaseFragment page is shown over
     * the game.
     */
    private var currFragment: BaseFragment? = null

    /**
     * Id of the last result dialog shown; its string form is also the dialog's fragment tag, which
     * is how dismissDialog finds it.
     */
    private var gameResultDialogId: Long? = null

    /**
     * The download directory already ends with a separator, so index.html is appended directly.
     */
    override fun gameUrl(): String {
        return "file://${GameDownloadPaths.gameDirWithSeparator(Game.LUDO)}index.html"
    }

    private var quickChatComp: QuickChatComp? = null
    private var chatMessageComp: ChatMessageComp? = null

    override fun zalvoVo(): Game {
        return Game.LUDO
    }

    /**
     * Re-applies extras from a later intent; when the intent or its extras are null, nothing
     * changes.
     */
    fun handleNewIntent(intent: Intent?) {
        initByIntent(intent?.extras)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onZalvoVoViewCreated(viewBinding: FragmentLudoBinding) {
        initByIntent(arguments)

        // Returning true consumes the touch, so a tap that closes a panel never reaches the game
        // below it.
        viewBinding.lContainer.setOnTouchListener { _, _ ->
            if (quickChatComp?.isPanelShowing() == true) {
                // 如果表情面板显示中，点击游戏区域只关闭表情面板，并不响应其他的操作
                quickChatComp?.closeQuickChatPanel()
                return@setOnTouchListener true
            }
            if (chatMessageComp?.isPanelExpanded() == true) {
                // 如果消息面板显示中，点击游戏区域只折叠消息面板，并不响应其他的操作
                chatMessageComp?.collapsePanel()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    /**
     * For each extra, a missing key falls back to the view model's current value, and an unknown
     * int (fromValue gives null) also keeps the current value. For example, a bundle carrying only
     * extra_game_mode leaves type, magic mode and player count unchanged.
     */
    private fun initByIntent(bundle: Bundle?) {
        if (bundle == null) {
            return
        }

        cocosViewModel.setGameType(
            LudoGameType.fromValue(bundle.safeGetInt("extra_game_type", cocosViewModel.gameType.type))
                ?: cocosViewModel.gameType)

        // Defaults to INITIATIVE when the bundle does not carry the extra.
        val gameFrom = LudoGameFrom.fromValue(bundle.safeGetInt("extra_game_from", LudoGameFrom.INITIATIVE.from))

        LudoGameMode.fromValue(bundle.safeGetInt("extra_game_mode", cocosViewModel.gameMode.mode))?.let {
            cocosViewModel.setGameMode(it)
        }
        LudoMagicMode.fromValue(bundle.safeGetInt("extra_game_magic", cocosViewModel.magicMode.mode))?.let {
            cocosViewModel.setMagicMode(it)
        }
        LudoPlayerCount.fromValue(bundle.safeGetInt("extra_game_player_count", cocosViewModel.playerCount.count))?.let {
            cocosViewModel.setPlayerCount(it)
        }

        // Defaults to roomCapacity. The next call must come after setGameMode so that it pairs the
        // bet with the mode just applied.
        val betCount = bundle.safeGetInt("extra_game_bet_coins_count", cocosViewModel.roomCapacity)
        cocosViewModel.setGameModeAndCount(cocosViewModel.gameMode, betCount)

        // Only ABNORMAL_BACK jumps straight to the start page; other origins leave page choice to
        // the view model.
        when (gameFrom) {
            LudoGameFrom.ABNORMAL_BACK -> {
                cocosViewModel.navigateTo(LudoGamePage.GAME_START)
            }

            else -> {}
        }
    }

    override fun contentView(): FragmentLudoBinding = binding

    override fun inflateCocosWebView(viewBinding: FragmentLudoBinding) {
        // Built in code and added to flWebContainer, then resized to fill it; the cast relies on
        // the container producing FrameLayout layout params.
        webView = ZalvoVoWebView(viewBinding.root.context).apply {
            viewBinding.flWebContainer.addView(this)
            (layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
                layoutParams = this
            }
        }
    }

    /**
     * Until these components are created, the touch listener and the emotion and message callbacks
     * see null and do nothing.
     */
    override fun initComponents() {
        super.initComponents()
        quickChatComp = QuickChatComp(
            this,
            Game.LUDO,
            binding.ivEmotion,
            binding.fcvEmotionQuickText,
            binding.lContainer,
            cocosViewModel,
        ).apply {
            register()
        }
        chatMessageComp = ChatMessageComp(this, binding.ivMessage, binding.dotViewMessage, cocosViewModel).apply {
            register()
        }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emitted page goes through showPage, which ignores repeats of the page already
        // shown.
        cocosViewModel.gamePageLiveData.observe(viewLifecycleOwner) {
            showPage(it)
        }
        cocosViewModel.dialogEvents.observe(viewLifecycleOwner) {
            // When the engine reports the game already running, chat history is kept and the game
            // view shows. Otherwise state is reset, history is resent and the start page shows.
            if (it is LudoGamingState) {
                if (it.fromEngine) {
                    clearAndReset(reset = false)
                    cocosViewModel.navigateTo(LudoGamePage.GAME)
                } else {
                    clearAndReset(reset = true)
                    cocosViewModel.navigateTo(LudoGamePage.GAME_START)
                }
            }
        }
        // A clear event (the game's (re)init) closes the result dialog and any open chat panels,
        // but keeps chat caches.
        cocosViewModel.gameInitLiveData.observePending(viewLifecycleOwner) {
            dismissGameResultDialog()
            quickChatComp?.let {
                if (it.isPanelShowing()) {
                    it.closeQuickChatPanel()
                }
            }
            chatMessageComp?.let {
                if (it.isPanelExpanded()) {
                    it.collapsePanel()
                }
            }
        }

        // Every message arriving here is treated as a failed recovery: its text is shown as a
        // toast and the host callback is told.
        cocosViewModel.gameInfoLiveData.observe(viewLifecycleOwner) {
            handleGameRecoverFail(it)
        }
        // Forwards room panel items to the view model as mic changes; skipped entirely when there
        // is no room panel.
        roomGameViewModel?.panelItems?.observe(viewLifecycleOwner) {
            cocosViewModel.onMicStatusChanged(it)
        }
    }

    override fun safeView(): View {
        return binding.vSafe
    }

    /**
     * The current child page gets the first chance to consume the key; otherwise the base class
     * handles it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (currFragment?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onEmotionBtnClick(data: ClickEmotionOpData) {
        quickChatComp?.onEmotionOpClick(data)
    }

    override fun onMicClick(uid: Long) {
    }

    override fun onMessageBtnClick(data: ClickMessageOpData) {
        chatMessageComp?.onMessageClick(data)
    }

    override fun onAvatarClick(uid: Long) {
        // If the route resolves to nothing, no dialog is shown; otherwise it opens with the user
        // id and the RoomGaming source.
        val fragment = Router.instance.createInstanceByPath("/room/room_user_info_fragment") as BottomDialogFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.RoomGaming)
            }
        }?.show(childFragmentManager)
    }

    /**
     * Pages are matched by fragment tag, so asking again for the page already shown does nothing.
     * When init returns null, the game itself is shown by removing any child page.
     */
    private fun showPage(page: LudoGamePage) {
        val currFragment = currFragment
        if (currFragment?.tag == page.tag) {
            return
        }
        val targetFragment = page.init()
        if (targetFragment == null) {
            showGaming()
            return
        }
        this.currFragment = targetFragment as? BaseFragment
        val ft = childFragmentManager.beginTransaction()
        // The page tag is used as the fragment tag so the comparison above recognises this page
        // next time.
        ft.replace(R.id.fcv, targetFragment, page.tag).commit()
    }

    /**
     * Clearing currFragment means the next showPage call for any page creates a new fragment.
     */
    private fun showGaming() {
        currFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        currFragment = null
    }

    /**
     * Both paths dismiss the result dialog, clear quick-chat caches and reset the message dot;
     * only reset = true also resends history.
     */
    private fun clearAndReset(reset: Boolean) {
        dismissGameResultDialog()
        quickChatComp?.clearCaches()
        chatMessageComp?.resetDot()
        if (reset) {
            cocosViewModel.sendHistory()
        }
    }

    private fun handleGameRecoverFail(message: ZalvoVoMessage) {
        ToastHelper.showToast(message.text)
        callback?.onGameRecoverFail()
    }

    override fun showDialog(data: RoomPlayersData) {
        super.showDialog(data)
        if (data is GameResultDialogData) {
            showGameResultDialog(data)
        }
    }

    /**
     * Any previous result dialog is dismissed first, so only one stays open. Its tag is the id
     * string, so dismissDialog can find it later.
     */
    private fun showGameResultDialog(data: GameResultDialogData) {
        dismissGameResultDialog()
        gameResultDialogId = data.id
        val dialog = Router.instance.createInstanceByPath("/ludo/game_result") as BaseDialogFragment?
        dialog?.apply {
            arguments = Bundle().apply {
                putInt("extra_result_game_mode", cocosViewModel.gameMode.mode)
                putParcelable("extra_result_data", data)
            }
        }?.show(childFragmentManager, data.id.toString())
    }

    private fun dismissGameResultDialog() {
        gameResultDialogId?.let { dismissDialog(it) }
    }

    /**
     * dismissAllowingStateLoss does not throw if the fragment state has already been saved; an
     * unknown tag finds nothing and does nothing.
     */
    private fun dismissDialog(dialogId: Long) {
        val dialog = childFragmentManager.findFragmentByTag(dialogId.toString()) as? DialogFragment
        dialog?.dismissAllowingStateLoss()
    }

    override fun webView(): ZalvoVoWebView {
        // Each call registers an error handler for the game directory. On a load error the
        // downloaded files are deleted, so they are not reused on the next start.
        webView.setOnErrorReceived(GameDownloadPaths.gameDirWithSeparator(Game.LUDO)) {
            GameDownloadPaths.gameDirWithSeparator(Game.LUDO).deleteIfExists()
        }
        return webView
    }
}
