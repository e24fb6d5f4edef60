package app.profile.search

import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.weparty.module.profile.data.SearchResultItem

/**
 * 搜索界面的数据源提供者接口
 */
interface SearchResultSource {

    /**
     * 获取搜索的主体结果
     */
    val searchResults: MutableLiveData<List<@JvmSuppressWildcards SearchResultItem>>

    /**
     * 活跃的搜索结果
     */
    val topSearchResult: MutableLiveData<SearchResultItem?>

    /**
     * 最近的搜索结果
     */
    val recentSearchResults: MutableLiveData<List<@JvmSuppressWildcards SearchResultItem>>

    /**
     * 删除最近搜索的历史数据
     */
    fun deleteHistory(uids: List<String>)
}
