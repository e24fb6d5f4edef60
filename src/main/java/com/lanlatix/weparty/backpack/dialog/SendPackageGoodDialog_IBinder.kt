/*
 * Fills SendPackageGoodDialog.packageInfo from the "extra_package_info" argument and keeps the
 * current value when there are no arguments.
 */
package com.lanlatix.weparty.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.backpack.UserPackageInfo

class SendPackageGoodDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetObj = target as SendPackageGoodDialog
        targetObj.packageInfo = if (targetObj.arguments == null) {
            targetObj.packageInfo
        } else {
            // A missing key or a Parcelable of another type sets packageInfo to null.
            targetObj.arguments
                ?.getParcelable<Parcelable>("extra_package_info") as? UserPackageInfo
        }
    }
}
