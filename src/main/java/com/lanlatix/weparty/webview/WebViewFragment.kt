/*
 * Hosts a web page in a fragment and passes the WebView's loading, progress and error callbacks on
 * to UI components and to an optional GameCallback host. Callers set the public fields and call
 * showUrl or replaceAndShow; BaseFragment's hooks initViews, initComponents, observeViewModel and
 * loadData then configure the view, install the JS bridge, build the error, loading and sign-in
 * components, observe the game view models and load the stored url. When offlineH5GameInfo carries
 * a download URL, loading first resolves a local copy through OfflineH5ViewModel and loads it as a
 * file URL, falling back to the remote URL. onDestroyView undoes the game scene, the offline flag
 * and the dynamic sound directory set up during init.
 */
package com.lanlatix.weparty.webview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.binding2.WebPageBinding
import app.log.Logger3
import app.web.bridge.NativeMessage
import app.webview.jsbridge.JsBridge
import activity.dp
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.mainHandler
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.method.addGameJsMethod
import com.lanlatix.weparty.zalvovo.web.ZalvoVoJsBridge
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.lanlatix.weparty.module.webview.data.WebLoadingMode
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.util.appendParams
import com.lanlatix.weparty.webview.zalvovo.viewmodel.DefaultZalvoVoViewModel
import com.lanlatix.weparty.webview.component.ErrorComp
import com.lanlatix.weparty.webview.component.GameLoadingComp
import com.lanlatix.weparty.webview.component.LuckyGameDailySignInComp
import com.lanlatix.weparty.webview.constant.NavigationBarMode
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import com.lanlatix.weparty.webview.game.BSJSBridge
import com.lanlatix.weparty.webview.game.OfflineH5ViewModel
import com.lanlatix.weparty.webview.jsbridge.data.NativeMessageType
import com.lanlatix.weparty.webview.jsnativemethod.registerAll
import com.lanlatix.weparty.webview.payermax.PayerMaxChromeClient
import com.lanlatix.weparty.webview.payermax.SpWebViewClient
import com.talnero.easysdk.web.util.SPWebHelper
import gamesound.GameSoundDir
import webview.callback.GameCallback
import webview.callback.WebViewCallback

class WebViewFragment : BaseFragment(R.layout.fragment_webview), WebViewCallback {

    /**
     * Handed to GameLoadingComp only when initComponents runs, so it must be set before the view
     * is created.
     */
    var loadingUrl: String? = null
    /**
     * Only an explicit true switches the WebView to a software layer; null and false leave the
     * default layer type.
     */
    var h5GameDisableHwAcc: Boolean? = null
    /**
     * With FINISH_BY_WEB_PAGE_LOAD_SUCCESS the progress bar stays up until onPageLoadSuccess; with
     * any other value, including null, it hides in onPageFinished.
     */
    var loadingMode: WebLoadingMode? = null
    var gameScene: IGameService.GameScene? = null
    /**
     * Navigation bar, title, close and game-data calls are forwarded here and dropped while it is
     * null; a null value also makes the error page's restart recreate this fragment itself.
     */
    var webFragmentCallback: GameCallback? = null
    var topRadius: Int = 0
    /**
     * A value starting with "BS" with exactly one dot, e.g. "BS.42", installs a BSJSBridge with id
     * 42 parsed from the part after the dot; any other non-empty value installs no bridge and also
     * skips the offline game setup.
     */
    var bridgeName: String? = ""
    /**
     * Compared with "game_dialog_tag" in onPageLoadSuccess and handed to LuckyGameDailySignInComp.
     */
    var fgTag: String? = ""

    /**
     * Set by showUrl and replaceAndShow and copied by recreateSelf; while empty, the error page's
     * reload does nothing and the PayerMax host check finds no host.
     */
    private var url = ""

    /**
     * Read only in initViews, so setTransparentBg has an effect only if called before the view is
     * created.
     */
    private var transparentBg = false

    private var transparentBgWhenPageFinish = false // 页面加载完成后设置透明背景

    /**
     * Kept so onDestroyView removes the same directory that initJsBridge registered.
     */
    private var dynamicSoundDir: String? = null

    private val binding: WebPageBinding by viewBinding(WebPageBinding::bind)

