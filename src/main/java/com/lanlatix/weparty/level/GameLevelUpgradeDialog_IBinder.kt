package com.lanlatix.weparty.level

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.level.data.GameLevelChangeNotify

/**
 * Fills the dialog's upgradeData from the "extra_upgrade_data" parcelable argument. Without
 * arguments the current value stays. A missing entry, or a value that is not a
 * GameLevelChangeNotify, sets it to null.
 */
class GameLevelUpgradeDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        (target as GameLevelUpgradeDialog).upgradeData =
            if (target.arguments == null) target.upgradeData else target.arguments?.getParcelable<Parcelable>(
                "extra_upgrade_data"
            ) as? GameLevelChangeNotify
    }
}
