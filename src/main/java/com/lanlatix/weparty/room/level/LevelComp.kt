/*
 * A view component, bound to the given lifecycle owner, that calls LevelHelper.init() once its
 * onCreate runs.
 */
package com.lanlatix.weparty.room.level

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.level.LevelHelper

class LevelComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        // Base-class creation runs first, so LevelHelper.init() happens after it.
        super.onCreate()
        LevelHelper.init()
    }
}
