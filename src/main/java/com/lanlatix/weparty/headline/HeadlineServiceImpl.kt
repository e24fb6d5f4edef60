/*
 * Acts as its own headline service and hands out the HeadlineViewModel as a SessionLiveDataOwner,
 * scoped to the ViewModelStoreOwner the caller passes.
 */
package com.lanlatix.weparty.headline

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModel
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModelFactory
import com.lanlatix.weparty.module.headline.IHeadlineService
import session.livedata.SessionLiveDataOwner

class HeadlineServiceImpl : IHeadlineService {
    override val impl: IHeadlineService
        get() = this

    override fun getHeadlineData(owner: ViewModelStoreOwner): SessionLiveDataOwner {
        // ViewModelProvider reuses the owner's stored instance, and the factory runs only when
        // none exists yet.
        return ViewModelProvider(owner, HeadlineViewModelFactory()).get(HeadlineViewModel::class.java)
    }
}
