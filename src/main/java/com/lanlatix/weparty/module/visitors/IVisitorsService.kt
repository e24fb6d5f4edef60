/*
 * Declares the chained service that hands callers a VisitRepository tied to a ViewModelStoreOwner,
 * or null.
 */
package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.ViewModelStoreOwner
import visitrepository.VisitRepository
import com.lanlatix.frame.aab.ChainedService

interface IVisitorsService : ChainedService<IVisitorsService> {

    fun getVisitorsView(owner: ViewModelStoreOwner): VisitRepository?
}
