/*
 * Shows a web game panel while a fruit gift is selected and relays results between the gift flow
 * and the page. Gift selection decides visibility. The first fruit gift selection creates and
 * loads a WebViewFragment. A later selection re-shows the hidden panel and asks the page to
 * refresh. Any other selection, or none, hides the panel. Send results for fruit gifts are turned
 * into betting messages and broadcast to the page, but only while the panel is visible. Page
 * events come back through GameCallback: flow data reaches the gift view model, and a round result
 * also triggers the wallet's clearDownload. The webFragment field and the web container's alpha
 * are shared state: hidePanel sets the alpha to 0 and onPageLoadSuccess sets it back to 1.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.Observer
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import activity.setGone
import activity.setVisible
import app.web.bridge.NativeMessage
import webview.callback.GameCallback
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.ui.layout.LifecycleViewComponent
import app.room.binding.GameWebBinding
import app.common.net.ApiResponse
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.zalvovo.data.GameFlowInfoData
import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftFruitBettingMessage
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.SendGiftRes
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.webview.data.WebLoadingMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.webview.WebViewFragment
import com.lanlatix.weparty.webview.jsbridge.data.NativeMessageType

class GiftFruitGamePanelComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: GameWebBinding
) : LifecycleViewComponent(lifecycleOwner), GameCallback {
    private val walletViewModel by lazyUnsynchronized {
        WalletModule.getWalletView(requireHostActivity())
    }

    private val giftViewModel by lazyUnsynchronized {
        GiftModule.observeGiftState(requireHostActivity())
    }

    /**
     * Stays null until the first fruit gift is selected; whether it is null decides between a
     * first show and a re-show.
     */
    private var webFragment: WebViewFragment? = null

    override fun initViews() {
        super.initViews()
        // The page's selection is cleared with a null gift, so the observer takes a nullable one.
        giftViewModel?.giftDetailState?.observePending(viewLifecycleOwner, Observer<GiftInfo?> { giftInfo ->
            updatePanelVisibility(giftInfo)
        })

        giftViewModel?.giftFilterState?.observePending(viewLifecycleOwner) {
            it.gift?.let { gift ->
                if (gift.isFruitGift) {
                    onBettingResult(it.res)
                }
            }
        }
    }

    private fun updatePanelVisibility(gift: GiftInfo?) {
        if (gift?.isFruitGift == true) {
            // For example, the first fruit selection creates the page, and a later one while the
            // root is gone refreshes it. A selection while the root is already visible does
            // nothing.
            if (webFragment == null) {
                showWebPanel()
            } else {
                if (!binding.root.isVisible) {
                    hidePanel()
                }
            }
        } else {
            // Only the root is hidden; the fragment is kept for the next fruit selection.
            binding.root.setGone()
        }
    }

    private fun showWebPanel() {
        // Every call builds a new fragment and replaces the old one in the container;
        // recreateWebView also comes through here.
        webFragment = createWebFragment()
        binding.root.setVisible()
        binding.webBg.setImageUrl(getBackgroundUrl())
        webFragment?.replaceAndShow(
            fragmentManager,
            R.id.layout_web_container,
            getH5Url()
        )
    }

    // Hides the web content, asks the page to refresh and shows the panel again.
    private fun hidePanel() {
        // The content stays transparent until onPageLoadSuccess restores it.
        binding.webContainer.alpha = 0.0f
        webFragment?.webView?.broadcastNativeMessage(NativeMessage(NativeMessageType.MSG_GIFT_LOTTERY_REFRESH.msgType, null))
        binding.root.setVisible()
    }

    private fun getH5Url(): String {
        // Falls back to an empty URL when the game type has no H5 config.
        return LuckyGameType.GIFT_FRUIT.h5Config?.url.orEmpty()
    }

    private fun getBackgroundUrl(): String {
        // The URL is the OSS address for the big-image game folder followed by a fixed file name.
        return ossService().getUrl("/big_img/game/") + "gift_fruit_game_panel_bg.png"
    }

    private fun createWebFragment(): WebViewFragment {
        return WebViewFragment().apply {
            arguments = Bundle().apply {
                // No top corner radius; loading ends only once the page reports a successful load.
                putInt("extra_top_radius", 0)
                putSerializable(
                    "extra_loading_mode",
                    WebLoadingMode.FINISH_BY_WEB_PAGE_LOAD_SUCCESS
                )
            }

            setTransparentBg()
            // Makes onGameData, onPageLoadSuccess and recreateWebView arrive at this component.
            webFragmentCallback = this@GiftFruitGamePanelComp
        }
    }

    override fun onGameData(data: GameToNativeInfoData) {
        super.onGameData(data)
        // Other game data types are handled only by the default implementation.
        if (data is GameFlowInfoData) {
            handleGameFlow(data)
        }
    }

    private fun handleGameFlow(flowInfo: GameFlowInfoData) {
        // Every flow value goes to setSearchKeyword; only ROUND_RESULT also clears the wallet
        // download.
        giftViewModel?.setSearchKeyword(flowInfo.gameFlow)
        if (flowInfo.gameFlow == GameFlowInfoData.Companion.GameFlow.ROUND_RESULT.flow) {
            walletViewModel?.clearDownload()
        }
    }

    private fun onBettingResult(res: Result2<ApiResponse<SendGiftRes>>) {
        // Results that arrive while the panel is hidden are dropped, not queued.
        if (binding.root.isVisible) {
            val msg = res.toBettingResult()
            webFragment?.webView?.broadcastNativeMessage(
                NativeMessage(
                    NativeMessageType.MSG_GIFT_LOTTERY_BETTING.msgType,
                    msg
                )
            )
        }
    }

    private fun Result2<ApiResponse<SendGiftRes>>.toBettingResult(): GiftFruitBettingMessage {
        val res = GiftFruitBettingMessage()
        // A failure carries the server code and error text with no data. A success carries the
        // response code, message and fruit send result. Any other state returns the message as
        // constructed.
        if (this is Result2.Failure) {
            res.code = this.error.serverCode
            res.message = this.error.msg
        } else if (this is Result2.Success) {
            val response = this.data
            res.code = response.code
            res.message = response.message
            res.data = response.data?.fruitGiftSendRes
        }

        return res
    }

    override fun onPageLoadSuccess() {
        super.onPageLoadSuccess()
        // Undoes the transparency set by hidePanel.
        binding.webContainer.alpha = 1.0f
    }

    override fun recreateWebView() {
        // Rebuilds the fragment and makes the root visible again.
        showWebPanel()
    }

    companion object
}
