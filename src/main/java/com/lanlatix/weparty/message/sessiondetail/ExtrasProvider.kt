/*
 * Yields CreationExtras: the producer's result when a producer was given, otherwise the activity's
 * default creation extras, evaluated anew on every invocation.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

private class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
