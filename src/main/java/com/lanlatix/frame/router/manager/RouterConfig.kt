/*
 * Declares the routing behaviour and settings that DelegatingRouterProvider forwards to: resolving
 * an Intent to a Uri through a callback, extracting a target id, and handling the intent.
 */
package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface  RouterConfig {
    fun resolveUri(intent: Intent, callback: (Uri?) -> Unit)
    fun getTargetId(intent: Intent): Long?
    fun handleIntent(intent: Intent)

    val appId: String

    val path: String

    val scheme: String

    val host: String

    val isDebugEnabled: Boolean

    val isInterceptEnabled: Boolean

    val activity: Activity?

    val fallbackUrl: String

    val defaultUrl: String
}
