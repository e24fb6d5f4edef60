/*
 * Supplies view-model creation extras. It prefers the caller's producer and falls back to the
 * activity's defaults when that producer is absent or returns null.
 */
package com.lanlatix.weparty.couple.activity

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
