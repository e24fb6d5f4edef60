package com.lanlatix.weparty.module.search

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.profile.search.SearchResultSource
import com.lanlatix.frame.aab.ChainedService

/**
 * Search feature contract; the module object forwards each call to impl.
 */
interface ISearchService : ChainedService<ISearchService> {

    /**
     * Returns null while the feature is unavailable, as the empty service does.
     */
    fun getSearchHelper(owner: ViewModelStoreOwner): SearchResultSource?

    fun showSearchDialog(
        fm: FragmentManager,
        keyword: String?,
        excludeUids: List<Long>?,
        clickFollowCallback: (() -> Unit)?
    )
}
