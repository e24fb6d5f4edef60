package com.lanlatix.weparty.module.eldevia

import androidx.lifecycle.ViewModelStoreOwner
import app.eldevia.ui2.EldeViaViewModel2
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaSound
import com.lanlatix.weparty.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.weparty.room.data.JaldeVikInfo

/**
 * The fallback in EldeViaModule answers every call with null, NONE, false or 0, so callers must
 * handle those values.
 */
interface IEldeViaService : ChainedService<IEldeViaService> {

    /**
     * 获取抢麦游戏信息
     */
    fun getConfig(): EldeViaGameInfo?

    /**
     * 获取抢麦游戏状态
     */
    fun getGameStatus(): EldeViaGameStatus

    /**
     * 更新麦位信息
     */
    fun updateMicInfo(micInfo: Map<Int, JaldeVikInfo>)

    /**
     * May return null, as the fallback always does, so owners must handle no view model.
     */
    fun observeEldeVia(owner: ViewModelStoreOwner) : EldeViaViewModel2?

    /**
     * 播放音效
     */
    fun playSound(sound: EldeViaSound)

    /**
     * 是否开启抢麦
     */
    suspend fun isEldeViaEnabled() : Boolean

    /**
     * 获取抢麦 Fragment
     */
    fun getFragment() : IEldeViaFragment?

    /**
     * 获得座位总数
     */
    fun getSeatCount() : Int
}
