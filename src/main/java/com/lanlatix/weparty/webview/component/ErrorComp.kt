/*
 * Switches a web page container between its web view and a shared error panel. showError hides the
 * web view and offers a retry that calls reload. showVersionInvalid offers a button that opens the
 * store listing from the host activity. showRendererGone resets the web view and offers a retry
 * that calls restart. Each of these configures the panel with showEmptyError first and then writes
 * the subtitle through setErrorSubtitle, so the subtitle is the last thing set. showWebView brings
 * the page back.
 */
package com.lanlatix.weparty.webview.component

import activity.setGone
import activity.setVisible
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.webview.BaseWebView
import com.lanlatix.weparty.webview.openInPlayStore

class ErrorComp(
    lifecycleOwner: LifecycleOwner, private val webView: BaseWebView, private val errorView: CommonEmptyErrorView,
    val reload: () -> Unit, val restart: () -> Unit
) : ViewComponent(lifecycleOwner) {

    fun showError(errorCode: Int? = null, msg: String? = null) {
        webView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        errorView.showEmptyError(
            imageRes = R.drawable.common_net_error_ic,
            subTitle = R.string.web_view_page_load_error_tip,
            retryButtonText = R.string.common_retry,
            retryCallback = {
                reload()
            }
        )
        if (errorCode != null) {
            // Kotlin string templates print a null msg as "null", so errorCode 404 with no message
            // shows "404:null".
            setErrorSubtitle("$errorCode:$msg")
        } else {
            setErrorSubtitle(msg)
        }
    }

    private fun setErrorSubtitle(subTitle: String?) {
        // A null subtitle hides the row entirely rather than leaving an empty line.
        if (subTitle == null) {
            errorView.binding.tvSubTitle.setGone()
        } else {
            errorView.binding.tvSubTitle.setVisible()
            errorView.binding.tvSubTitle.text = subTitle
        }
    }

    fun showWebView() {
        webView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }


    fun showVersionInvalid() {
        // Unlike showError, this leaves the web view's visibility as it is.
        errorView.visibility = View.VISIBLE
        errorView.showEmptyError(
            imageRes = R.drawable.common_net_error_ic,
            subTitle = R.string.webview_page_load_error_version_reason_tip,
            retryButtonText = R.string.common_go,
            retryCallback = {
                requireHostActivity()?.openInPlayStore()
            }
        )
        setErrorSubtitle("WEBVIEW VERSION INVALID")
    }

    fun showRendererGone() {
        // The web view is reset before the panel appears, and the retry calls restart rather than
        // reload.
        webView.resetWebView()
        errorView.visibility = View.VISIBLE
        errorView.showEmptyError(
            imageRes = R.drawable.common_net_error_ic,
            subTitle = R.string.webview_page_load_error_tip,
            retryButtonText = R.string.common_retry,
            retryCallback = {
                restart()
            }
        )
        setErrorSubtitle("RENDERER PROCESS GONE")
    }
}
