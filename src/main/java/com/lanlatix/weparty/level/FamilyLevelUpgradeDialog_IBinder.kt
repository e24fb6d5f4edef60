/*
 * Fills FamilyLevelUpgradeDialog.upgradeData from the dialog's arguments when Router injects into
 * it.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.level.data.FamilyLevelChangeNotify

class FamilyLevelUpgradeDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        // The cast fails for any other target type.
        val dialog = target as FamilyLevelUpgradeDialog
        // Without arguments the value already set on the dialog is kept.
        dialog.upgradeData = if (dialog.arguments == null) {
            dialog.upgradeData
        } else {
            // A missing key or a different type yields null, which replaces any earlier value.
            val value = dialog.arguments?.getParcelable<FamilyLevelChangeNotify>("extra_upgrade_data")
            if (value is FamilyLevelChangeNotify) value else null
        }
    }
}
