/*
 * Shows and dismisses a prompt for a hung WebView render process, on Android Q and later. Both
 * callbacks reach the FragmentManager through the activity from the host's callback, and they
 * share one fragment tag. The unresponsive path uses that tag to avoid stacking prompts, and the
 * responsive path uses it to find the prompt and dismiss it. When the process hangs, a stat event
 * carrying the current URL is reported before the dialog appears. Choosing close kills the render
 * process and asks the host to close the page; keep waiting leaves the dialog up until a later
 * responsive callback removes it.
 */
package com.lanlatix.weparty.webview

import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewRenderProcess
import android.webkit.WebViewRenderProcessClient
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.log.Logger3
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.webview.stat.WebViewStatEvent

@RequiresApi(Build.VERSION_CODES.Q)
class CommonWebViewRenderProcessClient(val webView: WebViewHost) : WebViewRenderProcessClient() {

    override fun onRenderProcessResponsive(view: WebView, process: WebViewRenderProcess?) {
        // 渲染进程重新响应，取消提示
        Logger3.info("tag_web_view", "Render process responsive again")
        (webView.webViewCallback?.getActivity() as? FragmentActivity)?.let {
            (it.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    override fun onRenderProcessUnresponsive(view: WebView, process: WebViewRenderProcess?) {
        // 渲染进程无响应，弹窗提示用户
        Logger3.warn("tag_web_view", "Render process unresponsive!")
        // 若已存在，则不再重复弹窗
        (webView.webViewCallback?.getActivity() as? FragmentActivity)?.let {
            // Only a BaseDialogFragment whose dialog is actually showing blocks a new prompt, so a
            // fragment still registered under the tag with a hidden or missing dialog lets the
            // prompt be shown again.
            if (it.supportFragmentManager.findFragmentByTag(TAG).let
                { fragment -> (fragment as? BaseDialogFragment)?.dialog?.isShowing } == true
            ) return
            WebViewStatEvent(WebViewStatEvent.Action.RENDER_ANR).apply {
                webUrl.set(webView.getUrl())
            }.report()
            CommonDialog.Builder()
                .setTitle(ResourceUtil.getString(R.string.common_error))
                .setMessage(ResourceUtil.getString(R.string.common_unresponsive_tip))
                .setNegativeText(ResourceUtil.getString(R.string.common_close))
                .setPositiveText(ResourceUtil.getString(R.string.common_keep_wait))
                .setNegativeListener {
                    process?.terminate()
                    webView.webViewCallback?.closeWebView()
                }
                .build()
                .show(it.supportFragmentManager, TAG)
        }
    }

    companion object {
        private const val TAG = "CommonWebViewRenderProcessClient"
    }
}
