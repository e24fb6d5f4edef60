/*
 * Fills a SendPackageItemConfirmDialog's fields from its argument bundle by key.
 */
package com.lanlatix.weparty.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

class SendPackageItemConfirmDialog_IBinder : ArgumentBinder {

    // Copies the dialog's arguments into its fields; without arguments the current values stay.
    override fun injectArguments(target: Any) {
        // Any other target type makes this cast throw.
        target as SendPackageItemConfirmDialog

        val bundle = target.arguments
        target.toSid = bundle?.getString("extra_give_to_sid") ?: target.toSid
        // With a bundle present, a missing or wrongly typed parcelable sets null and replaces any
        // earlier value, whereas the string fields fall back to it.
        target.packageInfo = if (bundle == null) target.packageInfo else {
            bundle.getParcelable<Parcelable>("extra_package_info") as? UserPackageInfo
        }
        target.userInfo = if (bundle == null) target.userInfo else {
            bundle.getParcelable<Parcelable>("extra_give_to_user_info") as? UserInfo
        }
        target.customId = bundle?.getString("extra_custom_id") ?: target.customId
    }
}
