/*
 * Holds the debug info providers that the floating panel reads once a second. As an activity
 * lifecycle observer, it calls showDebugPanel on every resume, which adds the debug float view
 * unless one is already found.
 */
package com.lanlatix.weparty.commonui.debug

import android.app.Activity
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import app.common.data.AppBaseHolder

/**
 * 一个悬浮的按钮, 点击后展开调试信息的页面
 */
object DebugPanelCenter : ActivityLifecycleObserver {

    private val providers = mutableListOf<DebugInfoProvider>()

    fun getProviders(): List<DebugInfoProvider> = providers

    fun showDebugPanel() {
        val floatViewService = WindowManagerProxy
        // This is the same key that DebugPanelFloatData.type reports; while a view is found the
        // call returns, so later resumes add no second panel.
        if (floatViewService.windowModeManager.findFloatView("DEBUG_FLOAT_PANEL") != null) {
            // 已经显示了
            return
        }
        val push = DebugPanelFloatData()
        val view = DebugPanelFloatView(push)
        floatViewService.windowModeManager.addView2(view)
    }

    fun init() {
    }

    fun registerProvider(provider: DebugInfoProvider) {
        providers.add(provider)
    }

    /** Drops the providers registered so far. */
    fun release() {
        providers.clear()
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        AppBaseHolder.logger.i("DebugPanelCenter", "on activity resumed")
        showDebugPanel()
    }
}
