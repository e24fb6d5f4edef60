/*
 * Base for views shown as float windows. It is a FrameLayout on the application context that is
 * also its own LifecycleOwner and ViewModelStoreOwner, so lifecycle-aware code and ViewModels can
 * be scoped to one float. A FloatWindowManager is attached with setupWindowManager and is told
 * when the view removes itself. The lifecycle starts at INITIALIZED and moves only when the owner
 * calls onCreate through onDestroy in order. onDestroy also clears the stored ViewModels.
 */
package com.lanlatix.frame.commonui.widget.floatview.view

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.commonui.widget.floatview.FloatWindowManager
import com.lanlatix.frame.util.AppUtil
import floatdata.BaseFloatData

abstract class BaseFloatView(
    var baseFloatData: BaseFloatData
) : FrameLayout(AppUtil.appContext()), LifecycleOwner, ViewModelStoreOwner {

    var windowManager: FloatWindowManager? = null

    /**
     * Property initializers run in declaration order, so this runs before modelStore and
     * lifecycleRegistry exist. getWindowLayoutParams must therefore not touch the lifecycle or the
     * ViewModel store.
     */
    val floatLayoutParams = getWindowLayoutParams()

    fun setupWindowManager(windowManager: FloatWindowManager) {
        this.windowManager = windowManager
    }

    open fun onAttach(activity: Activity) {}

    open fun onShow() {}

    open fun onHide() {}

    /**
     * Subclasses that override these lifecycle methods must call super, or the registry never
     * receives the event.
     */
    open fun onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    open fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    open fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    open fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    open fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    open fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // The ON_DESTROY event is sent before the ViewModels are cleared, so observers still see
        // the store intact.
        modelStore.clear()
    }

    private val modelStore = ViewModelStore()

    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun getViewModelStore(): ViewModelStore {
        return modelStore
    }

    fun setContentView(view: View) {
        // Each call adds another child without removing earlier ones.
        addView(view)
    }

    abstract fun getWindowLayoutParams(): WindowManager.LayoutParams

    open fun updateBaseFloatData(baseFloatData: BaseFloatData) {
        // This only swaps the reference; it does not refresh or redraw anything.
        this.baseFloatData = baseFloatData
    }

    /**
     * 处理自移除
     */
    var onSelfRemovedCallback : (() -> Unit)? = null

    /**
     * 自我移除
     */
    fun removeFloat(reason: String) {
        // The manager is told first, then the callback runs. Without a manager only the callback
        // fires, and the reason string is passed through unchanged.
        windowManager?.onFloatRemoved(this, reason)
        onSelfRemovedCallback?.invoke()
    }
}
