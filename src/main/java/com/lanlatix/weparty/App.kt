/*
 * Serves as the Android Application class for the app, bringing up every shared service when the
 * process starts. attachBaseContext publishes the singleton and the app base. onCreate then runs
 * baseStartTask inline for storage, logging, APM, statistics and crash reporting. After that it
 * registers the start tasks with a StartTaskDispatcher and waits on it. Most services are lazy
 * properties built on first use, and several tasks hand them to their modules as initiator
 * lambdas. The remaining overrides forward configuration, memory and foreground or background
 * events to the language manager, image service and call module.
 */
package com.lanlatix.weparty

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.SystemClock
import android.util.Log

import androidx.room.Room

import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.apm.initApm as initApmService
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.frame.deviceid.DeviceIdSource
import com.lanlatix.frame.download.Router as DownloadInitializer
import com.lanlatix.frame.download.ProfileDecorateData as DownloadService
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.googleservice.GoogleService
import com.lanlatix.frame.googleservice.GoogleServiceFactory
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.log.manager.LogService2 as ILogService
import com.lanlatix.frame.log.manager.LogService
import com.lanlatix.frame.media.MediaApi
import com.lanlatix.frame.media.MediaServiceFactory
import com.lanlatix.frame.network.NetworkClient
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.oss.OssService
import com.lanlatix.frame.oss.setOssInitiator
import com.lanlatix.frame.push.manager.pushService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.security.SecurityChecker
import com.lanlatix.frame.security.SecurityServiceFactory
import com.lanlatix.frame.setConfig
import com.lanlatix.frame.share.initShareManager
import com.lanlatix.frame.sound.SoundManager
import com.lanlatix.frame.startup.dispatcher.StartTaskDispatcher
import com.lanlatix.frame.startup.task.MainThreadStartUpTask
import com.lanlatix.frame.startup.task.SubNoWaitStartUpTask
import com.lanlatix.frame.startup.task.SubWaitStartUpTask
import com.lanlatix.frame.statistics.report.setConfigProvider
import com.lanlatix.frame.storage.file.getLogPath
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenAdaptManager
import com.lanlatix.frame.util.registerNetworkReceiver
import com.lanlatix.weparty.apm.ApmDisabledFlag
import com.lanlatix.weparty.apm.init
import com.lanlatix.weparty.commonui.dialogchain.DialogShowManager
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.crash.CrashEventListener
import com.lanlatix.weparty.crash.initCrash
import com.lanlatix.weparty.ctrlconfig.OssCtrlManager
import com.lanlatix.weparty.debug.DebugMenuInitializer
import com.lanlatix.weparty.effect.EffectStorageConfig
import com.lanlatix.weparty.effect.TCEffectDelegate
import com.lanlatix.weparty.effect.createSvgaConfig
import com.lanlatix.weparty.deviceidservice.DeviceIdManager
import com.lanlatix.weparty.media.MediaManager
import com.lanlatix.weparty.media.MediaManagerFactory
import com.lanlatix.weparty.media.MediaService
import com.lanlatix.weparty.media.RtcEngineProvider
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.call.CallModule
import com.lanlatix.weparty.network.AppCreateListener
import com.lanlatix.weparty.network.NetworkConfig
import com.lanlatix.weparty.network.NetworkManager
import com.lanlatix.weparty.oss.OssManager
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.PushDelegate
import com.lanlatix.weparty.share.DynamicLinkConfig
import com.lanlatix.weparty.stat.StatConfig
import com.lanlatix.weparty.storage.db.AppDatabase
import com.lanlatix.weparty.webview.DefaultWebLoaderConfig
import com.lanlatix.weparty.webview.JsHostWhitelist
import com.lanlatix.weparty.webview.jsbridge.manager.createManager as createJSBridgeManager
import com.lanlatix.weparty.webview.jsbridge.manager.registerInitiator as registerJSBridgeInitiator
import com.lanlatix.weparty.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.frame.webview.loader.configure as setLoaderConfig
import com.lanlatix.weparty.webview.payermax.PayMaxInitializer
import com.facebook.LoggingBehavior
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.opensource.svgaplayer.control.SVGAManager
import com.tencent.rtmp.TXLiveBase
import com.tencent.tcmediax.api.TCMediaXBase
import com.tencent.xmagic.auth.Auth
import com.vk.api.sdk.VK

