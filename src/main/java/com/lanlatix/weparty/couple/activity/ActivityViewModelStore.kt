/*
 * Returns the activity's view-model store, reading it from the activity each time the function is
 * invoked.
 */
package com.lanlatix.weparty.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
