/*
 * Supplies the top rewarded users for a rocket round and level as LiveData. Results are cached per
 * pair, so repeated lookups share one request.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.rocket.RocketRankUserInfo
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.rocket.manager.rocketManager
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import kotlinx.coroutines.launch

class RocketRecordTopUserPageViewModel : BaseViewModel() {

    /**
     * Keyed by (roundNum, level). Entries are never removed, so each pair is fetched at most once
     * per view model.
     */
    private val liveDataCache = mutableMapOf<Pair<Int, Int>, MutableLiveData<List<RocketRankUserInfo>>>()

    fun getRewardUserListLD(roundNum: Int, level: Int): MutableLiveData<List<RocketRankUserInfo>> {
        // A non-positive round or level skips both the network and the cache, returning a fresh
        // LiveData that already holds an empty list.
        if (roundNum <= 0 || level <= 0) return MutableLiveData(emptyList())
        val pair = roundNum to level
        liveDataCache[pair]?.let { return it }

        val liveData = MutableLiveData<List<RocketRankUserInfo>>()
        // Stored before the fetch starts, so a second call with the same pair gets this LiveData
        // while the request is still running.
        liveDataCache[pair] = liveData

        getOrCreateScope().launch {
            val levelEnum = RocketLevel.fromLevel(level)
            val result = rocketManager.getRewardUserList(roundNum, levelEnum)
            if (result is Result2.Success) {
                if (result.data.isNotEmpty()) {
                    // Takes indices 0 up to 3, exclusive, so a result of five users shows the
                    // first three.
                    val top3 = result.data.safeSubList(0, 3)
                    liveData.value = top3
                    return@launch
                }
            }
            // Failure and an empty result both end here. The cached LiveData keeps this empty
            // value for later calls with the same pair.
            liveData.value = emptyList()
        }
        return liveData
    }
}
