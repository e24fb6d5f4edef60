/*
 * Forwards every RouterProvider call to a RouterConfig that can be swapped at runtime through
 * setConfig, so callers keep one provider while the routing rules behind it change. Until
 * setConfig is called, resolveUri and handleIntent do nothing, getTargetId returns null, and the
 * properties fall back to empty strings, false or null.
 */
package com.lanlatix.frame.router.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 一个可变的 RouterConfig 持有者。
 * 你可以在运行时通过 setConfig(...) 来切换到不同的 config。
 */
class DelegatingRouterProvider : RouterProvider {

  private var config: RouterConfig? = null

  override fun resolveUri(intent: Intent, callback: (Uri?) -> Unit) {
    // With no config the callback is never invoked, so a caller waiting on it gets no answer.
    config?.resolveUri(intent, callback)
  }

  override fun getTargetId(intent: Intent): Long? {
    return config?.getTargetId(intent)
  }

  override val appId: String
    get() = config?.appId ?: ""

  override val path: String
    get() = config?.path ?: ""

  override val scheme: String
    get() = config?.scheme ?: ""

  override val host: String
    get() = config?.host ?: ""

  override val isDebugEnabled: Boolean
    get() = config?.isDebugEnabled ?: false

  override val isInterceptEnabled: Boolean
    get() = config?.isInterceptEnabled ?: false

  override val activity: Activity?
    get() = config?.activity

  override val defaultUrl: String
    get() = config?.defaultUrl ?: ""

  override val fallbackUrl: String
    get() = config?.fallbackUrl ?: ""

  override fun handleIntent(intent: Intent) {
    config?.handleIntent(intent)
  }

  /**
   * 设置或替换当前使用的 RouterConfig
   */
  override fun setConfig(config: RouterConfig) {
    this.config = config
  }
}
