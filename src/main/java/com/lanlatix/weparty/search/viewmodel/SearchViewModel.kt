/*
 * Holds search state for the SearchResultSource contract. search sends each request by type either
 * to a ProfileModule user lookup or to a RoomApi user-and-room query; both run in coroutines and
 * post to recentSearchResults. Callers set searchResults and topSearchResult directly. A failed
 * lookup posts null, so observers must handle null as well as lists.
 */
package com.lanlatix.weparty.search.viewmodel

import app.common.data.Result2 as DataResource
import app.network.RoomApi
import app.profile.search.SearchResultSource
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel(), SearchResultSource {
    override val recentSearchResults = MutableLiveData<List<SearchResultItem>>()
    override val searchResults = MutableLiveData<List<SearchResultItem>>()
    override val topSearchResult = MutableLiveData<SearchResultItem?>()
    private val searchHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * Looks up users by id through ProfileModule and wraps each user as a SearchResultItem keyed
     * by its uid. On success it posts that list; on any other result it posts null.
     */
    override fun deleteHistory(ids: List<String>) {
        getOrCreateScope().launch {
            val res = ProfileModule.searchUsers(ids)
            if (res is DataResource.Success) {
                val list = arrayListOf<SearchResultItem>()
                list.addAll(res.data.map { SearchResultItem(it.uid, it) })
                recentSearchResults.postResult(list)
            } else {
                recentSearchResults.postResult(null)
            }
        }
    }

    fun selectResult(item: SearchResultItem) {
        topSearchResult.postResult(item)
    }

    fun setUserResults(results: List<SearchResultItem>) {
        searchResults.postResult(results)
    }

    /**
     * For example, type 1 with ids ["7"] goes through the ProfileModule lookup, while type 2 with
     * the same ids calls getRoomUserInfo.
     */
    fun search(ids: List<String>, type: Int) {

        // An empty list is posted here and no lookup runs for empty ids.
        if (ids.isEmpty()) {
            this.recentSearchResults.postResult(emptyList())
            return
        }

        // type 1 looks up users through the profile module, any other type queries users and rooms
        if (type == 1) {
            deleteHistory(ids)
        } else {
            this.searchUserAndRoom(ids)
        }
    }

    /**
     * Calls getRoomUserInfo with the ids and posts the inner data list. A null inner list becomes
     * an empty list, so a successful empty answer posts [] and a failure posts null.
     */
    fun searchUserAndRoom(ids: List<String>) {
        getOrCreateScope().launch {
            val res = httpServiceOf().getRoomUserInfo(ids)
            if (res is DataResource.Success) {
                this@SearchViewModel.recentSearchResults.postResult(res.data.data ?: emptyList())
            } else {
                this@SearchViewModel.recentSearchResults.postResult(null)
            }
        }
    }

    private fun httpServiceOf(): RoomApi = searchHttpService
}
