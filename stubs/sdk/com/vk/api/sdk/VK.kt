// Stand-in for the VK SDK (com.vk:android-sdk-core, not served): VK sign-in is a sign-in service
// that is not rebuilt here. initialize only keeps the context; a login launcher answers every
// launch with VKAuthenticationResult.Failed, so it signs no one in.
package com.vk.api.sdk

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException

object VK {
    private var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun login(
        activity: ComponentActivity,
        callback: (VKAuthenticationResult) -> Unit
    ): ActivityResultLauncher<Collection<VKScope>> = object : ActivityResultLauncher<Collection<VKScope>>() {
        override fun launch(input: Collection<VKScope>, options: ActivityOptionsCompat?) {
            activity.runOnUiThread {
                callback(VKAuthenticationResult.Failed(VKAuthException(authError = "VK sign-in is not available")))
            }
        }

        override fun unregister() {}

        override val contract: ActivityResultContract<Collection<VKScope>, *>
            get() = throw UnsupportedOperationException("VK sign-in is not available")
    }
}
