/*
 * Mirrors RouterConfig member for member and adds setConfig, so an implementation can be pointed
 * at a different RouterConfig while callers keep using the same provider.
 */
package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface RouterProvider {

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

  fun setConfig(config: RouterConfig)
}
