/*
 * Holds the global switch for the float views and the calls that show them. init registers the
 * lifecycle handler, which reads floatEnabled, and sets up kitViewManager(). disable and enable
 * flip that switch, and enable can also show the performance float. The only instance is created
 * lazily and returned by floatKit().
 */
package com.lanlatix.frame.debug.floatkit

import android.app.Application
import android.os.Bundle

class FloatKit {
    private var application: Application? = null

    private var debuggable: Boolean = false
    private var autoShow: Boolean = true
    var floatEnabled: Boolean = true
        private set

    /**
     * 性能浮窗关闭回调
     */
    var onCloseCallback: (() -> Unit)? = null

    /**
     * @param isDebuggable 是否为 debug 模式
     */
    fun init(
        app: Application,
        isDebuggable: Boolean
    ) {
        this.application = app
        this.debuggable = isDebuggable

        app.registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
        // autoShow starts equal to isDebuggable. For example, with isDebuggable false, autoShow is
        // false, so the first enable() shows the performance float and sets autoShow to true, and
        // a second enable() shows nothing.
        autoShow = isDebuggable
        kitViewManager().setup(app, isDebuggable)
    }

    /**
     * 禁用浮窗
     */
    fun disable() {
        floatEnabled = false
        // Clearing autoShow makes the next enable() show the performance float again.
        autoShow = false
        excludeInternalViews()
    }

    /**
     * 启用浮窗
     */
    fun enable() {
        floatEnabled = true
        if (!autoShow) showPerformanceFloat()
        autoShow = true
    }

    /**
     * 展示性能浮窗
     */
    fun showPerformanceFloat() {
        val requestBuilder = ViewRequest(PerformanceFloatView::class.java)
        requestBuilder.mode = 1
        kitViewManager().show(requestBuilder)
    }

    fun showFloat(targetClass: Class<out BaseFloatView2>, bundle: Bundle) {
        excludeInternalViews()
        val requestBuilder = ViewRequest(targetClass)
        requestBuilder.setBundle(bundle)
        requestBuilder.mode = 1
        kitViewManager().show(requestBuilder)
    }

    fun excludeInternalViews() {
        kitViewManager().excludeView(PerformanceFloatView::class.java.simpleName)
        kitViewManager().excludeView(CheckDrawFloatView::class.java.simpleName)
        kitViewManager().excludeView(BorderDrawHelper::class.java.simpleName)
        kitViewManager().excludeView(ToolFloatView::class.java.simpleName)
    }
}

/**
 * Created on the first floatKit() call. Kotlin's default lazy is synchronized, so only one
 * instance is ever made.
 */
private val floatKitInstance by lazy { FloatKit() }

/**
 * The app's one FloatKit: the debug screen turns the performance float on and off through it.
 */
fun floatKit(): FloatKit = floatKitInstance
