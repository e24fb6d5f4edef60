/*
 * Adapts the app to the router's configuration contract. Most properties are getters that are
 * re-read on each access, so their values follow the current foreground activity and login state.
 * Push intents supply a target id through getTargetId, and handleIntent reports a click statistic
 * for them. resolveUri lets the share manager handle dynamic links first, then unwraps share links
 * or falls back to the intent's own data.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lanlatix.frame.push.manager.getPushService
import com.lanlatix.frame.router.manager.RouterConfig
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.push.PushStatEvent
import java.net.URLDecoder
import webview.callback.WebViewCallback

class AppRouteHandler: RouterConfig {

    /**
     * Whatever activity is on top when the getter is read; null when there is none.
     */
    override val activity: Activity? get() {
        return AppUtil.topActivity()
    }

    override val appId: String get() {
        return "https://web.app.example/web/auth/apple"
    }

    override val path: String get() {
        return "/main"
    }

    override val scheme: String get() {
        return "/room"
    }

    /**
     * The URL of the top activity only when that activity is a WebViewCallback; otherwise an empty
     * string.
     */
    override val host: String get() {
        val activity = AppUtil.topActivity() ?: return ""
        return (activity as? WebViewCallback)?.url() ?: ""
    }

    /**
     * True only while an account is logged in.
     */
    override val isDebugEnabled: Boolean get() {
        return AccountModule.isLoggedIn()
    }

    override val defaultUrl: String get() {
        return "key_dispatch_path"
    }

    /**
     * True while any tracked activity class name contains MainActivity's fully qualified name.
     */
    override val isInterceptEnabled: Boolean get() {
        return AppUtil.activityClassNames().any { it.contains(MainActivity::class.java.name) }
    }

    /**
     * Null for intents that the push service does not parse as a push message.
     */
    override fun getTargetId(intent: Intent): Long? {
        return getPushService().parsePushMessage(intent)?.messageType
    }

    /**
     * Intents that are not push messages are ignored, so only push clicks are reported.
     */
    override fun handleIntent(intent: Intent) {
        getPushService().parsePushMessage(intent)?.let {
            PushStatEvent(PushStatEvent.Action.CLICK).apply {
                pushIdParam.setValue(it.pushId.toString())
                typeParam.setValue(it.messageType.toString())
            }.report()
        }
    }

    override fun resolveUri(intent: Intent, callback: (Uri?) -> Unit) {
        shareManager.handleDynamicLinkIntent(
            intent,
            object : ShareCallback {
                override fun onResult(uri: Uri?) {
                    val scheme = uri?.scheme ?: ""
                    val host = uri?.host ?: ""
                    // Share links on the app host carry the real target URI, encoded, in the "link" parameter
                    val it = if (scheme.startsWith("http") && host == "link.app.example")
                        // If the share link has no "link" parameter, the callback receives null
                        // rather than the intent data.
                        uri?.getQueryParameter("link")?.let { Uri.parse(URLDecoder.decode(it, "UTF-8")) }
                    else
                        intent.data
                    callback(it)
                }
            }
        )
    }

    override val fallbackUrl: String get() {
        return "/main"
    }
}
