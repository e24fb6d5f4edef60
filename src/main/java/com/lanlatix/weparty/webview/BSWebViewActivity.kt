/*
 * Shows a web page full screen and serves as the web view's callback host, so the page can drive
 * the toolbar, status bar style, progress bar and error view, and can close the activity. The page
 * URL comes from the url field, which BSWebViewActivity_IBinder fills from the launching intent;
 * reloadPage loads it when initObservers runs. From preCreate to onDestroy each instance holds a
 * lock on WebModule.service's cache and sets a flag shared by all instances, so config-driven
 * cache clearing is skipped while a page is open. Each resume pushes a "walletUpdate" message
 * carrying the current uid to the page.
 */
package com.lanlatix.weparty.webview

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.webview.constant.NavigationBarMode
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.webview.component.ErrorComp
import app.web.bridge.NativeMessage
import webview.callback.WebViewCallback
import databinding.ActivityWebBinding
import statusbar.StatusBarUtil
import kotlin.LazyThreadSafetyMode

class BSWebViewActivity : BaseActivity(), WebViewCallback {

    /**
     * Set from the intent's "extra_url"; while null, reloadPage only switches views and url()
     * hands null to the web view.
     */
    var url: String? = null

    /**
     * NONE skips locking, so the first read must happen on the main thread; that first read is
     * setContentView in initViews.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebBinding.inflate(layoutInflater) }

    /**
     * Created in initComponents; before that, the null-safe calls in the error callbacks and
     * reloadPage do nothing.
     */
    private var errorComp: ErrorComp? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance;
         * WebServiceImpl.isWebPageActive reads it through isActive.
         */
        private var webViewActive: Boolean = false

        fun isActive(): Boolean {
            return webViewActive
        }
    }

    override fun preCreate() {
        super.preCreate()
        // Locking here is paired with unlockCache in onDestroy, so each instance returns the
        // service's lock count to where it found it.
        FragmentRouter.bind(this)
        WebModule.service.lockCache()
        webViewActive = true
    }

    override fun initViews() {
        StatusBarUtil.setLightStyle(this)
        setContentView(binding.root)
        binding.webView.setWebViewCallback(this)
        val toolbarLayoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        val webViewLayoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        // Puts the toolbar below the status bar and the web view below both; with a 72 px status
        // bar and 44dp at 132 px, the web view margin is 204 px.
        toolbarLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        webViewLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this) + DensityUtil.dp2px(44f)
        binding.toolbar.layoutParams = toolbarLayoutParams
        binding.webView.layoutParams = webViewLayoutParams
        // Hides the toolbar and sets the web view margin back to zero, so the page starts directly
        // under the status bar.
        hideNavigationBar()
    }

    override fun initComponents() {
        // A reload reruns initObservers to reload the URL; a restart recreates the activity, which
        // goes through onDestroy and a fresh preCreate.
        errorComp = ErrorComp(this, binding.webView, binding.errorView, reload = {
            initObservers()
        }, restart = { recreate() })
    }

    override fun initObservers() {
        super.initObservers()
        // The ErrorComp reload callback also comes here, so each retry runs super.initObservers
        // again before loading.
        reloadPage()
    }

    /**
     * The toolbar stays at status bar height but turns transparent, while the web view margin
     * drops to zero, so the page draws behind both bars.
     */
    override fun setImmersionMode() {
        val toolbarLayoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        val webViewLayoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        binding.toolbar.setToTransparentMode()
        toolbarLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        webViewLayoutParams.topMargin = DensityUtil.dp2px(0f)
        binding.root.fitsSystemWindows = false
        setNavigationBarMode(NavigationBarMode.DARK)
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        // LIGHT only changes the status bar style; DARK also paints the system navigation bar
        // black; any other mode changes nothing.
        when (mode) {
            NavigationBarMode.LIGHT -> {
                StatusBarUtil.setLightStyle(this)
            }
            NavigationBarMode.DARK -> {
                StatusBarUtil.setDarkStyle(this)
                setNavigationBarColorRes(R.color.black)
            }
            else -> {}
        }
    }

    override fun hideNavigationBar() {
        binding.toolbar.visibility = View.GONE
        val webViewLayoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        webViewLayoutParams.topMargin = DensityUtil.dp2px(0f)
        // Without fitsSystemWindows the root adds no inset padding, so the content can reach under
        // the status bar.
        binding.root.fitsSystemWindows = false
    }

    override fun closeWebView() {
        finish()
    }

    override fun isHostActive(): Boolean {
        // Returns false once the activity has been destroyed.
        return !isDestroyed
    }

    override fun <T : Any?> notifyNativeMessage(message: NativeMessage<T>) {
        // onResume also sends its wallet update through here.
        binding.webView.broadcastNativeMessage(message)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        // The progress bar is visible only between page start and page finish.
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.progressBar.visibility = View.GONE
    }

    // The page's own load-success call changes nothing here; the progress bar follows the load.
    override fun onPageLoadSuccess() {
    }

    override fun url(): String? = url

    override fun onReceivedError(failingUrl: String?, errorCode: Int, description: String?) {
        // Any load error swaps the page for the error view, whose reload callback retries.
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        // SSL errors take the same path as network errors and show the error view.
        errorComp?.showError()
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressBar.setProgressCompat(progress, true)
    }

    override fun setTitle(title: String?) {
        // A null title is shown as an empty string.
        binding.toolbar.setTitle(title ?: "")
    }

    override fun getActivity(): Activity {
        return this
    }

    override val lifeCycleOwner: LifecycleOwner
        get() = this

    override fun onResume() {
        super.onResume()
        val uid = AccountModule.getUid()
        // Runs on every resume, including the first after creation, so the page gets the current
        // uid each time the activity comes back.
        notifyNativeMessage(NativeMessage("walletUpdate", uid))
    }

    override fun onBackPressed() {
        // Back does not go through the page history or call super; only confirming the dialog
        // finishes the activity, and it can be dismissed to stay.
        CommonDialog.Builder().setMessage(AabViewUtil.getString(R.string.common_exit_game_tip))
            .setOnConfirm {
                finish()
            }
            .setCancelable(true)
            .show(supportFragmentManager)
    }

    private fun reloadPage() {
        // Switches from the error view back to the web view first, so a retry hides the error
        // screen even when url is null.
        errorComp?.showWebView()
        url?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases this instance's cache lock and clears the shared flag.
        WebModule.service.unlockCache()
        webViewActive = false
    }
}
