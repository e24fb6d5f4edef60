package com.lanlatix.weparty.module.headline

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import session.livedata.SessionLiveDataOwner

/**
 * Feature name "headline" identifies this dynamic module; every call below forwards to the
 * implementation from getImpl().
 */
object HeadlineModule : BaseDynamicModule<IHeadlineService>(IHeadlineService::class), IHeadlineService {
    override fun getFeatureName(): String = "headline"

    override fun emptyService(): IHeadlineService {
        return object : IHeadlineService {
            override fun getImpl(): IHeadlineService? = null

            override fun getHeadlineData(owner: o0O0ooO_2): SessionLiveDataOwner? = null
        }
    }

    override fun getHeadlineData(owner: o0O0ooO_2): SessionLiveDataOwner? {
        // requestInstall() runs before getImpl(); if getImpl() still returns null, the !! throws
        // NullPointerException.
        requestInstall()
        return getImpl()!!.getHeadlineData(owner)
    }
}
