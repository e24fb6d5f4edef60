/*
 * Contract that HeadlineModule both implements and forwards to its impl.
 */
package com.lanlatix.weparty.module.headline

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import session.livedata.SessionLiveDataOwner

/**
 * Chained service, so implementations also supply impl.
 */
interface IHeadlineService : ChainedService<IHeadlineService> {
    /**
     * HeadlineModule's empty service returns null here.
     */
    fun getHeadlineData(owner: ViewModelStoreOwner): SessionLiveDataOwner?
}
