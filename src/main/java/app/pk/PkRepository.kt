/*
 * Defines the party PK data contract: one room-scoped fetch wrapped in Result2, plus parameterless
 * getters that expose team, countdown and notification streams for observers.
 */
package app.pk

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.galdeto.data.GaldeToAddScoreNotify
import app.galdeto.data.GaldeToCancelNotify
import app.galdeto.data.GaldeToSetupNotify
import app.galdeto.data.GaldeToStartNotify
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.GaldeToInfo

/**
 * 派对pk数据获取管理
 */
interface PkRepository {
    /**
     * 获取PK数据
     */
    fun getGaldeToInfo(roomId: Long): LiveData<Result2<GaldeToInfo>>

    fun getPkTeam(): LiveData<PKTeam>

    /**
     * Remaining PK time as a Long; this interface does not fix its unit.
     */
    fun getPkTimeLeft(): LiveData<Long>

    fun getPkStatus(): PendingLiveData<GaldeToStartNotify>

    fun getOpponentTeam(): LiveData<PKTeam>

    /**
     * Carries GaldeToAddScoreNotify rather than a separate reward type.
     */
    fun getPkRewardInfo(): PendingLiveData<GaldeToAddScoreNotify>

    /**
     * Carries GaldeToSetupNotify events, while the rank getter below carries GaldeToCancelNotify.
     */
    fun getPkInviteInfo(): PendingLiveData<GaldeToSetupNotify>

    fun getPkRankInfo(): PendingLiveData<GaldeToCancelNotify>
}
