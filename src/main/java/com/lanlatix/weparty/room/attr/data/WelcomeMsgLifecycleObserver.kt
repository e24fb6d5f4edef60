/*
 * Lets a welcome-message setting screen be launched for a result, with the result handed to a
 * subclass through handleResult. The launcher is registered with the given registry when the
 * observed owner reaches ON_CREATE. Before that, launchWelcomeMsg only logs a warning and returns.
 */
package com.lanlatix.weparty.room.attr.data

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.log.Logger3

abstract class WelcomeMsgLifecycleObserver(
    private val registry: ActivityResultRegistry
) : LifecycleEventObserver {

    lateinit var welcomeMsgLauncher: ActivityResultLauncher<String?>

    private var registered = false

    abstract fun handleResult(result: WelcomeMsgSettingResult)

    private fun registerLauncher(owner: LifecycleOwner) {
        welcomeMsgLauncher = registry.register(
            "WelcomeMsgSetting",
            owner,
            WelcomeMsgSettingContract(),
            { handleResult(it) }
        )
        registered = true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                registerLauncher(source)
            }

            else -> {}
        }
    }

    /**
     * 外部启动 launcher
     */
    fun launchWelcomeMsg(msg: String?) {
        // The launcher is lateinit, so calling launch before registration would throw instead of
        // being skipped.
        if (!registered) {
            Logger3.w(tag = "tag_room", "WelcomeMsgLifecycleObserver launch fail, for not register")
            return
        }
        welcomeMsgLauncher.launch(msg)
    }

}
