/*
 * Hands out the held activity's ViewModelStore on each call, so view models created through it
 * share the activity's lifetime.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class MessageViewModelStoreProvider(
    @JvmField internal val `$this_viewModels`: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return `$this_viewModels`.viewModelStore
    }
}
