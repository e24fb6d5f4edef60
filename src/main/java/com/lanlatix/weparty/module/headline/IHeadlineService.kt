package com.lanlatix.weparty.module.headline

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.ChainedService
import session.livedata.SessionLiveDataOwner

/**
 * Chained service, so implementations also supply getImpl().
 */
interface IHeadlineService : ChainedService<IHeadlineService> {
    /**
     * May return null, as the empty service always does.
     */
    fun getHeadlineData(owner: o0O0ooO_2): SessionLiveDataOwner?
}