    private val webHelper: SPWebHelper by lazy { SPWebHelper() }
    /**
     * Set when the url host contains "payermax"; it gates only the forwarding of permission
     * results.
     */
    private var isPayerMaxPage = false

    private var errorComp: ErrorComp? = null
    internal var gameLoadingComp: GameLoadingComp? = null
    var offlineH5GameInfo: OfflineH5GameInfo? = null
    private val offlineH5ViewModel: OfflineH5ViewModel by viewModels()
    /**
     * Holds the latest need-download flag from getOfflineH5Url and is passed to the loading
     * component whenever the loading state turns true.
     */
    private var isOfflineH5NeedDownload = false

    private val cocosWebGameViewModel: DefaultZalvoVoViewModel by viewModels()

    override val lifeCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    val webView: BaseWebView?
        get() {
            // Returns null whenever the view binding is not valid, so callers never touch a
            // binding without a view.
            return if (isViewBindingValid()) {
                binding.webView
            } else null
        }

    /**
     * 是否有活跃的 Activity
     */
    override fun isHostActive(): Boolean {
        // A null activity makes the let yield null, and the comparison with true turns that into
        // false.
        return activity?.let { !it.isDestroyed && isAdded } == true
    }

    override fun initViews() {
        super.initViews()
        // 设置圆角
        binding.webView.outlineProvider = TopRadiusOutlineProvider(
            arguments?.getInt("extra_top_radius", 16.dp) ?: 16.dp
        )
        binding.webView.clipToOutline = true
        binding.webView.setWebViewCallback(this)

        Logger3.i("tag_web_fragment", "WebViewFragment-initViews, h5GameDisableHwAcc:$h5GameDisableHwAcc, url:$url")
        if (h5GameDisableHwAcc == true) {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // This pairs with exitGameScene in onDestroyView.
        gameScene?.let { GameModule.enterGameScene(it) }
        // Applied before any page loads; setTransparentBgWhenPageFinish applies the same three
        // steps later, in onPageFinished.
        if (transparentBg) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.webView.background?.alpha = 0
        }

        initJsBridge()
        // Runs after the bridge setup and reads url, so a PayerMax url must already be set when
        // initViews runs to be detected.
        initPayerMaxPageIfNeed()
    }

