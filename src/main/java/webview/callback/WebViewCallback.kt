/*
 * Contract between the web view layer and its host, covering page load events and errors,
 * navigation bar and title control, and access to the host's lifecycle owner and Activity.
 */
package webview.callback

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.lifecycle.LifecycleOwner
import app.web.bridge.NativeMessage
import com.lanlatix.weparty.webview.constant.NavigationBarMode

interface WebViewCallback {

    fun <T> notifyNativeMessage(message: NativeMessage<T>)

    fun hideNavigationBar()

    fun setNavigationBarMode(mode: NavigationBarMode)

    fun setImmersionMode()

    fun closeWebView()

    fun onPageStarted(url: String?, favicon: Bitmap?)

    fun onPageLoadSuccess()

    fun onPageFinished(url: String?)

    fun onProgressChanged(progress: Int)

    fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?)

    fun onReceivedError(failingUrl: String?, errorCode: Int, description: String?)

    fun setTitle(title: String?)

    fun url(): String?

    val lifeCycleOwner: LifecycleOwner

    /**
     * The return type allows null, so callers need a check before using it.
     */
    fun getActivity(): Activity?

    fun isHostActive(): Boolean

    /**
     * 待加载的游戏资源已损坏
     *
     */
    fun onGameFileDamageError(gameId: String?, errorCode: Int, errorMsg: String?) {
    }

    /**
     * 进程挂了
     */
    fun onRenderProcessGone(didCrash: Boolean) {
    }

    /**
     * 进程OOM
     */
    fun onRenderProcessOOM(level: String) {
    }

    /**
     * Like the three error hooks above, this has an empty default body, so implementers may ignore
     * it.
     */
    fun onWebviewCoreCheckInvalid() {
    }
}