import org.conscrypt.NativeCrypto

import appbase.AppBaseImpl
import app.frame.AppContextProvider
import app.common.data.AppBaseHolder
import app.deeplink.AppRouteHandler
import app.download.NetStatReporter
import app.effect.manager.createManager as createEffectManager
import app.effect.manager.setInitiator as setEffectInitiator
import app.effect.manager.EffectSession
import com.facebook.FacebookSdk
import app.image.config.ImageResizeConfig as ImageServiceConfig
import app.locale.lang.LocaleManager as LanguageConfig
import app.session.LocaleManager
import app.session.LocaleManagerHolder
import logconfig.LogServiceConfig
import app.log.Logger3 as Logger
import app.log.XlogHelper
import app.stat2.AppStatCallback
import app.util.resource.ResourceUtil
import app.keys.DefaultKeyProvider
import app.blacklist.BlacklistUrlProvider
import app.log.Logger3 as Sentinel
import startup.StartUpTask
import app.cache.StorageManager
import app.ui.layout.RefreshConfig

/**
 * Extends SplitCompatApplication from Play Core and observes app-wide activity lifecycle, which is
 * where the onAppForeground and onAppBackground callbacks below come from.
 */
class App : SplitCompatApplication(), ActivityLifecycleObserver {

    companion object {
        /**
         * Assigned at the top of attachBaseContext, so any read before that point throws
         * UninitializedPropertyAccessException because the property is lateinit.
         */
        lateinit var instance: App

        /** The application, for code that asks for it as the main process's (AppContextProvider). */
        val applicationInMainProcess: App get() = instance
    }

