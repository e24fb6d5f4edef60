/*
 * Hosts a Cocos game page that runs inside a web view, with subclasses supplying the layout, web
 * view, safe-area view, view model, URL and game. initViews fixes the order of setup: inflate the
 * web view, push the safe view down, point the sound manager at the game's download folder, notify
 * and attach the view model, start the URL load, then call the subclass hook. observeViewModel
 * routes three view model streams, sending game clicks to the click handlers, native events to
 * dialogs, and room ids to dialog dismissal. onDestroy undoes setup by releasing the web view,
 * reporting the game hidden and clearing the sound folder it set.
 */
package com.lanlatix.weparty.zalvovo

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.binding.base.ViewProvider
import app.zalvovo.bridge.ConsumptionRecord
import app.zalvovo.bridge.CurrencyInsufficientDialogData
import app.zalvovo.bridge.GiftMessage
import app.zalvovo.bridge.PkOwnerPackageItem
import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.mainHandler
import com.lanlatix.weparty.zalvovo.data.ClickAvatarOpData
import com.lanlatix.weparty.zalvovo.data.ClickEmotionOpData
import com.lanlatix.weparty.zalvovo.data.ClickMessageOpData
import com.lanlatix.weparty.zalvovo.data.ClickMicOpData
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameToNativeOpData
import com.lanlatix.weparty.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.weparty.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.sound.manager.soundManager
import app.common.data.AppBaseHolder
import app.game.download.GameDownloadPaths
import com.lanlatix.frame.util.DensityUtil
import quicktext.QuickTextListener
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

/**
 * Cocos小游戏页面
 */
