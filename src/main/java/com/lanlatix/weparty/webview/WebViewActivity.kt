/*
 * Hosts a WebViewFragment below a top bar. Router injection in beforeCreate fills the public
 * fields, and onPreCreate then packs them into the fragment's arguments, so injection has to run
 * first. As the fragment's GameCallback, the activity lets the page set the title, hide the bar,
 * switch to immersion mode, change the status bar style, recreate itself or close. Native events
 * flow the other way into the fragment: country selection, a VIP refresh on resume, activity
 * results and key presses.
 */
package com.lanlatix.weparty.webview

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ActivityWebViewBinding
import app.web.bridge.NativeMessage
import webview.callback.GameCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.lanlatix.weparty.webview.constant.NavigationBarMode
import com.lanlatix.weparty.webview.jsbridge.data.NativeMessageType
import app.common.data.LazyUtils
import web.links.WebUrls
import app.log.Logger3
import app.recharge.PayChannelCountrySelectData
import statusbar.StatusBarUtil

class WebViewActivity : BaseActivity(), GameCallback {

    var url: String? = null

    var loadingUrl: String? = null

    var offlineH5GameInfo: OfflineH5GameInfo? = null

    var dialogTag: String = ""

    var bridgeName: String = ""

    var h5GameDisableHwAcc: Boolean? = null
    var gameScene: IGameService.GameScene? = null

