/*
 * Connects the red packet manager's callbacks and requests to LiveData streams for the UI. The
 * view model registers as a manager listener when built and unregisters in onCleared, so callbacks
 * reach it only while it is alive. Grab results, dialog dismissals and loaded packets from the
 * callbacks go into shared streams. Request methods launch coroutines in viewModelScope and turn
 * each Result2 into a success or failure value. Queue and status failures share one packet state
 * stream, while sendRedPacket and grabRedPacket return a new single-use stream per call.
 */
package com.lanlatix.weparty.game.redpacket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.redpacket.callback.RedPacketCallback
import com.lanlatix.frame.mvvm.livedata.PendingLiveData as EventLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.redpacket.manager.redPacketManager
import com.lanlatix.weparty.module.game.data.mapRedPacketError
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabNotify
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.common.data.Result2
import app.common.data.ServerError
import game.livedata.RedPacketGrabSource
import kotlinx.coroutines.launch

class RedPacketViewModel : BaseViewModel(), RedPacketGrabSource, RedPacketCallback {
    private val packetListLiveData: LiveData<List<RedPacketInfo>> = MutableLiveData()
    private val grabDismissLiveData: EventLiveData<Pair<String, GrabDialogDismissResult>> =
        PendingLiveData()
    private val packetListResult: LiveData<Result2<List<RedPacketInfo>>> = MutableLiveData()
    private val grabRecordsResult: LiveData<Result2<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>> =
        MutableLiveData()
    private val notifyLiveData: EventLiveData<RedPacketGrabNotify> = PendingLiveData()
    private val historyResult: LiveData<Result2<List<RedPacketHistoryRecord>>> = MutableLiveData()

    init {
        // Registering at construction and removing in onCleared keeps the manager from calling
        // back into a cleared view model.
        redPacketManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        redPacketManager.removeListener(this)
    }

    override fun onGrabResult(notify: RedPacketGrabNotify) {
        notifyLiveData.emit(notify, false)
    }

    override fun onGrabDialogDismiss(
        redPacketId: String,
        grabDialogDismissResult: GrabDialogDismissResult
    ) {
        // Pairing the packet id with the result lets observers tell which packet's dialog closed.
        getGrabDialogDismissResults().emit(redPacketId to grabDialogDismissResult, false)
    }

    override fun onRedPacketsLoaded(packetList: List<RedPacketInfo>) {
        // Packets from the callback go to packetListLiveData, which is separate from
        // packetListResult, the stream dismissGrabDialog fills.
        getRedPackets().emit(packetList, false)
    }

    override fun getGrabDialogDismissResults(): EventLiveData<Pair<String, GrabDialogDismissResult>> {
        return grabDismissLiveData
    }

    override fun getGrabState(): EventLiveData<RedPacketGrabNotify> = notifyLiveData

    /** Pulls the room's red packet queue; the current packet keeps its local open state. */
    override fun dismissGrabDialog(roomId: Long) {
        viewModelScope().launch {
            when (val result = redPacketManager.fetchRedPacketDetail(roomId)) {
                is Result2.Success -> {
                    // A null payload or null list becomes an empty list, so a success always emits
                    // a list.
                    val packetList = result.data.data?.redPackets ?: emptyList()
                    // Carry the local open state of the red packet currently shown over to the fresh list
                    val currentPacket = redPacketManager.loadRedPacketInfo()
                    if (currentPacket != null) {
                        // If the current packet's id is missing from the fresh list, nothing is
                        // copied. For example, if the current packet "a" has isMeOpen true and the
                        // fresh list is [a, b], the fresh "a" gets isMeOpen true before the emit.
                        packetList.firstOrNull { it.redPacketId == currentPacket.redPacketId }
                            ?.isMeOpen = currentPacket.isMeOpen
                    }
                    getRedPacketState().emit(Result2.Success(packetList))
                }
                is Result2.Failure -> getRedPacketState().emit(result)
            }
        }
    }

