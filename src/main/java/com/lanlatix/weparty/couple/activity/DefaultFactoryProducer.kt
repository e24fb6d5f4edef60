/*
 * Hands back the activity's default view-model factory, read at each invocation rather than at
 * construction.
 */
package com.lanlatix.weparty.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProducer(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
