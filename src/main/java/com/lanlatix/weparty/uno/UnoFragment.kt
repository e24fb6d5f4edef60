/*
 * Hosts the UNO game in a web view that loads the downloaded game bundle, with native page
 * fragments shown over it in the fcv container and chat components beside it. Launch extras from
 * the fragment arguments or a later intent are written into the activity-scoped view model. The
 * view model's page LiveData then drives showPage, which swaps the child fragment; a page with no
 * fragment removes the current one so the game shows through. Gaming-state results reset dialogs
 * and chat state and choose the game or start page. The result dialog is tracked by its id, which
 * is also its fragment tag, so later events can dismiss it.
 */
package com.lanlatix.weparty.uno

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.uno.binding.UnoGameFrameBinding
import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.frame.ext.getIntOrDefault
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.deleteIfExists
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
import com.lanlatix.weparty.gamehub.uno.R
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameFrom
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.gamehub.uno.data.UnoPlayerCount
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.room.roomgame.BaseRoomGameFragment
import com.lanlatix.weparty.uno.data.UnoGamePage
import com.lanlatix.weparty.uno.viewmodel.UnoViewModel
import app.common.data.lazyUnsynchronized
import app.game.download.GameDownloadPaths
import quicktext.QuickTextListener
import app.rocket.data.GamingState
import viewmodel.ToastHelper
import web.links.WebUrls

class UnoFragment : BaseRoomGameFragment<UnoViewModel, UnoGameFrameBinding>(R.layout.fragment_uno), QuickTextListener {
   private val binding: UnoGameFrameBinding by viewBinding(UnoGameFrameBinding::bind)

   /**
    * Scoped to the host activity, so this instance outlives the fragment's view and is the same
    * one any other UnoViewModel lookup in that activity gets.
    */
   override val cocosViewModel: UnoViewModel by activityViewModels()

   /**
    * Resolved on first use and may be null, in which case observeViewModel skips forwarding mic
    * status.
    */
   private val roomGameViewModel by lazyUnsynchronized {
      RoomModule.getRoomPanel(
         requireActivity()
      )
   }

   private var quickChatComp: QuickChatComp? = null
   private var chatMessageComp: ChatMessageComp? = null

   /**
    * The native page in fcv, or null while the bare game is showing; key events reach it first.
    */
   private var currFragment: BaseFragment? = null

   /**
    * Stays set after the dialog is dismissed; a repeat dismiss finds no fragment under that tag
    * and does nothing.
    */
   private var gameResultDialogId: Long? = null

   /**
    * Assigned only in inflateCocosWebView, so webView() throws if it runs before that.
    */
   private lateinit var webView: ZalvoVoWebView

   override fun zalvoVo(): Game = Game.UNO

   override fun gameUrl(): String {
      return "file://" + GameDownloadPaths.gameDirWithSeparator(Game.UNO) + "index.html"
   }

   /**
    * A null intent or an intent without extras leaves the view model unchanged.
    */
   fun handleNewIntent(intent: Intent?) {
      intent?.extras?.let { initByIntent(it) }
   }

   override fun initComponents() {
      super.initComponents()
      quickChatComp = QuickChatComp(this, Game.UNO, binding.ivEmotion, binding.fcvEmotionQuickText, binding.lContainer, cocosViewModel).apply { register() }
      chatMessageComp = ChatMessageComp(this, binding.ivMessage, binding.dotViewMessage, cocosViewModel).apply { register() }
   }

