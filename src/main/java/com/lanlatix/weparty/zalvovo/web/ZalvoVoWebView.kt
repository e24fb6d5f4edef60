/*
 * A WebView subclass for game pages that applies fixed settings, registers a JavaScript bridge
 * object named "cocos_bridge" and installs its own client objects, each built with this view as
 * host. Each time it attaches to a window that has a lifecycle owner, it installs a fresh
 * WebViewCallback. That callback's file-damage handler runs a game-file check and, unless the
 * check returns true, shows a dialog that cannot be dismissed; confirming it runs the block given
 * to setOnErrorReceived and finishes the activity. Sound names passed to addSound are stopped on
 * detach, and releaseWebView tears the view down.
 */
package com.lanlatix.weparty.zalvovo.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import activity.findBaseActivity
import app.common.data.AppBaseHolder
import app.common.data.LazyUtils
import app.game.download.GameFileChecker
import app.log.Logger3
import app.web.bridge.NativeMessage
import app.web.handler.RequestHandler
import app.webview.jsbridge.JsBridge
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.sound.manager.soundManager
import com.lanlatix.weparty.webview.CommonWebViewClient
import com.lanlatix.weparty.webview.WebViewChromeClient
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.constant.NavigationBarMode
import com.talnero.easysdk.web.view.SPWebView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.resource.ResourceUtil
import webview.callback.WebViewCallback

class ZalvoVoWebView : SPWebView, WebViewHost {
    lateinit var jsBridge: ZalvoVoJsBridge
        private set
    var commonWebChromeClient: WebViewChromeClient? = null
        private set
    var commonWebViewClient: CommonWebViewClient? = null
        private set
    override var webViewCallback: WebViewCallback? = null
    private var errorCallback: (() -> Unit)? = null
    /**
     * Set to true the first time the damage dialog is shown and never cleared here, so each view
     * shows that dialog at most once, even across re-attaches.
     */
    private var damageDialogShown = false
    /**
     * Passed unchanged to GameFileChecker.checkGameFiles; it stays null unless setOnErrorReceived
     * is given a message.
     */
    private var errorMessage: String? = null
    override var loadUrl: String? = null
        private set

    /**
     * A set, so a sound added twice is stored once and stopped once. It is created lazily without
     * locking, and the detach loop creates it empty if no sound was ever added.
     */
    private val soundNameSet: MutableSet<String> by LazyUtils.lazyUnsynchronized {
        mutableSetOf()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Settings are applied first, then the bridge and the two clients; every constructor runs
     * this, so jsBridge is always initialized before callBridgeMethod can run.
     */
    private fun init() {
        configureSettings()
        initJsBridge()
        initWebViewClient()
        initChromeClient()
    }

    private fun initChromeClient() {
        commonWebChromeClient = WebViewChromeClient(this)
        webChromeClient = commonWebChromeClient
    }

    private fun initWebViewClient() {
        commonWebViewClient = CommonWebViewClient(this)
        // The property was assigned on the line above, so the non-null assertion cannot fail here.
        webViewClient = commonWebViewClient!!
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings() {
        settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            if (!AppBaseHolder.instance.isLogEnabled) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            // 定制
            // 缩放
            builtInZoomControls = false
            setSupportZoom(false)
            // 表单
            saveFormData = false
            savePassword = false
            // 文件
            allowFileAccess = true
            // 模式
            useWideViewPort = true
            loadWithOverviewMode = true
            // 其他
            javaScriptCanOpenWindowsAutomatically = true
        }
    }


    /**
     * The block runs only when the user confirms the file-damage dialog. Detaching clears it, so
     * it must be set again after a re-attach to have any effect.
     */
    fun setOnErrorReceived(errorMessage: String? = null, deleteBlock: () -> Unit) {
        this.errorMessage = errorMessage
        errorCallback = deleteBlock
    }

    /**
     * Returns false for every URL.
     */
    override fun shouldInterceptUrl(url: String): Boolean {
        return false
    }

    override fun addSound(soundName: String) {
        soundNameSet.add(soundName)
    }

    override val webView: WebView
        get() = this

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach and replaces the callback with a new object, which resets its
        // fileCheckResult to null.
        initWebViewCallback()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, confirming an open damage dialog still finishes the activity but no longer
        // runs the error block.
        errorCallback = null
        soundNameSet.forEach {
            soundManager().stopSound(it)
        }
    }

    /**
     * Adds the handler to the bridge created in init.
     */
    fun callBridgeMethod(method: RequestHandler<*, *>) {
        jsBridge.registerMethod(method)
    }