    override fun initComponents() {
        super.initComponents()
        // Reload hides the error view and reloads the stored url directly, without going through
        // loadUrl's offline resolution.
        errorComp = ErrorComp(
            this,
            binding.webView,
            binding.errorView,
            reload = {
                errorComp?.showWebView()
                if (url.isNotEmpty()) {
                    binding.webView.loadUrl(url)
                }
            },
            restart = {
                if (webFragmentCallback == null) {
                    recreateSelf()
                } else {
                    webFragmentCallback?.recreateWebView()
                }
            }
        ).apply { register() }
        gameLoadingComp = GameLoadingComp(
            this,
            binding.webView,
            binding.gameLoading,
            offlineH5GameInfo?.gameType,
            loadingUrl,
            16.dp
        ).apply { register() }
        // A lucky game's dialog page (fgTag "game_dialog_tag") offers the day's sign-in reward.
        LuckyGameDailySignInComp(this).apply { gameTag = fgTag.orEmpty() }.register()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // These observers are registered only if offlineH5GameInfo is already set when
        // observeViewModel runs.
        offlineH5GameInfo?.let { gameInfo ->
            offlineH5ViewModel.downloadLiveData.observe(
                viewLifecycleOwner,
                DownloadObserver(gameInfo, this)
            )

            cocosWebGameViewModel.getLoadingStateLiveData().observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    gameLoadingComp?.show(isOfflineH5NeedDownload)
                } else {
                    gameLoadingComp?.hide()
                }
            }
            cocosWebGameViewModel.getExitEventLiveData().observe(viewLifecycleOwner) {
                closeWebView()
            }
            cocosWebGameViewModel.getPlaySoundLiveData().observe(viewLifecycleOwner) { soundPath ->
                binding.webView.addSound(soundPath)
            }
            // Any emission here is treated as a finished page load, which hides the progress bar
            // in that mode and notifies the host.
            cocosWebGameViewModel.getShowLoadingLiveData().observe(viewLifecycleOwner) {
                onPageLoadSuccess()
            }
        }

        // Game info reaches the host whether or not this is an offline game.
        cocosWebGameViewModel.getGameInfoLiveData().observe(viewLifecycleOwner) {
            webFragmentCallback?.onGameData(it)
        }
    }

    override fun loadData() {
        super.loadData()
        loadUrl(url)
    }

    private fun initJsBridge() {
        // The branches are exclusive: a non-empty bridgeName wins over offline game info, and only
        // pages with neither get the default binding.
        if (!bridgeName.isNullOrEmpty()) {
            if (bridgeName!!.startsWith("BS")) {
                val bridgeNameList = bridgeName!!.split(".")
                if (bridgeNameList.size == 2) {
                    binding.webView.addJsBridge(
                        BSJSBridge(
                            binding.webView,
                            CharSequenceUtil.parseLong(bridgeNameList[1])
                        )
                    )
                    hideNavigationBar()
                    // Cleared again in onDestroyView.
                    WebModule.offlineEnabled = true
                }
            }
        } else if (offlineH5GameInfo != null) {
            cocosWebGameViewModel.bindGameViews(
                binding.webView,
                binding.root,
                offlineH5GameInfo!!.gameType
            )

            // The game's sound directory is added to the sound manager and remembered for removal
            // on teardown.
            dynamicSoundDir = GameSoundDir.getSoundDir(offlineH5GameInfo!!.gameType).also { soundDir ->
                soundManager().addDynamicSoundDir(soundDir)
            }
            // Game types that appear among the lucky games' decor type values get their own
            // "cocos_bridge"; all others reuse the WebView's "we_bridge", and if that bridge is
            // absent nothing is registered.
            if (LuckyGameType.all.mapNotNull { it.getDecorType()?.value }.contains(offlineH5GameInfo!!.gameType)) {
                binding.webView.addJsBridge(ZalvoVoJsBridge(binding.webView, "cocos_bridge"))

                binding.webView.getJsBridge("cocos_bridge")?.apply {
                    this.registerAll(binding.webView)
                    this.addGameJsMethod(binding.webView, cocosWebGameViewModel)
                }
            } else {
                binding.webView.getJsBridge("we_bridge")?.apply {
                    this.registerAll(binding.webView)
                    this.addGameJsMethod(binding.webView, cocosWebGameViewModel)
                }
            }
        } else {
            // Pages without offline game info are bound with -1 as the game type.
            cocosWebGameViewModel.bindGameViews(
                binding.webView,
                binding.root,
                -1
            )

            binding.webView.getJsBridge("we_bridge")?.apply {
                this.registerAll(binding.webView)
                this.addGameJsMethod(binding.webView, cocosWebGameViewModel)
            }
        }
    }

    private fun initPayerMaxPageIfNeed() {
        // Without an attached activity the PayerMax wiring is skipped entirely.
        val activity = activity ?: return
        val host = if (url.isEmpty()) null else Uri.parse(url).host
        if (host != null && host.contains("payermax")) {
            isPayerMaxPage = true
        }
        val commonWebChromeClient = binding.webView.commonWebChromeClient
        val commonWebViewClient = binding.webView.commonWebViewClient
        // initWebView runs for every page, not just PayerMax ones, and the wrapping clients are
        // given the WebView's existing common clients.
        webHelper.apply {
            initWebView(
                AppUtil.application(),
                activity,
                binding.webView,
                PayerMaxChromeClient(this@WebViewFragment.webHelper, commonWebChromeClient),
                SpWebViewClient(activity, binding.webView, commonWebViewClient)
            )
        }
    }

    /**
     * forceDownload is passed on to the offline download, and reset is passed to every load.
     */
    private fun loadUrl(targetUrl: String, forceDownload: Boolean = false, reset: Boolean = false) {
        errorComp?.showWebView()
        val offlineH5GameInfo = this.offlineH5GameInfo
        val downloadUrl = offlineH5GameInfo?.downloadUrl
        if (!downloadUrl.isNullOrEmpty()) {
            val gameType = offlineH5GameInfo!!.gameType
            // 用户打开页面时先自行显示
            gameLoadingComp?.showProgress(0, 0L, 0L)
            // The task key is built from the game type, e.g. gameType 7 gives "game-7", and the
            // download runs at HIGH priority.
            offlineH5ViewModel.getOfflineH5Url(
                downloadUrl,
                "game-$gameType",
                TaskPriority.HIGH,
                offlineH5GameInfo.needDownload,
                forceDownload
            ).observe(viewLifecycleOwner) {
                // Each emission is a pair: first is the local file path, second tells whether a
                // download is needed; the page loads again on every emission.
                isOfflineH5NeedDownload = it.second
                if (!it.first.isNullOrEmpty()) {
                    val localUrl = "file://${it.first}"
                    WebModule.addOfflineH5Url(localUrl)
                    // When no download is needed, the plain loading state shows at once instead of
                    // download progress.
                    if (!isOfflineH5NeedDownload) {
                        // 正在加载中
                        gameLoadingComp?.show()
                    }
                    binding.webView.loadUrlStoppingSounds(
                        localUrl.appendParams(offlineH5GameInfo.urlExtraParams), reset
                    )
                } else {
                    // A null or empty local path falls back to the remote target url.
                    binding.webView.loadUrlStoppingSounds(targetUrl, reset)
                }
            }
        } else {
            binding.webView.loadUrlStoppingSounds(targetUrl, reset)
        }
    }

    private fun notifyResumeMessage() {
        notifyNativeMessage(NativeMessage<Any>(NativeMessageType.MSG_ON_RESUME.msgType))
    }

    override fun url(): String {
        return url
    }

    fun setTransparentBg() {
        transparentBg = true
    }

    fun setTransparentBgWhenPageFinish() {
        transparentBgWhenPageFinish = true
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        // Messages sent after the view is gone are dropped.
        if (!isViewBindingValid()) return
        binding.webView.broadcastNativeMessage(message)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    override fun onPageFinished(url: String?) {
        if (loadingMode != WebLoadingMode.FINISH_BY_WEB_PAGE_LOAD_SUCCESS) {
            binding.progressIndicator.visibility = View.GONE
        }
        // Called after every finished page, including reloads.
        WebLocalService.initWebVersion()
        if (transparentBgWhenPageFinish) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.webView.background?.alpha = 0
        }
    }

    override fun onPageLoadSuccess() {
        // 只对游戏页面处理
        if (fgTag == "game_dialog_tag") {
            OperationModule.refreshData()
        }
        // Pairs with onPageFinished: exactly one of the two hides the progress bar, depending on
        // loadingMode.
        if (loadingMode == WebLoadingMode.FINISH_BY_WEB_PAGE_LOAD_SUCCESS) {
            binding.progressIndicator.visibility = View.GONE
        }
        webFragmentCallback?.onPageLoadSuccess()
    }

    override fun onReceivedError(path: String?, code: Int, message: String?) {
        // Each error path hides the game loading overlay first so it cannot cover the error view.
        gameLoadingComp?.hide()
        errorComp?.showError(code, message)
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, e: SslError?) {
        gameLoadingComp?.hide()
        errorComp?.showError()
    }

    override fun onRenderProcessGone(webViewCoreTimedOut: Boolean) {
        gameLoadingComp?.hide()
        // A timed-out renderer on a WebView core that needs an upgrade shows the version page; any
        // other render loss shows the renderer-gone page.
        if (webViewCoreTimedOut && binding.webView.needsWebCoreUpgrade()) {
            errorComp?.showVersionInvalid()
            return
        }
        errorComp?.showRendererGone()
    }

    override fun onRenderProcessOOM(msg: String) {
        gameLoadingComp?.hide()
        // Out-of-memory checks only the upgrade condition, without requiring a timeout.
        if (binding.webView.needsWebCoreUpgrade()) {
            errorComp?.showVersionInvalid()
            return
        }

        errorComp?.showRendererGone()
    }

    override fun onWebviewCoreCheckInvalid() {
        super.onWebviewCoreCheckInvalid()
        gameLoadingComp?.hide()
        errorComp?.showVersionInvalid()
    }

    /**
     * Only delegates to the default handling.
     */
    override fun onGameFileDamageError(path: String?, code: Int, message: String?) {
        super.onGameFileDamageError(path, code, message)
    }

    override fun hideNavigationBar() {
        // These host calls are dropped while webFragmentCallback is null.
        webFragmentCallback?.hideNavigationBar()
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        webFragmentCallback?.setNavigationBarMode(mode)
    }

    override fun setTitle(title: String?) {
        webFragmentCallback?.setTitle(title)
    }

    override fun setImmersionMode() {
        webFragmentCallback?.setImmersionMode()
    }

    override fun closeWebView() {
        webFragmentCallback?.closeWebView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume broadcasts MSG_ON_RESUME to the page, including the first one.
        notifyResumeMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.resetWebView()
        WebModule.offlineEnabled = false
        dynamicSoundDir?.let {
            // Removal is posted to the main thread rather than done inline.
            mainHandler.post { soundManager().removeDynamicSoundDir(it) }
        }
        // Leaves the scene entered in initViews.
        gameScene?.let { GameModule.exitGameScene(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Without a view, or for any key other than back, the event is left unhandled.
        if (!isViewBindingValid()) return false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackPressed()
        }
        return false
    }

    private fun onBackPressed(): Boolean {
        // Back is handled only while the WebView has history; at the first page it returns false.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    fun getJsBridge(name: String): JsBridge? {
        return if (!isViewBindingValid()) {
            null
        } else binding.webView.getJsBridge(name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject runs before any view hook reads the injected fields.
        Router.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is forwarded, whereas permission results go to webHelper only for
        // PayerMax pages.
        webHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (isPayerMaxPage) {
            webHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun showUrl(url: String, withReset: Boolean = false) {
        this.url = url
        // When not yet added, the url is only stored, and loadData loads it later.
        if (isAdded) {
            loadUrl(url, reset = withReset)
        }
    }

    /**
     * 已添加时直接加载 url，否则先放入容器再显示
     */
    fun replaceAndShow(fragmentManager: FragmentManager, containerId: Int, url: String, withReset: Boolean = false) {
        this.url = url
        if (isAdded) {
            loadUrl(url, reset = withReset)
        } else {
            // The transaction commits asynchronously, so the showUrl call below normally finds the
            // fragment not yet added and only stores the url again.
            fragmentManager.beginTransaction().replace(containerId, this, "WebFragment").commitAllowingStateLoss()
            showUrl(url, withReset = withReset)
        }
    }

    /**
     * 重建当前 WebViewFragment
     * 替换为新实例，并保留容器、参数和状态
     */
    private fun recreateSelf() {
        // Each guard returns without changes: not added, state already saved, no parent view, or a
        // parent without an id.
        if (!isAdded) return

        val fm = parentFragmentManager
        if (fm.isStateSaved) {
            Logger3.w("tag_web_view", "recreateSelf: fragment state saved, ignore.")
            return
        }

        val parent = view?.parent as? ViewGroup ?: run {
            Logger3.w("tag_web_view", "recreateSelf: parent view is null, view=$view")
            return
        }

        val containerId = parent.id
        if (containerId == View.NO_ID) {
            Logger3.e("tag_web_view", "recreateSelf: invalid container id (NO_ID)")
            return
        }

        // Only the tag, arguments, url and both transparency flags carry over; fields such as
        // bridgeName, gameScene, offlineH5GameInfo and webFragmentCallback start at their defaults
        // in the new instance.
        val tagSnapshot = tag
        val argsSnapshot = arguments
        val urlSnapshot = url
        val transparentSnapshot = transparentBg
        val transparentWhenFinishSnapshot = transparentBgWhenPageFinish

        val newFragment = WebViewFragment().apply {
            arguments = argsSnapshot
            url = urlSnapshot
            transparentBg = transparentSnapshot
            transparentBgWhenPageFinish = transparentWhenFinishSnapshot
        }

        fm.beginTransaction().apply {
            // The new fragment reuses the old tag when there was one, so lookups by that tag still
            // find it.
            if (tagSnapshot != null) {
                replace(containerId, newFragment, tagSnapshot)
            } else {
                replace(containerId, newFragment)
            }
        }.commit()

        Logger3.i("tag_web_view", "recreateSelf: replaced with new WebViewFragment, tag=$tagSnapshot, containerId=$containerId")
    }
}
