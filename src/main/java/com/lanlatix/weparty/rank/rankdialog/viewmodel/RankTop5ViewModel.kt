/*
 * Loads a rank board from the rank HTTP service, attaches basic profile info to each entry and
 * publishes the result through rankList. Board times are formatted by DateUtils2 before the
 * request. If the board request fails or its payload is null, nothing is emitted.
 */
package com.lanlatix.weparty.rank.rankdialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.rank.BoardInfo
import app.rank.RankListReq
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.RankListItemData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rank2.RankApi

class RankTop5ViewModel : BaseViewModel() {
    private val rankHttpService by lazy { App.instance.networkService.createHttpService(RankApi::class.java) }
    /**
     * Exposed as read-only LiveData; the backing object is a MutableLiveData.
     */
    val rankList: LiveData<List<RankListItemData>> = MutableLiveData()

    fun getRankList(range: Int, type: Int, time: Int, boardTimestamp: Long, boardDateTimestamp: Long) {
        getOrCreateScope().launch {
            val boardTime = DateUtils2.formatDateTime(boardTimestamp)
            val boardDate = DateUtils2.formatDate(boardDateTimestamp)
            val rankListRlt =
                rankHttpService.fetchRankBoard(RankListReq(BoardInfo(range, type, time), boardTime, boardDate))
            if (rankListRlt !is Result2.Success) {
                return@launch
            }
            val rankListRes = rankListRlt.data.data ?: return@launch
            val list = rankListRes.rankList
            val toFetchUidList = list.map { it.uid }
            // Converting to a set removes duplicate uids, so entries with the same uid share one
            // UserInfo.
            val userInfoMapDef = async {
                ProfileModule.fetchUserInfoMap(toFetchUidList.toSet(), true, setOf(UserAttr.Basic))
            }
            val userInfoRlt = userInfoMapDef.await()
            val userInfoMap = LinkedHashMap<Long, UserInfo>()
            // On a failed profile lookup the map stays empty, so every entry gets a null userInfo
            // but is still emitted.
            if (userInfoRlt is Result2.Success) {
                userInfoMap.putAll(userInfoRlt.data)
            }
            // Entries are updated in place, keeping the server's ranking order.
            for (data in list) {
                val userInfo = userInfoMap[data.uid]
                data.userInfo = userInfo
            }
            emit(rankList, list)
        }
    }
}
