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
import kotlinx.coroutines.Job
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
        getOrCreateScope().launch { protect(uid) }
    }

    /** Guards uid and publishes the outcome; true when it went through. */
    private suspend fun protect(uid: Long): Boolean {
            val rs = guardHttpService.cpProtect(
                CpProtectReq(
                    peerUid = uid
                )
            )
            if (rs is Result2.Success) {
                // A successful response without the guard value it added emits nothing
                rs.data.data?.uid?.let { getProtectResult().emit(Pair(ProtectType.SUCCESS, it)) }
            } else if (rs is Result2.Failure && rs.error is CommonOperationLimitError) {
                // LIMIT carries the requested uid, while SUCCESS carries the added guard value
                // from the response. Any other failure emits nothing.
                getProtectResult().emit(Pair(ProtectType.LIMIT, uid))
            }
            return rs is Result2.Success
    }

    // The guard page (GuardActivity) and its first-guard dialog (GuardUserDialog).
    private val guardList: LiveData<Result2<CpProtectRankBoard>> = MutableLiveData()
    val guardListLD: LiveData<Result2<CpProtectRankBoard>> get() = guardList
    val protectResultLD: LiveData<Pair<ProtectType, Long>> get() = protectResult

    /** The guard board of req.uid (the whole list when req.fullList), for the guard page. */
    fun getGuardList(req: CoupleIntimacy) {
        getOrCreateScope().launch {
            val rs = guardHttpService.getCpProtectRankBoard(req)
            guardList.emit(if (rs is Result2.Success) Result2.Success(rs.data.data ?: CpProtectRankBoard()) else rs as Result2.Failure)
        }
    }

    /** Each value plays the guard button's animation once. */
    val guardBtnAnimLD: PendingLiveData<Any> = MutablePendingLiveData()
    private var guardBtnAnimJob: Job? = null

    /** The guard button's animation after a protect; cancelGuardBtnAnim drops one not yet played. */
    fun scheduleGuardBtnAnim() {
        guardBtnAnimJob?.cancel()
        guardBtnAnimJob = getOrCreateScope().launch { guardBtnAnimLD.emit(Any()) }
    }

    fun cancelGuardBtnAnim() {
        guardBtnAnimJob?.cancel()
        guardBtnAnimJob = null
    }

    fun startGuardBtnSvga() = guardBtnAnimLD.emit(Any())

    private val heartCollect: PendingLiveData<Any> = MutablePendingLiveData()
    fun heartCollectEvent(): PendingLiveData<Any> = heartCollect
    fun dismissEvent(): PendingLiveData<Any> = dismissEventLiveData

    /** The first guard, from the dialog: the dialog plays the heart when it went through, else it closes. */
    fun confirmGuard(uid: Long) {
        getOrCreateScope().launch {
            if (protect(uid)) heartCollect.emit(Any()) else dismissEventLiveData.emit(Any())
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