   override fun observeViewModel() {
      super.observeViewModel()
      cocosViewModel.getPageLiveData().observe(viewLifecycleOwner) {
         showPage(it)
      }
      cocosViewModel.observeRocketResult().observe(viewLifecycleOwner) {
         when (it) {
            is GamingState -> {
               // If the engine reports the state, the room is kept and the GAME page opens;
               // otherwise a leave request is sent and GAME_START opens.
               if (it.fromEngine) {
                  clearAndReset(false)
                  cocosViewModel.setPage(UnoGamePage.GAME)
               } else {
                  clearAndReset(true)
                  cocosViewModel.setPage(UnoGamePage.GAME_START)
               }
            }
            else -> {}
         }
      }
      // Every new game-data emission clears the result dialog and closes whichever chat panel is
      // open.
      cocosViewModel.getGameDataLiveData().observe(viewLifecycleOwner) {
         dismissGameResultDialog()
         if (quickChatComp?.isPanelShowing() == true) {
            quickChatComp?.closeQuickChatPanel()
         }
         if (chatMessageComp?.isPanelExpanded() == true) {
            chatMessageComp?.collapsePanel()
         }
      }
      cocosViewModel.gameInfoLiveData.observe(viewLifecycleOwner) {
         handleGameRecoverFail(it)
      }
      roomGameViewModel?.panelItems?.observe(viewLifecycleOwner) {
         cocosViewModel.onMicStatusChanged(it)
      }
   }

   override fun showDialog(data: RoomPlayersData) {
      super.showDialog(data)
      // The base class handles the dialog first; only GameResultDialogData also opens the UNO
      // result dialog.
      if (data is GameResultDialogData) {
         showGameResultDialog(data)
      }
   }

