/*
 * Gives other modules search features: a SearchViewModel served as the SearchResultSource, and the
 * add-user search dialog. impl returns this same instance, so callers that go through impl reach
 * these two methods directly.
 */
package com.lanlatix.weparty.search

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.profile.search.SearchResultSource
import com.lanlatix.weparty.module.search.ISearchService
import com.lanlatix.weparty.search.viewmodel.SearchViewModel
import com.lanlatix.weparty.search.viewmodel.SearchViewModelFactory

internal class SearchServiceImpl : ISearchService {
    override val impl: ISearchService
        get() = this

    override fun getSearchHelper(owner: ViewModelStoreOwner): SearchResultSource {
        val factory = SearchViewModelFactory()
        // ViewModelProvider keeps one SearchViewModel per owner, so repeated calls with the same
        // owner return the same instance rather than a fresh one.
        return ViewModelProvider(owner, factory).get(SearchViewModel::class.java)
    }

    override fun showSearchDialog(
        fm: FragmentManager,
        keyword: String?,
        list: List<Long>?,
        function: (() -> Unit)?
    ) {
        // All four arguments, nulls included, are passed on unchanged.
        RaldeRexAddUserDialog.show(fm, keyword, list, function)
    }
}
