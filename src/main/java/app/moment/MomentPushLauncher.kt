/*
 * Registers the push contract with the registry when its lifecycle owner is created and
 * unregisters it on destroy, forwarding each result code to a subclass's onResult. Launching works
 * only between those two events.
 */
package app.moment

import android.app.Activity

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.lanlatix.frame.router.Router

internal abstract class MomentPushLauncher(
    private val registry: ActivityResultRegistry,
    private val registerKey: String
) : DefaultLifecycleObserver {

    /**
     * Stays null until onCreate registers, so launch before then, or after a null router lookup,
     * does nothing.
     */
    private var launcher: ActivityResultLauncher<MomentPushRequest>? = null

    fun launch(request: MomentPushRequest) {
        launcher?.launch(request)
    }

    abstract fun onResult(resultCode: Int)

    /**
     * Only the class of the router's instance is used; a null instance skips registration
     * entirely.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // The push page's activity class is resolved through the router
        val pushActivity = Router.instance.createInstanceByPath("/moment/push") as Activity?
            ?: return
        launcher = registry.register(
            registerKey,
            owner,
            MomentPushContract(pushActivity.javaClass)
        ) { result ->
            onResult(result.resultCode)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        launcher?.unregister()
    }
}