    /**
     * Inflated on first access, which is setContentView in onPreCreate.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebViewBinding.inflate(
            layoutInflater
        )
    }
    private val countryViewModel by LazyUtils.lazyUnsynchronized {
        ProfileModule.observeUserInfo(this)
    }
    private val webFragment: WebViewFragment by LazyUtils.lazyUnsynchronized {
        WebViewFragment()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Must come before onPreCreate, which reads the injected fields.
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        StatusBarUtil.setLightStyle(this)
        setContentView(viewBinding.root)
        // A null h5GameDisableHwAcc is passed on as false.
        webFragment.arguments = Bundle().also {
            it.putString("extra_url", url)
            it.putString("extra_loading_url", loadingUrl)
            it.putParcelable("extra_offline_h5_game_info", offlineH5GameInfo)
            it.putString("dialog_tag", dialogTag)
            it.putString("extra_bridge_name", bridgeName)
            it.putBoolean(
                "extra_h5_game_disable_hw_acc",
                h5GameDisableHwAcc ?: false
            )
            it.putSerializable("extra_h5_game_scene", gameScene)
        }
        webFragment.replaceAndShow(supportFragmentManager, R.id.v_webview, url.orEmpty())
        // The callback is attached after replaceAndShow, so the fragment can reach the activity's
        // GameCallback overrides.
        webFragment.webFragmentCallback = this
        // 导航栏占位
        val topBarLayoutParams = viewBinding.topBar.layoutParams as ConstraintLayout.LayoutParams
        val webViewLayoutParams =
            viewBinding.vWebview.layoutParams as ConstraintLayout.LayoutParams
        // The top bar sits below the status bar, and the web view sits below both plus a 44dp bar.
        // For example, at density 3 with a 72px status bar, 44dp is 132px, so the web view margin
        // is 204px.
        topBarLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        webViewLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this) + DensityUtil.dp2px(44f)
        viewBinding.topBar.layoutParams = topBarLayoutParams
        viewBinding.vWebview.layoutParams = webViewLayoutParams
        Logger3.debug("tag_web_view", "WebViewActivity-initViews, h5GameDisableHwAcc:$h5GameDisableHwAcc, url:$url")
    }

    override fun initListeners() {
        // Each new value applies the recharge code and then sends MSG_COUNTRY_SELECT to the page.
        // A null value throws at the !!.
        countryViewModel?.textLiveData?.observe(this) {
            WalletModule.applyRechargeCode(it!!)
            webFragment.notifyNativeMessage(
                NativeMessage(
                    NativeMessageType.MSG_COUNTRY_SELECT.msgType, PayChannelCountrySelectData(it)
                )
            )
        }
    }

    private fun refreshVipIfNeeded() {
        url?.let {
            // Runs on every resume, including the first, but only for URLs that begin with the VIP
            // URL.
            if (it.startsWith(WebUrls.vipUrl)) {
                webFragment.notifyNativeMessage(
                    NativeMessage(
                        NativeMessageType.MSG_REFRESH_MY_VIP.msgType, null
                    )
                )
            }
        }
    }

    /**
     * Finishes this instance and starts a fresh one carrying the same extras, or an empty Bundle
     * if there are none, so the new activity and fragment are built from the same inputs.
     */
    private fun restartSelf() {
        finish()

        val intent = Intent(this, WebViewActivity::class.java)
        val extras = this.intent.extras
        val newIntent = intent.putExtras(extras ?: Bundle())
        startActivity(newIntent)
        Log.i("tag_web_view", "restartSelf: restartSelf with new WebViewActivity")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // One result is offered in turn to the fragment, the share manager and the wallet module.
        webFragment.onActivityResult(requestCode, resultCode, data)
        shareManager.onActivityResult(requestCode, resultCode, data)
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun onGameData(data: GameToNativeInfoData) {
        super<GameCallback>.onGameData(data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment gets the key first. When it consumes the key, the default handling, such as
        // back finishing the activity, is skipped.
        return if (webFragment.onKeyDown(keyCode, event)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPageLoadSuccess() {
        super<GameCallback>.onPageLoadSuccess()
    }

    override fun onResume() {
        super.onResume()
        refreshVipIfNeeded()
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        // DARK also sets the navigation bar to black. LIGHT changes only the status bar style, and
        // other modes are ignored.
        when (mode) {
            NavigationBarMode.DARK -> {
                StatusBarUtil.setDarkStyle(this)
                setNavigationBarColorRes(R.color.black)
            }

            NavigationBarMode.LIGHT -> {
                StatusBarUtil.setLightStyle(this)
            }

            else -> {}
        }
    }

    override fun setTitle(title: String?) {
        viewBinding.topBar.setTitle(title.orEmpty())
    }

    /**
     * Removes the bar and its reserved space, so the web view starts at the top of the root.
     */
    override fun hideNavigationBar() {
        viewBinding.topBar.visibility = View.GONE
        val webViewLayoutParams = viewBinding.vWebview.layoutParams as ConstraintLayout.LayoutParams
        webViewLayoutParams.topMargin = 0
        viewBinding.vWebview.layoutParams = webViewLayoutParams
        viewBinding.root.fitsSystemWindows = false
    }

    /**
     * The bar stays visible but transparent, still offset below the status bar, and overlaps the
     * web view, which now starts at the top. The status bar then switches to the dark style.
     */
    override fun setImmersionMode() {
        viewBinding.topBar.setToTransparentMode()
        val topBarLayoutParams = viewBinding.topBar.layoutParams
            as ConstraintLayout.LayoutParams
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        topBarLayoutParams.topMargin = statusBarHeight
        viewBinding.topBar.layoutParams = topBarLayoutParams
        val webViewParams = viewBinding.vWebview.layoutParams
            as ConstraintLayout.LayoutParams
        webViewParams.topMargin = 0
        viewBinding.vWebview.layoutParams = webViewParams
        viewBinding.root.fitsSystemWindows = false
        setNavigationBarMode(NavigationBarMode.DARK)
    }

    override fun recreateWebView() {
        restartSelf()
    }

    override fun closeWebView() {
        finish()
    }

    /**
     * True only for the two listed bridge names when the scene is FullScreenActivity.
     */
    val isFullScreenGame: Boolean
        get() = (bridgeName == "BS.1039" || bridgeName == "BS.1042")
                && gameScene == IGameService.GameScene.FullScreenActivity


    companion object {

        /**
         * 判断当前是否是全屏小游戏页面
         */
        fun isCurrentFullScreenGame(): Boolean {
            // Returns false when there is no current activity or it is not a WebViewActivity.
            val currentActivity = AppUtil.currentActivity()
            return ((currentActivity as? WebViewActivity) ?: return false).isFullScreenGame
        }
    }
}