   override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
      // The base handler runs only when there is no child page or the child page does not report
      // the key as handled.
      return if (currFragment?.onKeyDown(keyCode, event) == true) {
         true
      } else {
         super.onKeyDown(keyCode, event)
      }
   }

   private fun initByIntent(bundle: Bundle?) {
      bundle ?: return
      // Every extra defaults to the view model's current value, so a missing key writes the same
      // value back; an int that fromValue cannot map leaves the type unchanged.
      val type = UnoGameType.fromValue(
         bundle.getIntOrDefault("extra_game_type", cocosViewModel.getGameType().type)
      )
      cocosViewModel.setGameType(type ?: cocosViewModel.getGameType())
      val from = UnoGameFrom.fromValue(bundle.getIntOrDefault("extra_game_from", UnoGameFrom.INITIATIVE.from))
      UnoGameMode.fromValue(bundle.getIntOrDefault("extra_game_mode", cocosViewModel.getGameMode().mode))?.let {
         cocosViewModel.setGameMode(it)
      }
      val playerCount = UnoPlayerCount.fromValue(bundle.getIntOrDefault("extra_game_player_count", cocosViewModel.resolvePlayerCount().count))
      playerCount?.let { cocosViewModel.setPlayerCount(playerCount) }
      // A missing bet count falls back to roomCapacity.
      val betCoinsCount = bundle.getIntOrDefault("extra_game_bet_coins_count",
         cocosViewModel.roomCapacity
      )
      // Reads the mode after it was possibly updated above, so the bet is stored against the new
      // mode.
      cocosViewModel.setModeValue(cocosViewModel.getGameMode(), betCoinsCount)
      // Only an abnormal return forces the start page; an unknown origin maps to a value that is
      // not ABNORMAL_BACK and changes nothing here.
      if (from == UnoGameFrom.ABNORMAL_BACK) {
         cocosViewModel.setPage(UnoGamePage.GAME_START)
      }
   }

   override fun webView(): ZalvoVoWebView {
      // The error handler deletes the downloaded game directory; it is registered again on every
      // call.
      webView.setOnErrorReceived(GameDownloadPaths.gameDirWithSeparator(Game.UNO)) {
         GameDownloadPaths.gameDirWithSeparator(Game.UNO).deleteIfExists()
      }
      return webView
   }

   override fun safeView(): View = binding.vSafe

   override fun contentView(): UnoGameFrameBinding = binding

   override fun inflateCocosWebView(viewBinding: UnoGameFrameBinding) {
      webView = ZalvoVoWebView(viewBinding.root.context).apply {
         // addView must run first: it gives the view its container layout params, which are then
         // cast to FrameLayout.LayoutParams and stretched to fill the container.
         viewBinding.flWebContainer.addView(this)
         layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
         }
      }
   }

   @SuppressLint("ClickableViewAccessibility")
   override fun onZalvoVoViewCreated(viewBinding: UnoGameFrameBinding) {
      // The first read of launch extras; handleNewIntent repeats it for later intents.
      initByIntent(arguments)
      // A touch on the container first closes an open chat panel
      viewBinding.lContainer.setOnTouchListener { _, _ ->
         if (quickChatComp?.isPanelShowing() == true) {
            // Returning true consumes the touch, so one touch closes at most one panel; false lets
            // it reach the game.
            quickChatComp?.closeQuickChatPanel()
            true
         } else if (chatMessageComp?.isPanelExpanded() == true) {
            chatMessageComp?.collapsePanel()
            true
         } else {
            false
         }
      }
   }

   override fun onMessageBtnClick(data: ClickMessageOpData) {
      chatMessageComp?.onMessageClick(data)
   }

   override fun onMicClick(uid: Long) {}

   override fun onAvatarClick(uid: Long) {
      // If the route yields no fragment, nothing is shown.
      Router.instance.createInstanceByPath<BottomDialogFragment>("/room/room_user_info_fragment")
         ?.apply {
            arguments = Bundle().apply {
               putLong("extra_uid", uid)
               putSerializable("extra_source", MemberInfoDialogSource.RoomGaming)
            }
         }?.show(childFragmentManager)
   }

   override fun onEmotionBtnClick(data: ClickEmotionOpData) {
      quickChatComp?.onEmotionOpClick(data)
   }

   override fun onGameRuleBtnClick(data: ShowGameRuleOpData) {
      // Does nothing while the fragment is detached from an activity.
      activity?.let { a ->
         Router.instance.createRequest(a, "/web/full_screen")
           .putString("extra_url", WebUrls.unoRuleUrl)
           .navigate()
      }
   }

   private fun showPage(page: UnoGamePage) {
      // A page whose tag matches the current child is already showing and is not recreated.
      if (currFragment?.tag == page.tag) return
      val fragment = page.init.invoke() ?: return showGaming()
      // A fragment that is not a BaseFragment is still shown, but currFragment becomes null, so it
      // gets no key events.
      currFragment = fragment as? BaseFragment
      childFragmentManager
        .beginTransaction()
        .replace(R.id.fcv, fragment, page.tag)
        .commit()
   }

   private fun showGaming() {
      currFragment?.let {
         // Only the tracked page is removed, which leaves fcv empty over the game.
         childFragmentManager.beginTransaction().remove(it).commit()
      }
      currFragment = null
   }

   private fun clearAndReset(leaveRoom: Boolean) {
      dismissGameResultDialog()
      quickChatComp?.clearCaches()
      chatMessageComp?.resetDot()
      if (leaveRoom) {
         cocosViewModel.sendLeaveRequest()
      }
   }

   private fun showGameResultDialog(data: GameResultDialogData) {
      // Closes any earlier result dialog first, so this fragment shows only one at a time.
      dismissGameResultDialog()
      gameResultDialogId = data.id
      Router.instance.createInstanceByPath<BaseDialogFragment>("/uno/game_result")?.apply {
         arguments = Bundle().apply {
            putParcelable("extra_result_data", data)
         }
      }?.show(childFragmentManager, data.id.toString())
   }

   private fun dismissGameResultDialog() {
      gameResultDialogId?.let { dismissDialog(it) }
   }

   private fun dismissDialog(id: Long) {
      // dismissAllowingStateLoss lets the dismiss go ahead even after the fragment's state has
      // been saved.
      val fragment = childFragmentManager.findFragmentByTag(id.toString())
      (fragment as? DialogFragment)?.dismissAllowingStateLoss()
   }

   private fun handleGameRecoverFail(message: ZalvoVoMessage) {
      // The toast shows even if no callback is set.
      ToastHelper.showToast(message.message)
      callback?.onGameRecoverFail()
   }
}
