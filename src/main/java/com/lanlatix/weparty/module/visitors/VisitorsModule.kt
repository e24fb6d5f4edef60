package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.o0O0ooO_2
import visitrepository.VisitRepository
import com.lanlatix.frame.aab.BaseDynamicModule

/**
 * Singleton facade for the visitors feature. Each call is passed unchanged to impl.
 */
object VisitorsModule : BaseDynamicModule<IVisitorsService>(IVisitorsService::class), IVisitorsService {

    override fun getFeatureName(): String {
        return "visitors"
    }

    override fun emptyService(): IVisitorsService {
        return object : IVisitorsService {
            override val impl: IVisitorsService?
                get() = null

            override fun getVisitorsView(owner: o0O0ooO_2): VisitRepository? {
                return null
            }
        }
    }

    override fun getVisitorsView(owner: o0O0ooO_2): VisitRepository? {
        return impl.getVisitorsView(owner)
    }
}
