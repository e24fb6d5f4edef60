/*
 * Declares a contract for recharge package configs: one nullable LiveData per EntranceType, a load
 * trigger, a pending Boolean loading stream and a call that clears the current state.
 */
package operation.activity.contract

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageConfig

interface RechargePackageContract {

    fun getConfigsByEntrance(): Map<EntranceType, LiveData<RechargePackageConfig?>>

    fun loadConfigs()

    fun getLoadingLiveData(): PendingLiveData<Boolean>

    /**
     * 清除当前状态
     */
    fun clearConfigs()
}
