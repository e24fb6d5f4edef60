package game.livedata

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import com.lanlatix.weparty.module.game.data.MicCharmPkInfo

/**
 * Charm PK state. isCharmPking is a direct check, while score, countdown, results and info are
 * observable.
 */
interface MicCharmPkProvider {

    /**
     * Score for the single Long passed as uids.
     */
    fun getCharmPkScore(uids: Long): LiveData<Long>

    fun isCharmPking(): Boolean

    fun getCharmPkTogether(): PendingLiveData<MutableMap<Long, Long>>

    fun getCharmPkCountDown(): LiveData<Long>

    fun getCharmPkResultSource(): PendingLiveData<ArrayList<MicCharmPKResult>>

    fun getCharmPkInfo(): PendingLiveData<MicCharmPkInfo>

    fun getCharmPkLiveData(): LiveData<Result2<Any>>
}