    fun getRedPacketGrabRecords(roomId: Long, redPacketId: String) {
        viewModelScope().launch {
            when (val result = redPacketManager.queryRedPacketStatus(roomId, redPacketId)) {
                is Result2.Success -> {
                    val redPacketInfo = result.data.data?.redPacketInfo
                    val grabRecord = result.data.data?.grabRecord
                    // Both parts are required. If either is null, a ServerError goes to the packet
                    // state stream, not the grab records stream, so observers of the records never
                    // see that failure.
                    if (redPacketInfo != null && grabRecord != null) {
                        getGrabRecordsLiveData().emit(Result2.Success(redPacketInfo to grabRecord), false)
                    } else {
                        getRedPacketState().emit(Result2.Failure(ServerError()))
                    }
                }
                is Result2.Failure -> getRedPacketState().emit(result)
            }
        }
    }

    fun getRedPacketHistory(roomId: Long) {
        viewModelScope().launch {
            when (val result = redPacketManager.fetchRedPacketGrabRecords(roomId)) {
                is Result2.Success -> {
                    val redPacketRecords = result.data.data?.redPacketRecords ?: emptyList()
                    // Each record is stamped with the requested roomId by changing the objects in
                    // the response, so later consumers can tell which room they came from.
                    redPacketRecords.forEach { item -> item.roomId = roomId }
                    getHistoryLiveData().emit(Result2.Success(redPacketRecords))
                }
                is Result2.Failure -> getHistoryLiveData().emit(result)
            }
        }
    }

    fun getHistoryLiveData(): LiveData<Result2<List<RedPacketHistoryRecord>>> = historyResult

    fun sendRedPacket(
        roomId: Long,
        coinValue: Int,
        grabNum: Int
    ): LiveData<Result2<String>> {
        // A new SingleLiveData per call means each caller observes only the result of its own
        // send.
        val liveData = SingleLiveData<Result2<String>>()
        // The balance check runs before any request. For example, with a balance of 50 and a
        // coinValue of 100, the call fails at once with CurrencyNotSufficientError and sends
        // nothing. A balance equal to coinValue passes.
        if (WalletModule.getBalance(Currency.Coin) < coinValue) {
            liveData.emit(Result2.Failure(CurrencyNotSufficientError()))
            return liveData
        }
        viewModelScope().launch {
            when (val result = redPacketManager.fetchRedPacketRecords(roomId, coinValue, grabNum)) {
                is Result2.Success -> {
                    // A success without a redPacketId is reported as a ServerError, so observers
                    // always get either an id or a failure.
                    val redPacketId = result.data.data?.redPacketId
                    if (redPacketId != null) {
                        liveData.emit(Result2.Success(redPacketId))
                    } else {
                        liveData.emit(Result2.Failure(ServerError()))
                    }
                }
                is Result2.Failure -> {
                    // Request errors go through mapRedPacketError, so callers receive
                    // red-packet-specific failures instead of the raw error.
                    liveData.emit(Result2.Failure(mapRedPacketError(result.error)))
                }
            }
        }
        // The LiveData is returned before the coroutine finishes, and the outcome arrives later
        // when emit runs.
        return liveData
    }

    override fun getRedPackets(): LiveData<List<RedPacketInfo>> {
        return packetListLiveData
    }

    override fun getRedPacketState(): LiveData<Result2<List<RedPacketInfo>>> = packetListResult

    fun getGrabRecordsLiveData(): LiveData<Result2<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>> =
        grabRecordsResult

    fun grabRedPacket(redPacketId: String, roomId: Long): LiveData<Result2<RedPacketGrabRecord>> {
        // This follows the same pattern as sendRedPacket, with one fresh stream per grab attempt
        // so concurrent grabs do not share results.
        val liveData = SingleLiveData<Result2<RedPacketGrabRecord>>()
        viewModelScope().launch {
            when (val result = redPacketManager.grabRedPacket(redPacketId, roomId)) {
                is Result2.Success -> {
                    val grabRecord = result.data.data?.grabRecord
                    // A success whose payload lacks grabRecord becomes a ServerError, so the
                    // caller never receives a null record.
                    if (grabRecord != null) {
                        liveData.emit(Result2.Success(grabRecord))
                    } else {
                        liveData.emit(Result2.Failure(ServerError()))
                    }
                }
                is Result2.Failure -> {
                    liveData.emit(Result2.Failure(mapRedPacketError(result.error)))
                }
            }
        }
        return liveData
    }
}
