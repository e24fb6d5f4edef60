package com.lanlatix.weparty.youtube

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import app.binding.AddVideoPageBinding
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData
import com.lanlatix.weparty.youtube.viewmodel.YoutubeViewModel
import youtube.bridge.VideoLinkClickListener
import youtube.link.YoutubeLinkUtil

class AddYoutubeVideoFragment : BottomDialogFragment(R.layout.fragment_add_youtube_video), VideoLinkClickListener {

    /**
     * Makes sure login success is reported and the dialog dismissed at most once, even if more
     * account URLs load afterwards.
     */
    private var processedLogin = false
    private val binding by viewBinding(AddVideoPageBinding::bind)
    /**
     * Scoped to the parent fragment so the parent sees setVideoData and the login notification;
     * requireParentFragment throws if there is no parent.
     */
    private val youtubeViewModel by viewModels<YoutubeViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Only an exact true lets link clicks select a video; false or null ignores them.
     */
    var canControl: Boolean? = true

    /**
     * Only an exact true loads the login URL and turns on login detection.
     */
    var goLogin: Boolean? = false

    override val height: Int
        get() {
            // For example, a 2000 px screen gives a 1400 px dialog.
            return (DensityUtil.getScreenHeight() * 0.7f).toInt()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * 初始化WebViewClient
     */
    private fun initWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // WebView callbacks can arrive after the view is destroyed, so binding is touched
                // only while it is valid.
                if (!isViewBindingValid()) return
                binding.progressIndicator.visibility = View.VISIBLE
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                if (!isViewBindingValid()) return
                binding.progressIndicator.visibility = View.GONE
                // Runs again after each page load because every navigation creates a new document.
                // The listener uses the capture phase, climbs from the clicked element to the
                // nearest anchor, and blocks only links with a YouTube host that also contain
                // /watch or v=.
                binding.webView.evaluateJavascript(
                    """
              (function() {
                document.querySelector('body').addEventListener('click', function(event) {
                  var target = event.target;
                  while (target && target.tagName !== 'A') {
                    target = target.parentElement;
                  }
                  if (target && (target.href.includes('youtube.com') || target.href.includes('youtu.be')) && (target.href.includes('/watch') || target.href.includes('v='))) {
                     event.preventDefault(); // 阻止默认行为（如跳转）
                     event.stopPropagation(); // 阻止事件冒泡
                     window.addVideoInterface.onVideoLinkClick(target.href);
                     return false;
                  }
                }, true);
              })();
            """.trimIndent(), null
                )
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                if (!isViewBindingValid()) return super.shouldOverrideUrlLoading(view, url)
                // Once the page reaches a Google account URL, success is reported only if
                // isGoogleLoggedIn is already true. Otherwise the page keeps loading and a later
                // account URL can trigger it.
                if (goLogin == true && url != null && !processedLogin && (url.contains("myaccount.google.com") || url.contains("accounts.google.com"))) {
                    if (YoutubeLinkUtil.isGoogleLoggedIn) {
                        youtubeViewModel.notifyYoutubeLoginSuccess()
                        processedLogin = true
                        dismiss()
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
                // Parse errors, and failures from startActivity such as no matching activity, are
                // caught, and the URL then falls through to default handling.
                if (url != null && url.startsWith("intent://")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing component and selector and adding BROWSABLE means only
                            // activities that accept browsable intents can open a page-supplied
                            // URI, rather than a component the URI names.
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            return true // 返回 true 表示已处理
                        }
                    } catch (e: Exception) {
                        // 解析失败
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    private fun initWebChromeClient() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                if (!isViewBindingValid()) return
                binding.progressIndicator.setProgressCompat(newProgress, true)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        initWebViewClient()
        initWebChromeClient()
        binding.webView.callback = this
        // Clients and callback are set before loadUrl so the first page already gets the progress
        // bar and link script.
        binding.webView.loadUrl(if (goLogin == true) YOUTUBE_LOGIN_URL else YOUTUBE_URL)

        binding.backButton.setOnClickListener {
            // Back steps through the WebView history first and closes the dialog only when there
            // is nothing to go back to.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                dismissAllowingStateLoss()
            }
        }

        binding.pasteLineButton.setOnClickListener {
            val fragment =
                (Router.instance.createInstanceByPath("/youtube_video_list") as YoutubeVideoListFragment?)
            fragment?.show(parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }


    override fun onVideoLinkClick(link: String) {
        if (canControl != true) return
        val videoId = YoutubeLinkUtil.extractVideoId(link)
        // Links without a recognizable id leave the dialog open.
        if (videoId == null) return
        // Only the video id comes from the link; the other values are fixed as given.
        youtubeViewModel.setVideoData(YoutubeVideoData(21600, "", videoId, "", ""))
        dismissAllowingStateLoss()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // ADJUST_NOTHING stops the dialog from resizing for the keyboard, and ALWAYS_HIDDEN hides
        // the keyboard when the window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    companion object {
        const val YOUTUBE_URL = "https://www.youtube.com/"
        const val YOUTUBE_LOGIN_URL =
            "https://accounts.google.com/ServiceLogin?service=youtube"
    }


}
