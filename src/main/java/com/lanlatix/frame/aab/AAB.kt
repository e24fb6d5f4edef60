/*
 * Holds the process-wide context, application and split-install manager for dynamic feature
 * modules, and forwards install queries and requests to a single ModuleInstaller. Call init before
 * reading context unless a context was assigned directly, because the getter falls back to the
 * lateinit application and throws if it is unset.
 */
package com.lanlatix.frame.aab

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.common.data.AppBaseHolder
import com.lanlatix.frame.aab.install.ModuleInstaller
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

@SuppressLint("StaticFieldLeak")
internal object AAB {
    private var appContext: Context? = null

    var context: Context
        get() = appContext ?: application
        set(value) {
            appContext = value
        }

    lateinit var application: Application

    val moduleInstaller = ModuleInstaller()

    /**
     * Created from whatever context is current at first access; a later createNewContext does not
     * rebuild it.
     */
    val splitInstallManagerLazy = lazy {
        SplitInstallManagerFactory.create(context)
    }

    val splitInstallManager: SplitInstallManager get() = splitInstallManagerLazy.value

    fun init(
        config: ApplicationProvider,
    ) {
        application = config.getApplication()
    }

    fun createNewContext() {
        try {
            // If creating the package context throws, the previous context is kept.
            context = context.createPackageContext(context.packageName, 0)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_aab", "createNewContext", e)
        }
    }

    fun isInstalled(module: DynamicModule) = moduleInstaller.isInstalled(module)
    fun isUninstalled(module: DynamicModule) = moduleInstaller.isDownloading(module)

    fun install(module: DynamicModule): Unit = moduleInstaller.installNow(module)
    fun uninstall(module: DynamicModule): Unit = moduleInstaller.cancelInstall(module)
}
