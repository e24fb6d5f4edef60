/*
 * Copies the "extra_package_info" Parcelable from the dialog's arguments into packageInfo.
 */
package com.lanlatix.weparty.couple.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.backpack.UserPackageInfo

class CoupleWeekAwardDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as CoupleWeekAwardDialog
        val extraPackageInfoKey = "extra_package_info"
        // With no arguments, the old value is kept; with arguments but no such key, it becomes
        // null.
        target.packageInfo = if (target.arguments == null) target.packageInfo else target.arguments?.getParcelable<UserPackageInfo>(extraPackageInfoKey)
    }
}
