/*
 * Apm keeps one process-wide instance that holds a fixed set of plugins, a config and a
 * ProfileDecorateData of handlers. initWithBuilder runs the setup in order: it builds and stores
 * the instance, runs FormatInitializer, installs the uncaught-exception handler through AppUtil,
 * gives the context to plugins, then handlers, then listeners' onInit, and finally starts the
 * plugins and then calls listeners' onStart. Uncaught exceptions are recorded in crashState and
 * then passed to every plugin.
 */
package app.apm

import android.app.Application
import android.content.Context
import handler.ApmHandler
import app.handler.ProfileDecorateData
import app.plugin.base.ApmPluginBase
import app.util.format.FormatInitializer
import com.lanlatix.frame.util.AppUtil

/**
 * APM 实例
 *
 * 主要作用：
 * - 持有各个 plugin，并向其分发异常、context 与启动事件
 * - 负责初始化流程
 */
class Apm private constructor(
    private val plugins: Set<ApmPluginBase>,
    internal val config: Config,
    val handlers: ProfileDecorateData
) {
    val crashState = CrashState()

    /**
     * The error is stored before any plugin is called, so crashState.hasError is already true
     * while plugins handle it.
     */
    private val uncaughtHandler = Thread.UncaughtExceptionHandler { t, e ->
        crashState.error = e
        plugins.forEach { it.handleException(t, e) }
    }


    /**
     * Returns the first plugin that is an instance of clz, subclasses included, or null if none
     * matches.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ApmPluginBase> getPlugin(clz: Class<T>): T? = plugins.firstOrNull { clz.isInstance(it) } as T?

    /**
     * 初始化util
     */
    private fun initUtil(application: Application) {
        AppUtil.init()
        // The handler is installed before dispatchContext and dispatchStart run, so it is in place
        // before any plugin setup or start.
        AppUtil.setUncaughtExceptionHandler(uncaughtHandler)
    }

    fun dispatchStart() {
        plugins.forEach {
            it.start()
            // 调度各个 plugin 启动
        }
        // Listeners are companion-level and run only after every plugin has been started.
        listeners.forEach { it.onStart() }
    }

    /**
     * 初始化上下文
     */
    private fun dispatchContext(context: Context) {
        plugins.forEach {
            it.setup(context)
        }
        // Handlers receive the context only after every plugin has been set up.
        handlers.onContext(context)
        listeners.forEach { it.onInit() }
    }

    class Builder {
        private val plugins: MutableSet<ApmPluginBase> = mutableSetOf()
        private val config: Config.Builder = Config.Builder()
        private val handlers = ProfileDecorateData()

        /**
         * 添加插件
         */
        fun addPlugin(plugin: ApmPluginBase) = apply {
            // A plugin equal to one already added is ignored by the set.
            plugins += plugin
        }
        /**
         * 添加 handler
         */
        fun addHandler(handler: ApmHandler) = apply {
            handlers.add(handler)
        }

        fun build(): Apm {
            return Apm(plugins, config.build(), handlers)
        }
    }

    companion object {
        /**
         * Listeners live in the companion object, so they are shared by the whole process rather
         * than owned by one instance.
         */
        private val listeners = mutableSetOf<LifecycleListener>()

        /**
         * APM 实例，未初始化时为 null
         */
        @Volatile
        private var instance: Apm? = null
        val instanceOrNull: Apm? get() = instance


        /**
         * 安全获取实例，未初始化，会提示初始化时机不正确
         */
        @JvmStatic
        val requireInstance get() = instanceOrNull
                ?: throw IllegalStateException("must call APM.init first!")

        /**
         * The lambda runs on a fresh Builder before initWithBuilder, so plugins and handlers must
         * be added inside it.
         */
        fun init(app: Application, config: Builder.() -> Unit) {
            val builder = Builder()
            config.invoke(builder)
            initWithBuilder(app, builder)
        }

        /**
         * 初始化 APM
         */
        fun initWithBuilder(app: Application, builder: Builder) {

            // 如果初始化过了，直接抛异常
            if (instanceOrNull != null) {
                // A second init call fails here, so the instance and its plugins are set up only
                // once.
                throw IllegalStateException("APM has already init!")
            }

            // 先创建实例
            val apm = builder.build().also { instance = it }

            // format 初始化
            FormatInitializer.init()

            // 初始化 application
            apm.initUtil(app)

            // 初始化 context
            apm.dispatchContext(app)

            // 开始实例
            apm.dispatchStart()
        }

        /**
         * APM 是否已经初始化
         */
        @JvmStatic
        val isInitialized get() = instanceOrNull != null
    }
}
