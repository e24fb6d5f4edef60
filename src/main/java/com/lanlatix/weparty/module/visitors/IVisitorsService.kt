package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.o0O0ooO_2
import visitrepository.VisitRepository
import com.lanlatix.frame.aab.ChainedService

interface IVisitorsService : ChainedService<IVisitorsService> {

    /**
     * Nullable return; the empty service from VisitorsModule always returns null.
     */
    fun getVisitorsView(owner: o0O0ooO_2): VisitRepository?
}
