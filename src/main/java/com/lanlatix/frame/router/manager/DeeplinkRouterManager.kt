package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.router.Router

/**
 * Routes the links that reach RouterDeepLinkActivity (external VIEW intents, push taps) with the app's
 * RouterConfig. The config's members carry these meanings here: isInterceptEnabled, the home screen
 * is up; isDebugEnabled, someone is signed in; defaultUrl, the extra that hands a link to the home
 * screen (fallbackUrl); scheme, the path whose interceptor finishes the deeplink activity itself;
 * appId, the sign-in redirect URI.
 */
class DeeplinkRouterManager {

    private val provider: RouterProvider = DelegatingRouterProvider()

    fun addHandler(config: RouterConfig) {
        provider.setConfig(config)
    }

    /** Links and sub pages open only while someone is signed in. */
    val isEnabled: Boolean get() = provider.isDebugEnabled

    fun deeplinkExtraKey(): String = provider.defaultUrl

    fun redirectUri(): String = provider.appId

    /**
     * With the home screen up and someone signed in, the link opens at once (its interceptors run
     * with [activity] as context); otherwise the home screen starts with the link in its extra and
     * routes it after its own checks. [activity] finishes, unless the target's interceptor does it.
     */
    fun dispatch(activity: Activity, intent: Intent) {
        provider.handleIntent(intent)
        provider.resolveUri(intent) { uri ->
            val link = uri?.toString().orEmpty()
            if (link.isEmpty() || !provider.isInterceptEnabled || !provider.isDebugEnabled) {
                Router.createRequest(activity, provider.fallbackUrl).withIntent(intent)
                    .putExtra(provider.defaultUrl, link).navigate()
                activity.finish()
            } else {
                val request = Router.createRequest(activity, link).withIntent(intent)
                val finishedByInterceptor = request.path == provider.scheme
                request.putExtra("extra_finish_deeplink_activity", finishedByInterceptor).navigate()
                if (!finishedByInterceptor) activity.finish()
            }
        }
    }
}

@get:JvmName("deeplinkRouterManagerInstance")
val deeplinkRouterManager = DeeplinkRouterManager()

fun getDeeplinkRouterManager() = deeplinkRouterManager

fun router() = deeplinkRouterManager
