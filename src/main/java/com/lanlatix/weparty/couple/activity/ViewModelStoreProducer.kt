/*
 * Returns the activity's view-model store, read at each invocation rather than at construction.
 */
package com.lanlatix.weparty.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
