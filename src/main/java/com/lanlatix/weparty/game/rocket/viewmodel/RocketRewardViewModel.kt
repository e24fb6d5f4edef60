/*
 * Loads one rocket round's reward ranking for a given level and turns it into two observable lists
 * of view items. A coroutine fetches the rank list, then profile data for the ranked uids,
 * attaches each profile to its rank entry, and builds the view items on the IO dispatcher before
 * publishing them. A failed reward fetch yields an empty ranking, and a failed profile fetch
 * leaves every userInfo null.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.manager.rocketManager
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RocketRewardViewModel : BaseViewModel() {
    val myRewardItems = MutableLiveData<List<RocketViewItem>>()
    val rewardUsers = MutableLiveData<List<RocketViewItem>>()

    fun getRewardUserList(roundNum: Int, level: RocketLevel) {
        getOrCreateScope().launch {
            val rankList = rocketManager.fetchRewardConfig(roundNum, level)
                .let { if (it is Result2.Success) it.data.rankList else emptyList() }
            val users = ProfileModule.getUserInfos(rankList.map { it.uid }.toSet(), attrs = setOf(UserAttr.Basic))
                .let { if (it is Result2.Success) it.data else null }
            rankList.forEach { item ->
                item.userInfo = users?.get(item.uid)
            }
            val myRewardItemList = arrayListOf<RocketViewItem>()
            val rewardUserList = arrayListOf<RocketViewItem>()
            withContext(Dispatcher.ioDispatcher()) {
                // The top three ranks are preceded by a count title, the others by a plain title.
                var addRewardCountTitle = false
                var addRewardRankTitle = false
                // Sorting by rank puts each title directly before its group: ranks 1, 2, 3, 4, 5
                // give the count title, three details, the plain title and two details, seven
                // items in all.
                rankList.sortedBy { it.rank }.forEach { item ->
                    if (item.uid == ProfileModule.getCurrentUid()) {
                        myRewardItemList.addAll(item.rewards.map { MyRewardItem(it) })
                    }
                    if (item.rank <= 3) {
                        if (!addRewardCountTitle) {
                            addRewardCountTitle = true
                            // The count shown is the size of the whole ranking, not just the top
                            // three.
                            rewardUserList.add(RewardTitleItem(ResourceUtil.getString(R.string.game_rocket_reward_count, rankList.size.toString())))
                        }
                    } else {
                        if (!addRewardRankTitle) {
                            addRewardRankTitle = true
                            rewardUserList.add(RewardTitleItem())
                        }
                    }
                    rewardUserList.add(RewardDetailItem(item))
                }
            }
            // When the current user has no rewards, one placeholder item is published instead of
            // an empty list.
            if (myRewardItemList.isEmpty()) setLiveData(myRewardItems, listOf(EmptyRocketItem))
            else setLiveData(myRewardItems, myRewardItemList)
            setLiveData(rewardUsers, rewardUserList)
        }
    }
}
