/*
 * Routes visitor lookups through the dynamic-module base. VisitorsModule is itself an
 * IVisitorsService whose getVisitorsView forwards to the base's impl. emptyService supplies an
 * implementation that has a null impl of its own and returns null for every view request.
 */
package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.ViewModelStoreOwner
import visitrepository.VisitRepository
import com.lanlatix.frame.aab.BaseDynamicModule

object VisitorsModule : BaseDynamicModule<IVisitorsService>(IVisitorsService::class), IVisitorsService {

    override val featureName: String get() {
        return "visitors"
    }

    override fun emptyService(): IVisitorsService {
        return object : IVisitorsService {
            override val impl: IVisitorsService?
                get() = null

            override fun getVisitorsView(owner: ViewModelStoreOwner): VisitRepository? {
                return null
            }
        }
    }

    override fun getVisitorsView(owner: ViewModelStoreOwner): VisitRepository? {
        return impl.getVisitorsView(owner)
    }
}
