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
import com.lanlatix.frame.webview.constant.NavigationBarMode
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.AccountHolder
import com.lanlatix.weparty.webview.component.ErrorComp
import bridge.NativeMessage
import webhost.WebHostCallback
import databinding.ActivityWebBinding
import immersion.ImmersionUtil
import kotlin.LazyThreadSafetyMode

class BSWebViewActivity : BaseActivity(), WebHostCallback {

    var url: String? = null

    /**
     * Created on first use; after that, every access returns the same inflated layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebBinding.inflate(layoutInflater) }

    private var errorComp: ErrorComp? = null

    companion object {
        /**
         * One flag shared by all instances. onDestroy of any instance sets it to false, even if
         * another instance is still open.
         */
        private var webViewActive: Boolean = false

        fun isActive(): Boolean {
            return webViewActive
        }
    }

    override fun preCreate() {
        super.preCreate()
        FragmentRouter.bind(this)
        // Paired with unlockCache in onDestroy, so each activity adds exactly one lock and removes
        // exactly one.
        FollowManager.lockCache()
        webViewActive = true
    }

    override fun initViews() {
        ImmersionUtil.setLightMode(this)
        setContentView(binding.root)
        binding.webView.setWebViewCallback(this)
        val toolbarLayoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        val webViewLayoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        toolbarLayoutParams.topMargin = ImmersionUtil.getStatusBarHeight(this)
        // Places the page below the 44dp toolbar. For example, a 72px status bar at 3x density
        // gives 72 + 132 = 204px. hideNavigationBar below then hides the toolbar and sets this
        // margin back to 0.
        webViewLayoutParams.topMargin = ImmersionUtil.getStatusBarHeight(this) + DensityUtil.dp2px(44f)
        binding.toolbar.layoutParams = toolbarLayoutParams
        binding.webView.layoutParams = webViewLayoutParams
        hideNavigationBar()
    }

    override fun initComponents() {
        errorComp = ErrorComp(this, binding.webView, binding.errorView) {
            // The retry callback goes through initObservers, so a retry does the same reset and
            // load as the first open.
            initObservers()
        }.apply { setup() }
    }

    override fun initObservers() {
        super.initObservers()
        // The first page load happens here, after the views and the error component exist.
        reloadPage()
    }

    override fun setImmersionMode() {
        val toolbarLayoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        val webViewLayoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        binding.toolbar.setToTransparentMode()
        toolbarLayoutParams.topMargin = ImmersionUtil.getStatusBarHeight(this)
        // The page starts at the top and draws under the transparent toolbar.
        webViewLayoutParams.topMargin = DensityUtil.dp2px(0f)
        binding.root.fitsSystemWindows = false
        setNavigationBarMode(NavigationBarMode.DARK)
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        when (mode) {
            NavigationBarMode.LIGHT -> {
                ImmersionUtil.setLightMode(this)
            }
            NavigationBarMode.DARK -> {
                ImmersionUtil.setDarkMode(this)
                setNavBarColor(R.color.black)
            }
            else -> {}
        }
    }

    override fun hideNavigationBar() {
        // Runs the WebHostCallback default before the local layout changes.
        super<WebHostCallback>.hideNavigationBar()
        binding.toolbar.visibility = View.GONE
        val webViewLayoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        webViewLayoutParams.topMargin = DensityUtil.dp2px(0f)
        binding.root.fitsSystemWindows = false
    }

    override fun closeWebView() {
        finish()
    }

    override fun isHostActive(): Boolean {
        // Still true while the activity is finishing; false only once it is destroyed.
        return !isDestroyed
    }

    override fun <T : Any?> notifyNativeMessage(message: NativeMessage<T>) {
        binding.webView.sendNativeMessage(message)
    }

    override fun onPageStarted(url: String, favicon: Bitmap?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onReceivedError(url: String, errorCode: Int, description: String) {
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler, error: SslError) {
        errorComp?.showError()
    }

    override fun onProgressChanged(newProgress: Int) {
        binding.progressBar.setProgressCompat(newProgress, true)
    }

    override fun setTitle(title: String?) {
        binding.toolbar.setTitle(title ?: "")
    }

    override fun getActivity(): Activity {
        return this
    }

    override val lifeCycleOwner: LifecycleOwner
        get() = this

    override fun onResume() {
        super.onResume()
        val uid = AccountHolder.uid
        // Sent on every resume, including the first, with the current uid.
        notifyNativeMessage(NativeMessage("walletUpdate", uid))
    }

    override fun onBackPressed() {
        // Back never closes directly; the activity closes only after the user confirms.
        CommonDialog.Builder().setMessage(AabViewUtil.getString(R.string.common_exit_game_tip))
            .setOnConfirm {
                finish()
            }
            .setCancelable(true)
            .show(supportFragmentManager)
    }

    private fun reloadPage() {
        // Clears any error view before loading again.
        errorComp?.reset()
        // With no url, nothing is loaded.
        url?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        FollowManager.unlockCache()
        webViewActive = false
    }
}
