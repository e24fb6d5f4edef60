/*
 * Serves the visitors module by returning the VisitorsViewModel scoped to the given owner as a
 * VisitRepository. ViewModelProvider creates it once per owner and returns that same instance
 * afterwards.
 */
package com.lanlatix.weparty.visitors

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.module.visitors.IVisitorsService
import com.lanlatix.weparty.visitors.viewmodel.VisitorsViewModel
import visitrepository.VisitRepository

internal class VisitorsServiceImpl : IVisitorsService {

    override fun getVisitorsView(owner: ViewModelStoreOwner): VisitRepository {
        return ViewModelProvider(owner)[VisitorsViewModel::class.java]
    }
}
