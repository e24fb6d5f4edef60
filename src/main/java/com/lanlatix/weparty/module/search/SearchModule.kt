/*
 * Exposes the search feature as a singleton that is both the dynamic module for the "search"
 * feature and an ISearchService, so callers use SearchModule directly. Each interface method
 * passes its arguments unchanged to impl and returns its result.
 */
package com.lanlatix.weparty.module.search

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.profile.search.SearchResultSource
import com.lanlatix.frame.aab.BaseDynamicModule

/**
 * Forwards every call to impl without calling requestInstall() first.
 */
object SearchModule : BaseDynamicModule<ISearchService>(ISearchService::class), ISearchService {

    override val featureName: String get() = "search"

    override fun getSearchHelper(owner: ViewModelStoreOwner): SearchResultSource? {
        return impl.getSearchHelper(owner)
    }

    override fun showSearchDialog(
        fm: FragmentManager,
        keyword: String?,
        excludeUids: List<Long>?,
        clickFollowCallback: (() -> Unit)?
    ) {
        impl.showSearchDialog(fm, keyword, excludeUids, clickFollowCallback)
    }

    /**
     * Builds an ISearchService whose impl is null: getSearchHelper returns null, and
     * showSearchDialog ignores every argument, so clickFollowCallback is not invoked.
     */
    override fun emptyService(): ISearchService {
        return object : ISearchService {
            override val impl: ISearchService? get() {
                return null
            }

            override fun getSearchHelper(owner: ViewModelStoreOwner): SearchResultSource? {
                return null
            }

            override fun showSearchDialog(
                fm: FragmentManager,
                keyword: String?,
                excludeUids: List<Long>?,
                clickFollowCallback: (() -> Unit)?
            ) {
                // ignore.
            }
        }
    }
}
