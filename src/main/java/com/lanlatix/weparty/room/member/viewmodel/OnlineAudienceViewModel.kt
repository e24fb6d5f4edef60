/*
 * Mirrors the online audience list from the shared onlineAudienceManager into LiveData. The view
 * model registers itself as a listener when created, pushes each update into membersLiveData, and
 * unregisters when cleared.
 */
package com.lanlatix.weparty.room.member.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.room.member.listener.OnlineAudienceListener
import com.lanlatix.weparty.room.member.manager.OnlineAudienceMemberData
import com.lanlatix.weparty.room.member.manager.onlineAudienceManager

class OnlineAudienceViewModel : BaseViewModel(), OnlineAudienceListener {

    val membersLiveData = MutableLiveData<List<OnlineAudienceMemberData>>()

    init {
        onlineAudienceManager.addListener(this)
    }

    override fun onOnlineAudienceUpdated(members: List<OnlineAudienceMemberData>) {
        // Uses value rather than postValue, so the manager must deliver updates on the main
        // thread.
        membersLiveData.value = members
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the manager from calling a cleared view model.
        onlineAudienceManager.removeListener(this)
    }

}
