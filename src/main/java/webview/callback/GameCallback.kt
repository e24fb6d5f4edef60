/*
 * Callbacks that a game web page host receives. Every method except recreateWebView has an empty
 * default, so implementers override only what they handle.
 */
package webview.callback

import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.webview.constant.NavigationBarMode

interface GameCallback {

    fun onGameData(data: GameToNativeInfoData) {}

    fun onPageLoadSuccess() {}

    fun setTitle(t: String?) {}

    fun hideNavigationBar() {}

    fun setNavigationBarMode(navigationBarMode: NavigationBarMode) {}

    fun setImmersionMode() {}

    fun closeWebView() {}

    fun recreateWebView()
}
