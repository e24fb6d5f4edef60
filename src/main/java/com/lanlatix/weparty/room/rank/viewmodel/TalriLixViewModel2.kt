/*
 * Holds a coin total, a rank number and a selected period. The post methods push new values into
 * their LiveData, and rankType starts at this week.
 */
package com.lanlatix.weparty.room.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.room.rank.data.TalriLixType

class TalriLixViewModel2 : BaseViewModel() {

    val coinsLiveData = MutableLiveData<Long>()
    val rankLiveData = MutableLiveData<Int>()

    var rankType = TalriLixType.THIS_WEEK

    fun postRank(rank: Int) {
        rankLiveData.send(rank)
    }

    fun postCoins(coins: Long) {
        coinsLiveData.send(coins)
    }
}
