/*
 * Keeps two paged video lists, a default feed and a keyword search, and publishes whichever is
 * active through one LiveData as a state code paired with a list. Each list has its own page
 * token, more-flag, items and id set, which drops videos already added from an earlier page. Reset
 * methods clear a list and then call its page loader, all inside coroutines from getOrCreateScope.
 * A generation counter, bumped by each new search or cancel, makes late search responses be
 * ignored.
 */
package com.lanlatix.weparty.youtube.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoListReq
import kotlinx.coroutines.launch
import youtube.list.model.YoutubeVideoListItem
import youtube.remote.YoutubeApi
import app.common.data.Result2

class YoutubeVideoListViewModel : BaseViewModel() {

    /**
     * First element of each pair posted to resultLiveData; STATE_EMPTY is used only for the
     * default feed, STATE_NO_MORE only for an empty search.
     */
    companion object {
        const val STATE_NORMAL = 0
        const val STATE_EMPTY = 1
        const val STATE_NO_MORE = 2
        const val STATE_ERROR = 3
    }

    private val youtubeHttpService: YoutubeApi by lazy { App.instance.networkService.create(YoutubeApi::class.java) }

    private var hasMore = true
    private var pageToken: String? = null
    private val videoList = mutableListOf<YoutubeVideoListItem>()
    /**
     * Ids already in videoList; items of a later page with one of these ids are filtered out
     * before adding.
     */
    private val videoIds = hashSetOf<String>()

    private var keyWord = ""

    private var searchHasMore = true
    private var searchPageToken: String? = null
    private val searchVideoList = mutableListOf<YoutubeVideoListItem>()
    private val searchVideoIds = hashSetOf<String>()
    private var searchGeneration = 0

    val resultLiveData = MutableLiveData<Pair<Int, List<YoutubeVideoListItem>>>()

    private var selectedVideoId: String? = null

    fun loadVideoList() {
        getOrCreateScope().launch {
            pageToken = null
            hasMore = true
            videoList.clear()
            videoIds.clear()
            loadMore()
        }
    }

    fun isSearching(): Boolean = keyWord.isNotEmpty()

    fun canLoadMore(): Boolean = if (isSearching()) {
        searchHasMore
    } else {
        hasMore
    }

    fun loadMore() {
        getOrCreateScope().launch {
            // An empty keyword asks for the default feed, 20 items per page.
            val result = youtubeHttpService.getVideoList(YoutubeVideoListReq(pageToken, 20L, ""))
            if (result is Result2.Success) {
                val nextPageToken = result.data.data?.nextPageToken
                val list = result.data.data?.videoList?.filter {
                    !videoIds.contains(it.videoId)
                }
                // Paging stops when a page adds nothing new or has no next token, so a page of 20
                // duplicates ends paging even if it carries a token.
                hasMore = !list.isNullOrEmpty() && !nextPageToken.isNullOrEmpty()
                videoIds.addAll(list?.map { it.videoId } ?: emptyList())
                videoList.addAll(list?.map { YoutubeVideoListItem(it, it.videoId == selectedVideoId) } ?: emptyList())
                pageToken = nextPageToken
            } else if (videoList.isEmpty() && !isSearching()) {
                resultLiveData.postState(Pair(STATE_ERROR, emptyList()))
                return@launch
            }
            // A feed page that arrives during a search still updates the feed data but does not
            // replace the search results on screen.
            if (isSearching()) return@launch
            resultLiveData.postState(Pair(if (videoList.isEmpty()) STATE_EMPTY else STATE_NORMAL, videoList))
        }
    }

    fun loadMoreSearchResult() {
        // Captured before launching; if a new search or cancel bumps the counter while the request
        // is in flight, the check after the call discards the response.
        val requestGeneration = searchGeneration
        getOrCreateScope().launch {
            val result = youtubeHttpService.getVideoList(YoutubeVideoListReq(searchPageToken, 20L, keyWord))
            if (requestGeneration != searchGeneration) return@launch
            if (result is Result2.Success) {
                val nextPageToken = result.data.data?.nextPageToken
                val list = result.data.data?.videoList?.filter {
                    !searchVideoIds.contains(it.videoId)
                }
                searchHasMore = !list.isNullOrEmpty() && !nextPageToken.isNullOrEmpty()
                searchVideoIds.addAll(list?.map { it.videoId } ?: emptyList())
                searchVideoList.addAll(list?.map { YoutubeVideoListItem(it, it.videoId == selectedVideoId) } ?: emptyList())
                searchPageToken = nextPageToken
            } else if (searchVideoList.isEmpty()) {
                resultLiveData.postState(Pair(STATE_ERROR, searchVideoList))
                return@launch
            }
            resultLiveData.postState(Pair(if (searchVideoList.isEmpty()) STATE_NO_MORE else STATE_NORMAL, searchVideoList))
        }
    }

    /**
     * The default argument reloads the current keyword; an empty keyword cancels the search
     * instead.
     */
    fun loadSearchVideoList(keyWord: String = this.keyWord) {
        if (keyWord.isEmpty()) {
            cancelSearch()
            return
        }
        getOrCreateScope().launch {
            this@YoutubeVideoListViewModel.keyWord = keyWord
            // Bumped before loadMoreSearchResult runs, so that request captures the new generation
            // and any older in-flight request is dropped.
            searchGeneration++
            searchPageToken = null

            searchHasMore = true
            searchVideoList.clear()
            searchVideoIds.clear()
            loadMoreSearchResult()
        }
    }

    fun cancelSearch() {
        getOrCreateScope().launch {
            keyWord = ""
            // Invalidates any in-flight search response before the feed list is shown again.
            searchGeneration++
            resultLiveData.postState(Pair(if (videoList.isEmpty()) STATE_EMPTY else STATE_NORMAL, videoList))
        }
    }

    /**
     * Flags in both lists are updated, so whichever list is shown later reflects the choice, and
     * then only the active list is posted.
     */
    fun selectVideo(videoData: YoutubeVideoData) {
        updateSelectedVideoId(videoData.videoId)
        searchVideoList.forEach {
            it.selected = (it.videoData.videoId == videoData.videoId)
        }
        videoList.forEach {
            it.selected = (it.videoData.videoId == videoData.videoId)
        }
        if (isSearching()) {
            resultLiveData.postState(Pair(if (searchVideoList.isEmpty()) STATE_NO_MORE else STATE_NORMAL, searchVideoList))
        } else {
            resultLiveData.postState(Pair(if (videoList.isEmpty()) STATE_EMPTY else STATE_NORMAL, videoList))
        }
    }

    /**
     * Only stores the id; items loaded afterwards get their flag from it, while existing items
     * keep their current flag.
     */
    fun updateSelectedVideoId(videoId: String?) {
        selectedVideoId = videoId
    }
}
