/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty default body, so an
 * implementer overrides only the callbacks it needs, and adds two app-level hooks, onAppForeground
 * and onAppBackground, that also do nothing by default.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityLifecycleObserver: Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityResumed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}

  /** 当app到前台 */
  fun onAppForeground() {}
  /** 当app到后台 */
  fun onAppBackground() {}
}
