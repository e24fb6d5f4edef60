/*
 * Returns the activity's default ViewModelProvider.Factory as a no-argument function object. The
 * function holds the ComponentActivity and reads the factory from it afresh on each call.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class `SessionDetailActivity$special$$inlined$viewModels$default$7`(
    @JvmField internal val `$this_viewModels`: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return `$this_viewModels`.defaultViewModelProviderFactory
    }
}
