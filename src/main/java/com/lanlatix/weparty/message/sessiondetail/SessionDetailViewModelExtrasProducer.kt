/*
 * Supplies CreationExtras for a view-model lookup. It prefers the optional producer's non-null
 * result and falls back to the activity's default creation extras when the producer is absent or
 * returns null.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class SessionDetailViewModelExtrasProducer(
    @JvmField internal val `$extrasProducer`: Function0<*>?,
    @JvmField internal val `$this_viewModels`: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val function0 = `$extrasProducer`
        return (function0?.invoke() as CreationExtras?) ?: `$this_viewModels`.defaultViewModelCreationExtras
    }
}
