package game.livedata

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import com.lanlatix.weparty.module.game.data.MicCharmPkInfo

/**
 * Charm PK state. isCharmPkRunning is a direct check, while score, countdown, results and info are
 * observable.
 */
interface MicCharmPkProvider {

    /**
     * Score for one uid.
     */
    fun charmPkScore(uid: Long): LiveData<Long>

    fun isCharmPkRunning(): Boolean

    fun charmPkTotals(): PendingLiveData<Map<Long, Long>>

    fun charmPkCountdown(): LiveData<Long>

    fun charmPkResults(): PendingLiveData<ArrayList<MicCharmPKResult>>

    fun charmPkState(): PendingLiveData<MicCharmPkInfo>

    fun charmPkResponses(): LiveData<Result2<Any>>
}
