/*
 * Turns result entries into rank rows, picks out the current user's row and then fills in follow
 * state for the other players. loadFromResult replaces the shared items list and publishes it,
 * then pullFollowInfo queries follow states and republishes that same list. notifyFollowChanged
 * later patches one row.
 */
package com.lanlatix.weparty.eldevia.result.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.eldevia.rank.EldeViaResultRankItemData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.eldevia.data.EldeViaResultData
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.launch

class EldeViaResultViewModel : BaseViewModel() {

    val selfItemLiveData = MutableLiveData<EldeViaResultRankItemData?>()
    /**
     * All three methods share this backing list, and itemsLiveData is given this same instance.
     */
    private val items = arrayListOf<EldeViaResultRankItemData>()
    val itemsLiveData = MutableLiveData<List<EldeViaResultRankItemData>>()

    private fun pullFollowInfo() {
        viewModelScope().launch {
            val uids = items.map { it.data.playerId }
            // The current user is not queried for follow state
            val followResource = FollowModule.queryFollowStates(uids.filter { it != ProfileModule.getCurrentUid() }.toSet())
            // If the query fails, followStates is null, so every row's isFollow is set to null, as
            // is the current user's row.
            val followStates = if (followResource is DataResource.Success) {
                followResource.data
            } else {
                null
            }
            items.forEach { rankItem ->
                rankItem.isFollow = followStates?.get(rankItem.data.playerId)
            }
            itemsLiveData.update(items)
        }
    }

    fun loadFromResult(list: List<EldeViaResultData>?) {
        viewModelScope().launch {
            // A null or empty list clears both outputs instead of keeping the previous rows.
            if (!list.isNullOrEmpty()) {
                var self: EldeViaResultRankItemData? = null
                val tempItems = arrayListOf<EldeViaResultRankItemData>()
                list.forEach {
                    val item = EldeViaResultRankItemData(it, null)
                    if (it.playerId == ProfileModule.getCurrentUid()) self = item
                    tempItems.add(item)
                }
                items.clear()
                items.addAll(tempItems)

                selfItemLiveData.update(self)
                itemsLiveData.update(items)

                // The follow query starts only after the rows are published, so the list appears
                // before follow state arrives.
                pullFollowInfo()
            } else {
                selfItemLiveData.update(null)
                itemsLiveData.update(emptyList())
            }
        }
    }

    fun notifyFollowChanged(uid: Long, isFollowed: Boolean) {
        viewModelScope().launch {
            if (items.isEmpty()) return@launch
            // Only the first row with a matching uid changes; an unknown uid changes no row but
            // the list is still republished.
            items.firstOrNull { it.data.playerId == uid }?.isFollow = isFollowed
            itemsLiveData.update(items)
        }
    }
}