    @SuppressLint("JavascriptInterface")
    fun initJsBridge() {
        jsBridge = ZalvoVoJsBridge(this, "cocos_bridge")
        val interfaceName = jsBridge.interfaceName
        Logger3.info("tag_web_view", "initJSBridge, jsBridge:$jsBridge, interfaceName:$interfaceName")
        addJavascriptInterface(jsBridge, jsBridge.interfaceName)
        attachJsBridge(jsBridge)
    }

    // The Cocos bridge needs no extra setup after registration.
    private fun attachJsBridge(jsBridge: JsBridge) {
    }

    fun initWebViewCallback() {
        // Without a lifecycle owner the method returns early and leaves webViewCallback as it was,
        // which is null on the first attach.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        webViewCallback = object : WebViewCallback {

            // Stays null until a check finishes. Once it holds either result, the guard below
            // starts no further checks for this callback object.
            private var fileCheckResult: Boolean? = null

            override fun getActivity(): Activity? = this@ZalvoVoWebView.findBaseActivity()

            override fun onProgressChanged(progress: Int) {

            }

            override fun <T> notifyNativeMessage(message: NativeMessage<T>) {

            }

            override fun onPageStarted(url: String?, favicon: Bitmap?) {

            }

            override fun onPageFinished(url: String?) {

            }

            override fun onPageLoadSuccess() {

            }

            override fun url(): String? {
                return null
            }

            override fun isHostActive(): Boolean {
                // Always reports the host as active.
                return true
            }

            override val lifeCycleOwner: LifecycleOwner
                get() = lifecycleOwner

            override fun setTitle(title: String?) {

            }

            override fun closeWebView() {

            }

            override fun setNavigationBarMode(mode: NavigationBarMode) {

            }

            override fun hideNavigationBar() {

            }

            override fun setImmersionMode() {

            }

            override fun onReceivedError(url: String?, errorCode: Int, description: String?) {

            }

            override fun onGameFileDamageError(url: String?, errorCode: Int, description: String?) {
                Logger3.error("Cocos_Game_Web", "onReceivedError errorCode: $errorCode   description: $description ")
                val activity = getActivity() as? BaseActivity ?: return
                // Only a description that maps to ERR_FILE_NOT_FOUND leads to a check; a null
                // description goes through orEmpty before the lookup.
                if (WebError.fromType(description.orEmpty()) == WebError.ERR_FILE_NOT_FOUND) {
                    // Both flags are checked before launching, and the check runs in the
                    // activity's lifecycle scope, so it is cancelled with that activity.
                    if (!damageDialogShown && fileCheckResult == null) {
                        activity.lifecycleScope.launch(Dispatcher.mainDispatcher()) {
                            fileCheckResult = GameFileChecker.checkGameFiles(errorMessage)
                            // A true result means the files passed the check, so no dialog is
                            // shown.
                            if (fileCheckResult == true) {
                                return@launch
                            }
                            // 弹出弹窗
                            withContext(Dispatcher.mainDispatcher()) {
                                // Checked again because the dialog may have been shown while this
                                // check was running.
                                if (damageDialogShown) {
                                    return@withContext
                                }
                                // Set before building the dialog so that any later call sees it at
                                // once.
                                damageDialogShown = true
                                val message = ResourceUtil.getString(R.string.common_file_corrupted_tip)
                                val dialog = CommonDialog.Builder()
                                    .setMessage(message)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setOnConfirm {
                                        // The error block runs before the activity is finished.
                                        // The activity captured when the error arrived is the one
                                        // that gets closed.
                                        activity.lifecycleScope.launch(Dispatcher.mainDispatcher()) {
                                            errorCallback?.invoke()
                                            withContext(Dispatcher.mainDispatcher()) {
                                                activity.finish()
                                            }
                                        }
                                    }
                                    .build()
                                dialog.show(activity.supportFragmentManager)
                            }
                        }
                    }
                }
            }

            override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {

            }

            override fun onRenderProcessGone(effective: Boolean) {
                super.onRenderProcessGone(effective)
            }

            override fun onRenderProcessOOM(detailMsg: String) {
                super.onRenderProcessOOM(detailMsg)
            }

            override fun onWebviewCoreCheckInvalid() {
                super.onWebviewCoreCheckInvalid()
            }
        }
    }

    /**
     * Loads an empty page, detaches the view from its parent, removes child views, drops the
     * chrome client and destroys the WebView. The first exception is logged and swallowed, and the
     * steps after it are skipped.
     */
    fun releaseWebView() {
        try {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            (parent as? ViewGroup)?.removeView(this)
            removeAllViewsInLayout()
            removeAllViews()
            webChromeClient = null
            destroy()
        } catch (e: Exception) {
            Logger3.error("tag_web_view", "release webview fail, for ${e.message}")
        }
    }
}
