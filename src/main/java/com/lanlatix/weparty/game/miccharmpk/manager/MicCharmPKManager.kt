/*
 * Keeps the client-side state of a mic charm PK in a room and tells registered callbacks when it
 * starts, when scores change and when it ends. State comes from HTTP responses to the status,
 * start and close requests and from MIC_CHARM_PKINFO server pushes. Both sources go through
 * handleMicCharmPKInfo, which applies updates one at a time under a mutex and drops any push older
 * than the last accepted version. Entering a room fetches the status and leaving clears it. A
 * separate results request builds a ranking from diamond counts and user profiles without touching
 * the stored state.
 */
package com.lanlatix.weparty.game.miccharmpk.manager

import android.os.SystemClock
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.data.mapGamePlayConflictError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import com.lanlatix.weparty.module.game.data.MicCharmPkInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import app.common.data.Result2 as Result
import roomdata.FlowStateInfo
import app.log.Logger3 as Logger
import app.ralsatra.placeholder.CloseMicCharmPkReq
import app.ralsatra.placeholder.StartMicCharmPkReq
import lanrato.MicCharmPkApi
import calvolix.MicCharmPkCallback
import app.member.callback.RoomStateListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One shared instance, created on first access; creating it also registers it for pushes and room
 * events in init.
 */
@JvmField
val micCharmPKManagerLazy: Lazy<MicCharmPKManager2> = lazy { MicCharmPKManager() }

fun getMicCharmPKManager(): MicCharmPKManager2 = micCharmPKManagerLazy.value

/** The same shared manager as a property (GameServiceImpl reads it so); its JVM getter is renamed to not clash. */
@get:JvmName("micCharmPKManagerValue")
val micCharmPKManager: MicCharmPKManager2 get() = micCharmPKManagerLazy.value

