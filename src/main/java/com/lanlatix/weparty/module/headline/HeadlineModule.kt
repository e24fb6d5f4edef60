package com.lanlatix.weparty.module.headline

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import session.livedata.SessionLiveDataOwner

/**
 * Feature name "headline" identifies this dynamic module; every call below forwards to the
 * implementation from impl.
 */
object HeadlineModule : BaseDynamicModule<IHeadlineService>(IHeadlineService::class), IHeadlineService {
    override val featureName: String get() = "headline"

    override fun emptyService(): IHeadlineService {
        return object : IHeadlineService {
            override val impl: IHeadlineService? get() = null

            override fun getHeadlineData(owner: ViewModelStoreOwner): SessionLiveDataOwner? = null
        }
    }

    override fun getHeadlineData(owner: ViewModelStoreOwner): SessionLiveDataOwner? {
        // requestInstall() runs before impl; if impl still returns null, the !! throws
        // NullPointerException.
        requestInstall()
        return impl!!.getHeadlineData(owner)
    }
}