    /**
     * Each service below is built on its first read, not when App is constructed; Kotlin's default
     * lazy is synchronized, so start tasks reading the same property from different threads get
     * one shared instance.
     */
    val networkService: NetworkClient by lazy { NetworkService.create(NetworkConfig()) }
    private val networkManager: AppCreateListener by lazy { NetworkManager() }
    val ossService: OssService by lazy { OssManager() }
    val downloadService: DownloadService by lazy { DownloadInitializer.create(NetStatReporter()) }
    val effect: EffectSession by lazy { createEffectManager(EffectStorageConfig()) }
    val googleService: GoogleService by lazy { GoogleServiceFactory.create(AppStatCallback()) }
    val deviceIdService: DeviceIdSource by lazy { DeviceIdManager() }
    val jsBridgeManager: JSBridgeManager by lazy { createJSBridgeManager(JsHostWhitelist()) }
    val mediaService: MediaApi by lazy { MediaServiceFactory.createMediaService(RtcEngineProvider()) }
    val mediaManager: MediaService by lazy { MediaManager() }
    val soundPlayer: SoundManager by lazy { MediaManagerFactory.createSoundPlayer() }
    val languageManager: LocaleManager by lazy { LocaleManagerHolder.install(LanguageConfig()) }
    val securityService: SecurityChecker by lazy { SecurityServiceFactory.create(BlacklistUrlProvider()) }
    /**
     * Needs applicationContext, so it must not be first read before attachBaseContext has run;
     * Room only builds the database object here, and the file named below is reused on every
     * launch.
     */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java, "weparty_app_db"
        ).build()
    }
    val logService: ILogService by lazy { LogService(LogServiceConfig()) }
    val ctrlConfigManager: OssCtrlManager by lazy { OssCtrlManager() }

    /**
     * The onCreate cost logged below covers both the inline baseStartTask work and the wait on the
     * dispatcher.
     */
    override fun onCreate() {
        super.onCreate()
        val onCreateStartTime = SystemClock.elapsedRealtime()
        // Runs synchronously before any dispatcher task is created, so logging, APM and crash
        // reporting are already set up when the tasks start.
        baseStartTask()
        // Tasks are added in source order, but the ones overriding dependencies() name the tasks
        // that must run before them, for example InitSVGA after InitUI and WarmUpJni.
        val dispatcher = StartTaskDispatcher.create()
        dispatcher.addAppStartTask(WarmUpJni())
        dispatcher.addAppStartTask(InitNetwork())
        dispatcher.addAppStartTask(InitPush())
        dispatcher.addAppStartTask(InitUI())
        dispatcher.addAppStartTask(InitTCEffect())
        dispatcher.addAppStartTask(InitSVGA())
        dispatcher.addAppStartTask(InitImageService())
        dispatcher.addAppStartTask(InitRouter())
        dispatcher.addAppStartTask(InitLanguage())
        dispatcher.addAppStartTask(InitSecurityService())
        dispatcher.addAppStartTask(InitGoogleService())
        dispatcher.addAppStartTask(InitStorageService())
        dispatcher.addAppStartTask(InitShareManager())
        dispatcher.addAppStartTask(InitOssService())
        dispatcher.addAppStartTask(InitJSBridgeManager())
        dispatcher.addAppStartTask(InitWebResourceLoader())
        dispatcher.addAppStartTask(InitDownloadService())
        dispatcher.addAppStartTask(InitEffect())
        dispatcher.addAppStartTask(InitFirebaseAnalytics())
        dispatcher.addAppStartTask(InitFB())
        dispatcher.addAppStartTask(InitPayMax())
        dispatcher.addAppStartTask(InitVK())
        dispatcher.addAppStartTask(InitOther())
        // onCreate does not return until await() returns, so the time logged next includes the
        // dispatcher's work.
        dispatcher.start().await()
        // The cost is the elapsed-realtime difference in milliseconds: started at 1000 and ended
        // at 1450 logs cost:450; elapsedRealtime is monotonic, so wall-clock changes do not skew
        // it.
        Logger.info("tag_time_app_start", "app onCreate end, cost:${SystemClock.elapsedRealtime() - onCreateStartTime}")
        // Sentinel is the same Logger3 class imported under a second name, so this writes a second
        // entry under the same tag without the cost.
        Sentinel.info("tag_time_app_start", "app onCreate end")
    }

    override fun onTerminate() {
        super.onTerminate()
        Logger.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reading languageManager here builds the locale manager if no earlier code has touched
        // it.
        languageManager.onConfigurationChanged(newConfig)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the system's trim level through unchanged so the image service can decide how
        // much cache to drop.
        getImageService().onTrimMemory(level)
    }

    /**
     * Set once per process in attachBaseContext; only this class can write it, and other code can
     * read it as the start reference for timing.
     */
    var startTime = 0L
        private set

    public override fun attachBaseContext(base: Context?) {
        // Set before super.attachBaseContext so code reached from the base context setup or from
        // AppUtil can already use App.instance.
        instance = this
        super.attachBaseContext(base)
        // The app base is installed before any start task is created, because InitUI and InitFB
        // read AppBaseHolder.isLogEnabled.
        AppBaseHolder.setAppBase(AppBaseImpl())
        AppUtil.attachApplication(this)
        // Taken after AppUtil.attachApplication, so that call's time is not counted in startTime.
        startTime = SystemClock.elapsedRealtime()
        AppUtil.onApplicationAttached(this)
    }

    /**
     * Marks ad personalization signals as allowed and turns analytics collection on.
     */
    inner class InitFirebaseAnalytics : SubWaitStartUpTask() {
        override fun run() {
            val firebase = FirebaseAnalytics.getInstance(applicationContext)
            firebase.setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "true")
            firebase.setAnalyticsCollectionEnabled(true)
        }
    }

    fun baseStartTask() {
        // Local value that shadows the startTime property; it only times baseStartTask.
        val startTime = SystemClock.elapsedRealtime()
        Logger.info("tag_time_app_start", "baseStartTask start")
        // Storage and logging come first; the remaining steps then run in a fixed order, with the
        // crash listener registered before crash reporting starts.
        initStorage()
        DebugMenuInitializer.install()
        initApm()
        // The provider builds a new StatConfig each time the statistics code invokes it.
        setConfigProvider { StatConfig() }
        CrashReporter.setListener(CrashEventListener())
        initCrash(this)
        AAB.init(AppContextProvider())
        Logger.info("tag_time_app_start", "baseStartTask end, cost: ${SystemClock.elapsedRealtime() - startTime}")
    }

    /**
     * Every getSharedPreferences call on the App goes through the storage service, which receives
     * the framework's own preferences for the same name and mode as its third argument; the
     * framework instance is fetched on each call before getPrefs runs.
     */
    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        return getStorageService().getPrefs(name, mode, super.getSharedPreferences(name, mode))
    }

    fun initStorage() {
        // Log.VERBOSE is Android's lowest priority, so no level is filtered out at this point; the
        // same log path is passed for both path arguments.
        XlogHelper.initXlog(
            Log.VERBOSE, getLogPath(), getLogPath(), false
        )
        // Installs the logger with its own LogServiceConfig, which is separate from the lazily
        // created logService property.
        Logger.setLogger(LogServiceConfig())
    }

    /**
     * Configures the framework APM service with a disabled-flag object first, then runs the app's
     * own APM init with this application.
     */
    fun initApm() {
        initApmService(ApmDisabledFlag())
        init(this)
    }

    /**
     * Loads and statically initializes each listed class early on the main-thread task so later
     * tasks that use them do not pay that cost.
     */
    inner class WarmUpJni : MainThreadStartUpTask() {
        override fun run() {
            try {
                val loader = NativeCrypto::class.java.classLoader
                // Passing true to Class.forName runs the class's static initializers now; each
                // class is loaded through its own class loader.
                Class.forName("org.conscrypt.NativeCrypto", true, loader)
                val loader1 = TCMediaXBase::class.java.classLoader
                Class.forName("com.tencent.tcmediax.api.TCMediaXBase", true, loader1)
                val loader2 = Auth::class.java.classLoader
                Class.forName("com.tencent.xmagic.auth.Auth", true, loader2)
                val loader3 = TXLiveBase::class.java.classLoader
                Class.forName("com.tencent.rtmp.TXLiveBase", true, loader3)
            } catch (t: Throwable) {
            }
        }
    }

    inner class InitDownloadService : SubWaitStartUpTask() {
        /**
         * Lists InitNetwork for the dispatcher so the download service is registered after the
         * network layer is set up.
         */
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitNetwork::class.java)
        }

        override fun run() {
            // Registering the lambda does not build the service; downloadService is created on the
            // first invocation and reused after that.
            DownloadInitializer.setInitiator { downloadService }
        }
    }

    inner class InitEffect : SubWaitStartUpTask() {
        override fun run() {
            setEffectInitiator { effect }
        }
    }

    /**
     * Does the follow-up work that onCreate does not need before it can finish, such as preparing
     * sound, resetting the device ID, checking server time and fetching control config.
     */
    inner class InitOther : SubNoWaitStartUpTask() {
        override fun run() {
            soundPlayer.prepare()
            deviceIdService.reset()
            networkService.checkServerTime()
            // Attribution is driven in a fixed sequence of initialize, then start, then flush.
            AttributionModule.initialize()
            AttributionModule.start()
            AttributionModule.flush()
            ctrlConfigManager.fetchControlConfig()
        }
    }

    inner class InitGoogleService() : SubWaitStartUpTask() {
        override fun run() {
            googleService.init()
        }
    }

    inner class InitStorageService() : SubWaitStartUpTask() {
        override fun run() {
            setConfig(StorageManager())
        }
    }

    inner class InitJSBridgeManager() : SubWaitStartUpTask() {
        override fun run() {
            registerJSBridgeInitiator { jsBridgeManager }
        }
    }

    inner class InitWebResourceLoader() : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitNetwork::class.java)
        }

        override fun run() {
            setLoaderConfig(DefaultWebLoaderConfig())
        }
    }

    inner class InitNetwork() : SubWaitStartUpTask() {
        override fun run() {
            // Hands the app to the network manager before the network receiver is registered.
            networkManager.onAppCreated(this@App)
            registerNetworkReceiver()
        }
    }

    inner class InitPush() : MainThreadStartUpTask() {
        override fun run() {
            pushService.setDelegate(PushDelegate())
            // The notification channel's name comes from string resources, so it follows the
            // resource configuration in effect at this point.
            NotificationUtil.createChannel(ResourceUtil.getString(R.string.channel_event))
        }
    }

    inner class InitRouter() : SubWaitStartUpTask() {
        override fun run() {
            // The router's global key provider is set before the deeplink handler is added.
            Router.setGlobalConfig(DefaultKeyProvider())
            deeplinkRouterManager.addHandler(AppRouteHandler())
        }
    }

    inner class InitUI() : MainThreadStartUpTask() {
        override fun run() {
            RefreshConfig.setupRefreshDefaults(this@App)
            // Screen adaptation is passed the inverse of the log flag, so builds with logging
            // enabled pass false.
            ScreenAdaptManager.init(this@App, !AppBaseHolder.isLogEnabled)
            WindowManagerProxy.init()
            DialogShowManager.init()
        }
    }

    /**
     * Lists InitUI and WarmUpJni as dependencies, so SVGA set-up follows UI defaults and the
     * preloaded native classes.
     */
    inner class InitSVGA() : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitUI::class.java, WarmUpJni::class.java)
        }

        override fun run() {
            SVGAManager.init(applicationContext, createSvgaConfig())
        }
    }

    inner class InitDebug() : MainThreadStartUpTask() {
        override fun run() {
        }
    }

    /**
     * Has the same dependencies as InitSVGA but runs as a main-thread task.
     */
    inner class InitTCEffect() : MainThreadStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitUI::class.java, WarmUpJni::class.java)
        }

        override fun run() {
            TCEffectManager.init(TCEffectDelegate())
        }
    }

    /**
     * Sets the image configuration only after InitUI has run, according to its dependency list.
     */
    inner class InitImageService() : MainThreadStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitUI::class.java)
        }

        override fun run() {
            getImageService().setConfig(ImageServiceConfig())
        }
    }

    inner class InitLanguage() : SubWaitStartUpTask() {
        override fun run() {
            languageManager.init()
        }
    }

    inner class InitSecurityService() : SubWaitStartUpTask() {
        override fun run() {
            securityService.init()
        }
    }

    inner class InitShareManager() : SubWaitStartUpTask() {
        override fun run() {
            initShareManager(DynamicLinkConfig())
        }
    }

    inner class InitOssService() : SubWaitStartUpTask() {
        override fun run() {
            // Like the download and effect initiators, this defers building OssManager until the
            // lambda is first called.
            setOssInitiator { ossService }
        }
    }

    inner class InitPayMax() : SubWaitStartUpTask() {
        override fun run() {
            PayMaxInitializer.init(this@App)
        }
    }

    inner class InitVK(): SubWaitStartUpTask() {
        override fun run() {
            VK.initialize(this@App)
        }
    }

    inner class InitFB(): SubWaitStartUpTask() {
        override fun run() {
            // The block runs only when logging is off, so setIsDebugEnabled receives the flag the
            // if has just read as false, and the app-events logging behavior is added only in that
            // case.
            if (!AppBaseHolder.isLogEnabled) {
                FacebookSdk.setIsDebugEnabled(AppBaseHolder.isLogEnabled)
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            }
        }
    }

    /**
     * Shows the call window each time the whole app returns to the foreground.
     */
    override fun onAppForeground() {
        super.onAppForeground()
        CallModule.showCallWindow()
    }

    /**
     * Ends the call when the app goes to the background, after the superclass handling has run.
     */
    override fun onAppBackground() {
        super.onAppBackground()
        CallModule.endCall()
    }
}