class MicCharmPKManager : BaseFrame<MicCharmPkCallback>(),
    MicCharmPKManager2, RoomStateListener {

    private val micCharmPKHttpService by lazy {
        App.instance.networkService
            .getService(MicCharmPkApi::class.java)
    }

    private val pkStateMutex = Mutex()

    /**
     * Highest pushVersion accepted so far; it is reset to 0 when the PK ends or the room is left.
     */
    private var pushVersion = 0L

    private var pkInfo: MicCharmPkInfo? = null

    /**
     * Local deadline on the elapsedRealtime clock; 0 means no PK is running.
     */
    private var pkEndTime = 0L

    /**
     * Latest per-user diamond map from the running PK, read by getCharmValue; null outside a PK.
     */
    private var userDiamonds: Map<Long, Long>? = null

    override fun isPkActive(): Boolean {
        return pkInfo != null
    }

    override suspend fun fetchPkResults(roomId: Long): Result<ArrayList<MicCharmPKResult>> {
        return when (val result = micCharmPKHttpService.getMicCharmPkInfo(roomId, false)) {

            is Result.Success -> {
                // A success with no payload is turned into a failure, while missing maps below
                // give an empty ranking instead.
                val pkInfo = result.data.data ?: return Result.Failure(
                    CommonDataNullError()
                )
                val diamonds = pkInfo.pkInfo?.micUserDiamonds ?: hashMapOf()
                val userInfo = pkInfo.pkInfo?.userInfo ?: hashMapOf()

                val ranks = buildResults(diamonds, userInfo)
                Result.Success(ranks)
            }

            is Result.Failure -> {
                result
            }
        }
    }

    //房间pk信息
    override suspend fun fetchPkStatus(roomId: Long): Result<Any> {
        val result = micCharmPKHttpService.getMicCharmPkInfo(roomId, true)
        if (result is Result.Success) {
            // A success without a payload is returned as is and leaves the state untouched.
            handleMicCharmPKInfo(result.data.data ?: return result)
        }
        return result
    }

    override suspend fun submitPkAction(roomId: Long, pkDuration: Long): Result<Any> {
        // Divides the duration by 1000 before sending, truncating, so 300000 becomes 300 and 1500
        // becomes 1.
        val result = micCharmPKHttpService.startMicCharmPk(
            StartMicCharmPkReq(
                roomId, pkDuration / 1000
            )
        )
        Logger.i("tag_mic_charm_pk", "startMicCharmPK, roomId${roomId}, duration:${pkDuration}", result)
        // Failures are remapped through mapGamePlayConflictError, and the raw response is only
        // logged.
        if (result is Result.Failure) return Result.Failure(mapGamePlayConflictError(result.error))

        if (result is Result.Success) {
            handleMicCharmPKInfo(result.data.data ?: return result)
        }
        return result
    }

    override fun getPkEndTime(): Long {
        if (pkEndTime <= 0L) return 0L
        // Returns the time left, not the end time: a deadline 60000 ms ahead of now yields 60000.
        // The value goes negative once the deadline passes and stays so until an end update resets
        // it to 0.
        return pkEndTime - SystemClock.elapsedRealtime()
    }

    override fun getCharmValue(userId: Long): Long {
        return userDiamonds?.get(userId) ?: 0L
    }

    override suspend fun fetchPkConfig(): Result<Any> {
        // Closes the current PK by its pkGameId. With no PK stored, there is nothing to close and
        // it succeeds without sending a request.
        val pkId = getPkId() ?: return Result.Success(Any())
        val result = micCharmPKHttpService.closeMicCharmPk(CloseMicCharmPkReq(pkId))
        Logger.i("tag_mic_charm_pk", "closeMicCharmPK, pkId${pkId}", result)
        if (result is Result.Success) {
            handleMicCharmPKInfo(result.data.data ?: return result)
        }
        return result
    }

    private suspend fun handleMicCharmPKInfo(info: MicCharmPkInfo) {
        // Runs on the IO dispatcher under the mutex, so pushes and HTTP responses update the
        // fields one at a time.
        withContext(Dispatcher.io) { pkStateMutex.withLock {
            val pkNotify = info.pkInfo ?: return@withContext
            val pkGameId = info.pkGameId

            //判斷推送版本
            val newPushVersion = pkNotify.pushVersion
            // Only strictly older versions are dropped, so an equal version is applied again.
            if (pushVersion > newPushVersion) {
                Logger.w(
                    "tag_mic_charm_pk",
                    "handleMicCharmPKInfo, version less, pkGameId:$pkGameId, currentPushVersion:$pushVersion, newPushVersion:$newPushVersion"
                )
                return@withContext
            }
            pushVersion = newPushVersion

            if (pkNotify.pkStatus) {
                // Converts the server end time to the local clock through the server timestamp, so
                // clock differences between devices cancel out: end 1,000,000 and serverTs 940,000
                // give a deadline 60,000 ms after now.
                pkEndTime = SystemClock.elapsedRealtime() + (info.pkEndTime - pkNotify.serverTs)
                // The start is announced only on the first running update. Later updates just
                // refresh the scores, and the first one sends scores too.
                if (pkInfo == null) {
                    pkInfo = info
                    notifyMicCharmPKStart(info)
                }
                this@MicCharmPKManager.userDiamonds = pkNotify.micUserDiamonds
                notifyMicCharmPKChanged(pkNotify.micUserDiamonds)
            } else {
                // An end notice with no PK stored is ignored, so repeated end notices report
                // results only once.
                if (pkInfo != null) {
                    // The state is reset before notifying, so callbacks already see isPkActive as
                    // false.
                    resetState()
                    notifyMicCharmPKFinished(pkNotify.micUserDiamonds, pkNotify.userInfo)
                }
            }
        } }
    }

    private val micCharmPkInfoNotify = object : TypedMessage<MicCharmPkInfo>() {
        override fun getMessageType(): String {
            return "MIC_CHARM_PKINFO"
        }

        override fun isValid(data: MicCharmPkInfo): Boolean {
            return data is MicCharmPkInfo
        }

        override fun onNotify(data: MicCharmPkInfo) {
            // Handles the push in a coroutine, so delivery does not wait for the mutex.
            launch { handleMicCharmPKInfo(data) }
        }
    }

    init {
        App.instance.networkService.addListener(micCharmPkInfoNotify)
        RoomModule.addRoomListener(this)
    }

    private fun resetState() {
        pkInfo = null
        pkEndTime = 0L
        userDiamonds = null
        pushVersion = 0L
    }

    private fun buildResults(
        userDiamonds: Map<Long, Long>,
        userInfoMap: Map<Long, UserInfo>
    ): ArrayList<MicCharmPKResult> {
        val list = ArrayList<MicCharmPKResult>()
        var rank = 1
        val pkResults = userDiamonds.entries.sortedWith(ValueDescComparator())
        // Users without profile info are skipped and take no rank, because rank increments only
        // inside let. For example, diamonds 2→80, 1→50 and 3→20 with no profile for user 2 give
        // user 1 rank 1 and user 3 rank 2. Ties keep map order, since sortedWith is stable.
        val micUserMap = pkResults.mapNotNull { entry ->
            userInfoMap[entry.key]?.let {
                MicCharmPKResult(rank++, it, entry.value)
            }
        }
        list.addAll(micUserMap)
        return list
    }

    private fun notifyMicCharmPKChanged(userDiamonds: Map<Long, Long>) {
        notifyListeners { it.onUserScoresUpdated(userDiamonds) }
    }

    private fun notifyMicCharmPKStart(info: MicCharmPkInfo) {
        notifyListeners { it.onPkInfoLoaded(info) }
    }

    private fun notifyMicCharmPKFinished(diamonds: Map<Long, Long>, userInfo: Map<Long, UserInfo>) {
        val results = buildResults(diamonds, userInfo)
        notifyListeners { it.onPkResultsLoaded(results) }
    }

    // Orders entries by value, highest first.
    private class ValueDescComparator : Comparator<Map.Entry<Long, Long>> {
        override fun compare(
            o1: Map.Entry<Long, Long>,
            o2: Map.Entry<Long, Long>
        ): Int {
            return o2.value.compareTo(o1.value)
        }
    }

    private fun getPkId(): String? {
        return pkInfo?.pkGameId
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        // The returned result is ignored; a running PK found here fires the start callback through
        // the shared handler.
        launch { fetchPkStatus(roomId) }
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        // Clearing pushVersion as well means the next room accepts any push version.
        launch { resetState() }
    }
}
