package com.lanlatix.weparty.room.base

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.common.data.LazyUtils
import app.lifecycle.view.LifecycleComponent
import com.lanlatix.frame.util.mainHandler
import com.lanlatix.frame.util.postDelayed as postDelayedToMain
import com.lanlatix.frame.util.removeCallbacks as removeFromMain

abstract class BaseRoomComp(lifecycleOwner: LifecycleOwner): LifecycleComponent(lifecycleOwner) {
    open fun onPreInit() {}
    open fun onPostInit() {}
    open fun onImmediateLoad() {}
    open fun onDelayLoad() {}
    open fun observeViewModel() {}

    /**
     * The init hooks, then the view-model observers, run synchronously in onCreate. The immediate
     * load is posted to the main thread, and the delayed load runs 500 ms later.
     */
    override fun onCreate() {
        super.onCreate()
        onPreInit()
        onPostInit()
        observeViewModel()
        mainHandler.post(immediateLoadTask)
        postDelayedToMain(delayLoadTask, 500L)
    }

    /**
     * A new intent posts both load hooks again, but onPreInit and onPostInit do not run a second
     * time.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mainHandler.post(immediateLoadTask)
        postDelayedToMain(delayLoadTask, 500L)
    }

    /**
     * Pending posts are removed so neither load hook runs after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeFromMain(immediateLoadTask)
        removeFromMain(delayLoadTask)
    }

    // Kept as single instances so pending posts can be removed again
    private val immediateLoadTask by LazyUtils.unlazy {
        Runnable { onImmediateLoad() }
    }

    private val delayLoadTask by LazyUtils.unlazy {
        Runnable { onDelayLoad() }
    }
}
