/*
 * Forwards every AppBase property to an instance registered through setAppBase and returns
 * fallback values until one is registered, so callers can read settings before setup. The
 * instance, appLogger, log and platform members are aliases over the same getters.
 */
package app.common.data

import android.util.Log
import app.log.Logger2

/**
 * AppBase 包装对象
 *
 */
object AppBaseHolder : AppBase {

    private var appBase: AppBase? = null

    /**
     * Each call replaces the stored instance, and the getters read it on every access, so a change
     * shows on the next read.
     */
    fun setAppBase(appBase: AppBase) {
        AppBaseHolder.appBase = appBase
    }

    val instance: AppBaseHolder get() = this

    val appLogger: Logger2 get() = logger

    val log: Logger2 get() = logger

    fun log(): Logger2 = logger

    /**
     * With nothing registered, null != false is true, so isDebug, isOverseas and isLogEnabled all
     * default to true.
     */
    override val isDebug: Boolean
        get() = appBase?.isDebug != false

    override val channel: String
        get() = appBase?.channel ?: ""

    override val isOverseas: Boolean
        get() = appBase?.isOverseas != false

    override val isLogEnabled: Boolean
        get() = appBase?.isLogEnabled != false

    override val versionName: String
        get() = appBase?.versionName ?: ""

    override val appId: String
        get() = appBase?.appId ?: ""

    /** The "platform" that requests send: the app id (as the other requests send it). */
    val platform: String get() = appId

    override val logger: Logger2
        get() = appBase?.logger ?: defaultLogger

    // 未设置 AppBase 时使用的日志实现，debug 日志不输出
    private val defaultLogger: Logger2 = object : Logger2 {
        override fun error(tag: String, msg: String, e: Throwable?) {
            Log.e(tag, msg, e)
        }

        override fun d(tag: String, msg: String) {}

        override fun i(tag: String, msg: String) {
            Log.i(tag, msg)
        }
    }
}
