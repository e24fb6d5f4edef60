/*
 * Bridges operation-service notifications into LiveData for the UI. The view model registers
 * itself with the shared operation service on construction and unregisters in onCleared. A
 * rate-app notification emits a Unit signal, and a player-back reward notification republishes its
 * payload.
 */
package com.lanlatix.weparty.operation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as ExtMutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.PlayerBackRewardNotify
import com.lanlatix.weparty.operation.manager.OperationService
import com.lanlatix.weparty.operation.manager.operationService
import app.reward.notify.PlayerBackRewardSource

class OperationViewModel : BaseViewModel(), PlayerBackRewardSource, OperationService.OperationListener {
    private val unitEvent = MutableLiveData<Unit?>()
    override val rewardSignal: LiveData<Unit?>
        get() = unitEvent

    private val playerBackRewardData = ExtMutableLiveData<PlayerBackRewardNotify?>()

    init {
        operationService().addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here keeps the service from holding and calling this view model after it
        // is cleared.
        operationService().removeListener(this)
    }

    override fun onRateAppNotify() {
        // Emits a bare Unit event; observers react to the emission itself, not to a payload.
        setLiveValue(unitEvent, Unit)
    }

    override fun onPlayerBackRewardNotify(data: PlayerBackRewardNotify) {
        setLiveValue(playerBackRewardLiveData, data)
    }

    override val playerBackRewardLiveData: LiveData<PlayerBackRewardNotify?>
        get() = playerBackRewardData
}
