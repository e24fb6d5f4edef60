/*
 * Copies the "extra_upgrade_data" parcelable from a SVIPLevelUpgradeDialog's arguments into
 * upgradeData, keeping the existing value when the dialog has no arguments.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.level.data.SVIPLevelChangeNotify

class SVIPLevelUpgradeDialog_IBinder : ArgumentBinder{
    override fun inject(target: Any) {
        val it= target as SVIPLevelUpgradeDialog
        it.upgradeData=if(it.arguments==null){
            it.upgradeData
        }else{
            // If arguments exist but lack this key, upgradeData is overwritten with null.
            it.arguments?.getParcelable<SVIPLevelChangeNotify>("extra_upgrade_data")?.let { value-> if(value is SVIPLevelChangeNotify)value else null }
        }
    }
}
