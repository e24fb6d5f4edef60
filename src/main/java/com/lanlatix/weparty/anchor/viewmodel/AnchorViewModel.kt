/*
 * Bridges anchor messages and reward notifications to the UI through live data. On construction it
 * subscribes itself to anchorManager errors and registers an inner typed-message handler with the
 * network service, and onCleared undoes both, so the two registrations must stay paired. Error
 * callbacks and HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY pushes are emitted to the exposed live
 * data. Replies run in a coroutine and deliver their result through a fresh single live data for
 * each call.
 */
package com.lanlatix.weparty.anchor.viewmodel

import androidx.lifecycle.LiveData
import app.anchor.listener.ErrorListener
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.anchor.manager.anchorManager
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import anchor.AnchorMessage
import rewardnotify.RewardNotify
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import kotlinx.coroutines.launch
import anchor.AnchorViewModel2

/**
 * 主播相关的viewModel
 */
class AnchorViewModel : BaseViewModel(), AnchorViewModel2, ErrorListener {

    override val rewardNotifyLiveData: PendingLiveData<RewardNotify> = MutablePendingLiveData()
    override val anchorMessagesLiveData: LiveData<AnchorMessage> = androidx.lifecycle.MutableLiveData()

    private val highPotentialListener = HighPotentialConversionListener()

    /**
     * Rejects null payloads in isValid and forwards each dispatched reward notification to
     * rewardNotifyLiveData.
     */
    inner class HighPotentialConversionListener : TypedMessage<RewardNotify>() {
        override fun getMessageType(): String = "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY"

        override fun isValid(message: RewardNotify?): Boolean {
            return message != null
        }

        override fun dispatch(data: RewardNotify) {
            rewardNotifyLiveData.emit(data, false)
        }
    }

    init {
        anchorManager.addListener(this)
        App.instance.networkService.registerMessage(highPotentialListener)
    }

    override fun onError(message: AnchorMessage) {
        anchorMessagesLiveData.emit(message, false)
    }

    override fun replyAnchorMessage(
        messageId: Long,
        messageType: Int,
        replyCode: AnchorMessageReplyCode
    ): LiveData<Result2<Any>> {
        // A new SingleLiveData is created for each call, so every caller observes only its own
        // reply result; it is returned before the coroutine finishes.
        val liveData = SingleLiveData<Result2<Any>>()
        launchScope().launch {
            liveData.emit(anchorManager.replyAnchorMessage(messageId, messageType, replyCode))
        }
        return liveData
    }

    override fun getAnchorMessages() {
        launchScope().launch {
            anchorManager.fetchAnchorMessages()
        }
    }

    override fun onCleared() {
        super.onCleared()
        anchorManager.removeListener(this)
        App.instance.networkService.unregisterMessage(highPotentialListener)
    }
}
