/*
 * Base for float windows: a ConstraintLayout that is also its own LifecycleOwner and
 * ViewModelStoreOwner, so its content can observe a lifecycle and hold ViewModels without an
 * Activity. onCreate through onDestroy each forward one event to the registry, so callers must
 * invoke them in lifecycle order, and windowParams is built once from the subclass during
 * construction. Hiding takes two paths: hide dismisses at once unless the user swiped the window
 * away, and in that case hideView schedules removal after five seconds unless show clears the
 * manual mode first.
 */
package com.lanlatix.weparty.commonui.widget.floatview.view

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.mainHandler
import com.lanlatix.weparty.commonui.widget.floatview.WindowModeManager
import app.option.ItemData

abstract class BaseFloatView(
    var baseFloatData: ItemData,
) : SwipeToTopConstraintLayout(AppUtil.getContext(), null), LifecycleOwner, ViewModelStoreOwner {

    var windowManager: WindowModeManager? = null
    /**
     * Renames the generated setter so that it does not clash on the JVM with the explicit
     * setOnSelfRemovedCallback below.
     */
    @set:JvmName("assignOnSelfRemovedCallback")
    var onSelfRemovedCallback: (() -> Unit)? = null

    fun setOnSelfRemovedCallback(callback: (() -> Unit)?) {
        onSelfRemovedCallback = callback
    }
    /**
     * Initialized during this constructor, so the subclass override runs before the subclass's own
     * fields are initialized.
     */
    val windowParams: WindowManager.LayoutParams = getWindowLayoutParams()
    abstract fun getWindowLayoutParams(): WindowManager.LayoutParams

    // ViewModel存储器
    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    private var hideReason = ""

    init {
        // 初始化LifecycleRegistry
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    // 生命周期回调，子类可重写
    open fun onDetached() {}
    @CallSuper
    open fun onCreate() { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @CallSuper
    open fun onStart() { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    open fun onResume() { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @CallSuper
    open fun onPause() { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @CallSuper
    open fun onStop() { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @CallSuper
    open fun onDestroy() {
        // ON_DESTROY is dispatched before the store is cleared, so observers react while their
        // ViewModels still exist.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // 清理ViewModel
        viewModelStore.clear()
    }

    fun setupWindowManager(windowManager: WindowModeManager) {
        this.windowManager = windowManager
    }

    fun setContentView(view: View) {
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // 约束到父布局（0 即 PARENT_ID）
            startToStart = 0
            endToEnd = 0
            topToTop = 0
            bottomToBottom = 0
        }
        this.addView(view)
    }

    open fun onActivityChanged(activity: Activity) {
        // A window the user swiped away is removed on activity change instead of waiting for the
        // delayed removal.
        if (hideMode == HideMode.MODE_MANUAL) {
            dismiss()
        }
    }

    fun hide(reason: String) {
        hideReason = reason
        // The reason is kept even on the early return, so a later dismiss passes it to removeView.
        if (hideMode == HideMode.MODE_MANUAL) { return }
        dismiss()
    }

    override fun hideView(mode: HideMode) {
        super.hideView(mode)
        if (this.isAttachedToWindow && mode == HideMode.MODE_MANUAL) {
            // 已附加到窗口且为手动隐藏时，延时自动移除
            mainHandler().postDelayed(autoHideRunnable, 5_000)
        }
    }

    open fun onFloatHidden() {}
    /**
     * Cancels any pending delayed removal first so that it cannot fire afterwards, then removes
     * the view and notifies onSelfRemovedCallback.
     */
    fun dismiss() {
        mainHandler().removeCallbacks(autoHideRunnable)
        windowManager?.removeView(this, hideReason)
        onSelfRemovedCallback?.invoke()
    }

    /**
     * 更新 BaseFloatData
     */
    @CallSuper
    open fun updateBaseFloatData(baseFloatData: ItemData) {
        this.baseFloatData = baseFloatData
    }

    /**
     * Checks the mode again when it fires, so a show within the five seconds, which resets
     * hideMode to auto, keeps the window.
     */
    private val autoHideRunnable = Runnable { if (hideMode == HideMode.MODE_MANUAL) dismiss() }
}
