package game.livedata

import androidx.lifecycle.o00000O0_2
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
    fun getCharmPkScore(uids: Long): o00000O0_2<Long>

    fun isCharmPking(): Boolean

    fun getCharmPkTogether(): PendingLiveData<MutableMap<Long, Long>>

    fun getCharmPkCountDown(): o00000O0_2<Long>

    fun getCharmPkResultSource(): PendingLiveData<ArrayList<MicCharmPKResult>>

    fun getCharmPkInfo(): PendingLiveData<MicCharmPkInfo>

    fun getCharmPkLiveData(): o00000O0_2<Result2<Any>>
}
