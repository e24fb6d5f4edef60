package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cp.room.CpRoomSource
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.couple.data.CpProtectReq
import com.lanlatix.weparty.error.CommonOperationLimitError
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.module.couple.data.CpProtectRankBoard
import com.lanlatix.weparty.module.couple.data.ProtectType
import couple.api.CpProtectApi
import kotlinx.coroutines.launch

class GuardViewModel : BaseViewModel(), CpRoomSource {

    /**
     * Created on first request, not when the view model is built.
     */
    private val guardHttpService by lazy { App.instance.networkService.create(CpProtectApi::class.java) }

    private val guardianLiveData: LiveData<Result2<CpProtectRankBoard>> = MutableLiveData()

    fun getGuardLiveData(): LiveData<Result2<CpProtectRankBoard>> = guardianLiveData

    fun getGuardianList(req: CoupleIntimacy) {
        getOrCreateScope().launch {
            when (val rs = guardHttpService.getCpProtectRankBoard(req)) {
                is Result2.Success -> {
                    // A success with null data emits nothing, and so does a failure, so the rank
                    // board keeps its last value.
                    rs.data.data?.let {
                        getGuardLiveData().emit(Result2.Success(it))
                    }
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    val refreshEventLiveData: PendingLiveData<Any> = MutablePendingLiveData()

    fun refreshRank() {
        // A new object each call, so every refresh is a separate event.
        refreshEventLiveData.emit(Any())
    }


    val dismissEventLiveData: PendingLiveData<Any> = MutablePendingLiveData()
    fun dismiss() {
        dismissEventLiveData.emit(Any())
    }

    val showEventLiveData: PendingLiveData<Any> = MutablePendingLiveData()
    fun show() {
        showEventLiveData.emit(Any())
    }

    private val protectResult: LiveData<Pair<ProtectType, Long>> = MutableLiveData()

    fun getProtectResult(): LiveData<Pair<ProtectType, Long>> = protectResult

    fun protectUser(uid: Long) {
        getOrCreateScope().launch {
            val rs = guardHttpService.cpProtect(
                CpProtectReq(
                    peerUid = uid
                )
            )
            if (rs is Result2.Success) {
                // A successful response is expected to always carry the protected uid
                getProtectResult().emit(Pair(ProtectType.SUCCESS, rs.data.data?.uid!!))
            } else if (rs is Result2.Failure && rs.error is CommonOperationLimitError) {
                // LIMIT carries the requested uid, while SUCCESS carries the uid from the
                // response. Any other failure emits nothing.
                getProtectResult().emit(Pair(ProtectType.LIMIT, uid))
            }
        }
    }

    override val roomIdLiveData: LiveData<Long> = MutablePendingLiveData()
    /**
     * Room id lookup for the CpRoomSource contract, published on roomIdLiveData.
     */
    override fun setRoomId(uid: Long) {
        getOrCreateScope().launch {
            when (val rs = guardHttpService.getCpProtectInfo(uid)) {
                is Result2.Success -> {
                    // A success without data still emits, with 0L as the room id, so observers get
                    // a value on every successful lookup.
                    roomIdLiveData.emit(rs.data.data?.roomId ?: 0L)
                }
                is Result2.Failure -> {
                }
            }
        }
    }
}
