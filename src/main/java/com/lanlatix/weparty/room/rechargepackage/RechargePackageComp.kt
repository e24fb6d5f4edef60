/*
 * Hooks a room component to an activity-scoped operation view model: it starts a config load as
 * soon as the component loads, and clears the configs each time the model reports loading.
 */
package com.lanlatix.weparty.room.rechargepackage

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.room.base.BaseRoomComp

class RechargePackageComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    private val rechargePackageViewModel by lazy {
        OperationModule.getActivityViewModel(requireHostActivity())
    }

    override fun onImmediateLoad() {
        rechargePackageViewModel?.loadConfigs()
    }

    override fun observeViewModel() {
        rechargePackageViewModel?.getLoadingLiveData()?.observe(this) { loading ->
            if (loading) {
                // This runs on every true emission, so configs are emptied while any load is in
                // progress.
                rechargePackageViewModel?.clearConfigs()
            }
        }
    }
}
