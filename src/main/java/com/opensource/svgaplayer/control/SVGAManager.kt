package com.opensource.svgaplayer.control

import android.content.Context
import com.opensource.svgaplayer.executor.SVGAExecutors

/**
 * The player's global state: the application context and the settings given at start, and the
 * executors built from them.
 */
object SVGAManager {
    private var context: Context? = null
    private var config = SVGAConfig()
    private var executors: SVGAExecutors? = null

    /**
     * Called once at the app's start; a later call replaces the settings and executors.
     */
    @JvmStatic
    fun init(context: Context, config: SVGAConfig) {
        this.context = context.applicationContext
        this.config = config
        this.executors = SVGAExecutors(config.executorProvider)
    }

    @JvmStatic
    fun getContext(): Context =
        context ?: throw IllegalStateException("SVGAManager.init was not called")

    @JvmStatic
    fun getConfig(): SVGAConfig = config

    @JvmStatic
    fun getCheckerConfig(): SVGACheckerConfig = config.checkerConfig

    @JvmStatic
    fun isQuickRecycled(): Boolean = config.isQuickRecycled

    @JvmStatic
    fun isVisibilityCallbackEnabled(): Boolean = config.isVisibilityCallbackEnabled

    val scale: Float
        get() = config.scale

    /** The executors of the settings given to [init] (the player's own pools before it). */
    @JvmStatic
    fun getExecutors(): SVGAExecutors =
        executors ?: SVGAExecutors(config.executorProvider).also { executors = it }
}
