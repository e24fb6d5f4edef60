/*
 * Returns the host activity's ViewModelStore when invoked; hostActivity must be non-null by then,
 * or the call throws.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class ActivityStoreProvider(
    private val component: ViewComponent
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return component.hostActivity!!.viewModelStore
    }
}
