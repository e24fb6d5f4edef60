/*
 * Base for an on-demand feature module that serves a fallback service until its split is
 * installed, then swaps in the implementation found by ServiceLoader. Construction registers the
 * module in ModuleRegistry under its feature name and as a split-install state listener. Install
 * requests go through AAB.install. State updates for the matching session drive the progress,
 * failure and install callbacks, which fan out to the registered ProgressListeners. waitForInstall
 * turns this callback flow into a suspending Boolean.
 */
package com.lanlatix.frame.aab

import android.os.SystemClock
import android.util.Log
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.ServerError
import app.progress.ProgressListener
import app.service.ServiceLoader
import app.util.resource.ResourceUtil
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.util.AppUtil
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * clazz is the service type that loadImpl looks up through ServiceLoader.
 */
abstract class BaseDynamicModule<T : ChainedService<T>>(private val clazz: KClass<T>) :
    ChainedService<T>, DynamicModule {

    /**
     * onStateUpdate handles only state updates that carry this id.
     */
    override var sessionId = 0
    /**
     * Holds the last SplitInstallSessionStatus received for that session.
     */
    open var installStatus = 0
    /**
     * Stays null until the first isInstalled query and is set true by onInstalled; nothing here
     * sets it back to false.
     */
    private var installed: Boolean? = null
    override var errorCode = ErrorCode.NO_ERROR.code
    /**
     * When false, a REQUIRES_USER_CONFIRMATION update starts no confirmation screen and reports
     * nothing to listeners.
     */
    open var resolvable = true
    /**
     * With -1 the confirmation is started from AAB.context with no result; any other value is
     * passed to startIntentSenderForResult on the current activity.
     */
    var requestCode = -1
    /**
     * addIfAbsent keeps each listener at most once.
     */
    private val listeners = SyncList<ProgressListener>()

    init {
        // Because this runs in the constructor, a later module with the same featureName replaces
        // this one in the registry.
        ModuleRegistry.registerModule(this as BaseDynamicModule<*>)
    }

    /**
     * Starts as the fallback service and is replaced by loadImpl.
     */
    private var currentImpl: T = createImpl()

    // 如果已经安装，再初始化一下serviceImpl
    override val impl: T
        get() {
            // The fallback's impl is null, so every read after install retries loadImpl until a
            // service with a non-null impl is found.
            if (isInstalled() && currentImpl.impl == null) {
                loadImpl()
            }
            return currentImpl
        }

    init {
        AAB.splitInstallManager.registerListener(this)
    }

    override fun onFailed(errorCode: Int) {
        listeners.forEach { it.onFailed(errorCode) }
    }

    override fun register() {
        AAB.install(this as BaseDynamicModule<*>)
    }

    override fun onInstalled() {
        // Set before reading impl so the getter's isInstalled check passes and the implementation
        // loads before listeners are told.
        installed = true
        // 安装成功，初始化 impl
        impl
        listeners.forEach { it.onInstalled() }
    }

    fun addListener(listener: ProgressListener) {
        listeners.addIfAbsent(listener)
    }

    /**
     * The first call asks AAB and caches the answer, so a false result stays until onInstalled.
     */
    open fun isInstalled(): Boolean = installed ?: AAB.isInstalled(this as BaseDynamicModule<*>).also { installed = it }

    fun loadImpl() {
        try {
            val time = SystemClock.elapsedRealtime()
            // With no implementation found, it logs and returns and leaves currentImpl unchanged.
            val serviceImpl = ServiceLoader.load(clazz.java) ?: run {
                Log.i("tag_aab_init", "service:${clazz.simpleName} impl not found")
                return
            }
            val classSimpleName = clazz.simpleName
            val time2 = SystemClock.elapsedRealtime().minus(time)
            val msg = "service:${classSimpleName} init time:${time2}"
            // A loaded service with a null impl keeps the current fallback, and load exceptions
            // are only logged.
            currentImpl = serviceImpl.impl ?: currentImpl
        } catch (e: Exception) {
            Log.e("tag_aab", "service:${clazz.simpleName} init error:$e")
        }
    }

    override fun onStateUpdate(splitInstallSessionState: SplitInstallSessionState) {
        // Updates from other sessions are ignored.
        if (sessionId == splitInstallSessionState.sessionId()) {
            installStatus = splitInstallSessionState.status()
            // Cleared on every update and set again only by FAILED.
            errorCode = 0
            when (installStatus) {
                SplitInstallSessionStatus.UNKNOWN -> {
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "UNKNOWN")
                }

                SplitInstallSessionStatus.PENDING -> {
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "PENDING...")
                }

                SplitInstallSessionStatus.DOWNLOADING -> {
                    val totalBytesToDownload =
                        splitInstallSessionState.totalBytesToDownload()
                    val bytesDownloaded = splitInstallSessionState.bytesDownloaded()
                    // Byte counts are logged in KiB, so 2048000 bytes logs as 2000, while
                    // listeners receive raw bytes.
                    AppBaseHolder.instance.logger.i(
                        "tag_aab_install",
                        "DOWNLOADING..." + (bytesDownloaded / 1024)
                            .toString() + "/" + (totalBytesToDownload / 1024)
                    )
                    // 更新下载进度监听
                    onProgress(bytesDownloaded, totalBytesToDownload)
                }

                SplitInstallSessionStatus.DOWNLOADED -> {
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "DOWNLOADED")
                }

                SplitInstallSessionStatus.INSTALLING -> {
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "INSTALLING...")
                }

                SplitInstallSessionStatus.INSTALLED -> {
                    // A new context and the split's resources are set up before onInstalled, whose
                    // read of impl loads the implementation.
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "INSTALLED")
                    //初始化插件
                    AAB.createNewContext()
                    ResourceUtil.installSplit(AAB.application)
                    //回调监听状态
                    onInstalled()

                }

                SplitInstallSessionStatus.FAILED -> {
                    // Listeners get the session's own error code here, while CANCELED reports
                    // ErrorCode.CANCEL instead.
                    errorCode = splitInstallSessionState.errorCode()
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "FAILED, errorCode is $errorCode")
                    onFailed(errorCode)
                }

                SplitInstallSessionStatus.CANCELED -> {
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "CANCELED")
                    onFailed(ErrorCode.CANCEL.code)
                }

                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "REQUIRES_USER_CONFIRMATION")
                    // Without resolvable or a resolution intent, nothing is started and no
                    // listener callback fires.
                    if (resolvable && splitInstallSessionState.resolutionIntent() != null) {
                        try {
                            //activity或者非指定activity
                            val activity = AppUtil.currentActivity()
                            // With no current activity, or requestCode still -1, the confirmation
                            // starts from the application context without a result.
                            if (activity == null || requestCode == -1)
                                AAB.context.startIntentSender(
                                    splitInstallSessionState.resolutionIntent()!!.intentSender,
                                    null,
                                    0,
                                    0,
                                    0
                                )
                            else
                                activity.startIntentSenderForResult(
                                    splitInstallSessionState.resolutionIntent()?.intentSender,
                                    requestCode, null, 0, 0, 0
                                )
                        } catch (e: Exception) {
                            AppBaseHolder.instance.logger
                                .error("tag_aab_install", "REQUIRES_USER_CONFIRMATION", e)
                            // A failure to launch the confirmation is reported as a cancel.
                            onFailed(ErrorCode.CANCEL.code)
                        }

                    }
                }

                SplitInstallSessionStatus.CANCELING -> {
                    AppBaseHolder.instance.logger
                        .i("tag_aab_install", "CANCELING...")
                }

                else -> {
                    AppBaseHolder.instance.logger.i("tag_aab_install", "DEFAULT")
                }
            }
        }
    }

    fun requestInstall() {
        // If the module is already installed, no request is made and no listener callback fires.
        if (isInstalled()) return
        register()
    }

    fun removeListener(listener: ProgressListener) {
        listeners.remove(listener)
    }

    suspend fun waitForInstall(): Boolean {
        if (isInstalled()) return true
        // Checks the install state again inside the block before it registers a listener.
        return suspendCancellableCoroutine { continuation ->
            if (isInstalled()) {
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            } else {
                // Resumes at most once, because the isActive guard skips a continuation that has
                // already ended, and then unregisters itself.
                val listener = object : ProgressListener {
                    override fun onFailed(errorCode: Int) {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                        removeListener(this)
                    }

                    override fun onProgress(progressBytes: Long, totalBytes: Long) {

                    }

                    override fun onInstalled() {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                        removeListener(this)
                    }
                }
                // The listener is added before requestInstall so a callback made during the
                // request is not missed, and cancelling the coroutine removes it.
                addListener(listener)
                continuation.invokeOnCancellation { removeListener(listener) }
                requestInstall()
            }
        }
    }

    /**
     * Posts Success(Unit) after install, or Failure(ServerError()) when a failure or cancel is
     * reported.
     */
    suspend fun waitForModuleDownloadFinish(onceMutableLiveData: SingleLiveData<Result2<Any?>>) {
        if (waitForInstall()) {
            onceMutableLiveData.value = Result2.Success(Unit)
        } else {
            onceMutableLiveData.value = Result2.Failure(ServerError())
        }
    }

    /**
     * Forwards byte progress to every registered listener.
     */
    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        listeners.forEach { it.onProgress(progressBytes, totalBytes) }
    }

    /**
     * The fallback service used until the module's implementation loads. Facades override one of
     * the two names; each reads the other.
     */
    open fun createImpl(): T = emptyService()
    open fun emptyService(): T = createImpl()

    /** Asks for the module's install before a call that changes its state. */
    fun requestInstallThen() = requestInstall()

}
