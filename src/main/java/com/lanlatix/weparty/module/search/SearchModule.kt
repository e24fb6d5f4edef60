package com.lanlatix.weparty.module.search

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.o0O0ooO_2
import app.profile.search.SearchResultSource
import com.lanlatix.frame.aab.BaseDynamicModule

/**
 * Forwards every call to getImpl() without calling requestInstall() first.
 */
object SearchModule : BaseDynamicModule<ISearchService>(ISearchService::class), ISearchService {

    override fun getFeatureName(): String = "search"

    override fun getSearchHelper(owner: o0O0ooO_2): SearchResultSource? {
        return getImpl().getSearchHelper(owner)
    }

    override fun showSearchDialog(
        fm: FragmentManager,
        keyword: String?,
        excludeUids: List<Long>?,
        clickFollowCallback: (() -> Unit)?
    ) {
        getImpl().showSearchDialog(fm, keyword, excludeUids, clickFollowCallback)
    }

    /**
     * Fallback service: getSearchHelper returns null and showSearchDialog does nothing, so callers
     * must handle both.
     */
    override fun emptyService(): ISearchService {
        return object : ISearchService {
            /**
             * Null here means this fallback has no further implementation behind it.
             */
            override fun getImpl(): ISearchService? {
                return null
            }

            override fun getSearchHelper(owner: o0O0ooO_2): SearchResultSource? {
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