abstract class BaseCocosWebGameFragment<VM : BaseCocosWebGameViewModel<*, *, *, *>, VB : ViewProvider> constructor(
    @LayoutRes layoutId: Int
) : BaseFragment(layoutId), QuickTextListener {

    /**
     * Returns the binding container that is passed to inflateCocosWebView and
     * onZalvoVoViewCreated.
     */
    abstract fun contentView(): VB

    /**
     * Called first in initViews with the result of contentView(), before the safe view is adjusted
     * or the web view is used.
     */
    abstract fun inflateCocosWebView(contentContainer: VB)

    /**
     * Called after the game URL load has been started, so subclass setup here runs with the page
     * already loading.
     */
    abstract fun onZalvoVoViewCreated(contentContainer: VB)

    /**
     * Its layout params must be ConstraintLayout.LayoutParams, because fixSafeView updates them as
     * that type.
     */
    abstract fun safeView(): View

    abstract fun webView(): ZalvoVoWebView

    abstract val cocosViewModel: VM

    /**
     * Read both for the first load and by reload, so both load the same address.
     */
    abstract fun gameUrl(): String

    /**
     * Used to build the sound folder path and the ConsumptionRecord handed to the view model.
     */
    abstract fun zalvoVo(): Game

    /**
     * Set only in initViews; onDestroy clears sound only when this is non-null, so a fragment
     * destroyed before initViews leaves the sound manager untouched.
     */
    private var dynamicSoundDir: String? = null

    open fun fixSafeView() {
        // Pushes the safe area below the status bar plus a 44 dp bar. With a 72 px status bar and
        // 44 dp converting to 132 px, topMargin is 204 px.
        safeView().updateLayoutParams<ConstraintLayout.LayoutParams> {
            val translucentBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
            topMargin = translucentBarHeight + DensityUtil.dp2px(44)
        }
    }

    override fun initViews() {
        super.initViews()
        val contentContainer = contentView()
        inflateCocosWebView(contentContainer)
        fixSafeView()

        // The sound folder is kept in dynamicSoundDir so onDestroy can clear the same path it set
        // here.
        val soundDir = GameDownloadPaths.gameDirWithSeparator(zalvoVo())
        soundManager().setSoundDir(soundDir)
        dynamicSoundDir = soundDir

        cocosViewModel.onGameShown()
        val params = ConsumptionRecord(zalvoVo(), DensityUtil.dp2px(58))
        // The safe view already has its adjusted top margin when it is handed over, along with a
        // 58 dp value.
        cocosViewModel.attachGameView(webView(), safeView(), params)
        // The web view is attached to the view model before loading starts, and a subclass can
        // replace how loading happens by overriding this hook.
        loadUrlAfterViewCreated()
        onZalvoVoViewCreated(contentContainer)

        if (!AppBaseHolder.instance.isLogEnabled) {
            ToastHelper.showToast("DEBUG: gameCode:${zalvoVo()}, gameUrl:${gameUrl()}")
        }
    }

    open fun loadUrlAfterViewCreated() {
        webView().loadUrl(gameUrl())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each stream is bound to viewLifecycleOwner, so handlers stop once the view is destroyed.
        cocosViewModel.gameToNativeOpLiveData.observePending(viewLifecycleOwner, Observer(::onGameToNativeOpData))
        cocosViewModel.nativeEventLiveData.observePending(viewLifecycleOwner, Observer(::showDialog))
        // A room id emission dismisses the dialog whose tag is that id.
        cocosViewModel.roomIdLiveData.observePending(viewLifecycleOwner, Observer(::dismissDialog))
    }

    open fun onAvatarClick(uid: Long) {
        // The router result is cast as nullable, so a null lookup shows nothing.
        val roomMemberInfoFragment = Router.instance
            .createInstanceByPath("/room/room_user_info_fragment") as BottomDialogFragment?

        roomMemberInfoFragment?.apply {
            val args = Bundle()
            args.putLong("extra_uid", uid)
            args.putSerializable(
                "extra_source",
                MemberInfoDialogSource.RoomGaming
            )
            arguments = args
            show(this@BaseCocosWebGameFragment.childFragmentManager)
        }
    }

    open fun onEmotionBtnClick(data: ClickEmotionOpData) {}

    open fun onMessageBtnClick(data: ClickMessageOpData) {}

    open fun onGameRuleBtnClick(data: ShowGameRuleOpData) {}

    open fun onMicClick(data: Long) {}

    /**
     * Subtypes not listed here fall through the when and are ignored.
     */
    open fun onGameToNativeOpData(opData: GameToNativeOpData) {
        when (opData) {
            is ClickAvatarOpData -> onAvatarClick(opData.uid)
            is ClickMicOpData -> onMicClick(opData.uid)
            is ClickEmotionOpData -> onEmotionBtnClick(opData)
            is ClickMessageOpData -> onMessageBtnClick(opData)
            is ShowGameRuleOpData -> onGameRuleBtnClick(opData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs after super.onDestroy: the web view is released, then the view model is
        // told the game is hidden.
        webView().releaseWebView()
        cocosViewModel.onGameHidden()
        dynamicSoundDir?.let { dynamicSoundDir ->
            mainHandler().post { soundManager().clearSoundDir(dynamicSoundDir) }
        }
    }

    /**
     * 展示弹窗
     */
    open fun showDialog(data: RoomPlayersData) {
        when (data) {
            is GiftMessage -> showExitGameDialog(data)
            is CurrencyInsufficientDialogData -> {
                val fragment =
                    Router.instance.createInstanceByPath("/wallet/wallet_not_enough_dialog") as BaseDialogFragment?
                if (fragment != null) {
                    val args = Bundle()
                    // An unrecognised type falls back to Currency.Coin, so the wallet dialog
                    // always receives a currency byte.
                    args.putByte("currency_type", (Currency.fromValue(data.type.toByte()) ?: Currency.Coin).value)
                    fragment.arguments = args
                    fragment.show(childFragmentManager)
                }
            }
            is PkOwnerPackageItem -> {}
        }
    }

    open fun showExitGameDialog(exitData: GiftMessage) {}

    private fun dismissDialog(id: Long) {
        val tag = id.toString()
        // The safe cast means a fragment under that tag that is not a DialogFragment is left
        // alone, and dismissAllowingStateLoss still works after state has been saved.
        val fragment = childFragmentManager.findFragmentByTag(tag) as? DialogFragment
        fragment?.dismissAllowingStateLoss()
    }

    open fun reload() {
        webView().loadUrl(gameUrl())
    }
}
