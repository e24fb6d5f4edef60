/*
 * Copies the "extra_new_user_gift" parcelable from a NewUserGiftDialog's arguments into its
 * newUserGift field when Router.inject runs.
 */
package com.lanlatix.weparty.operation.newusergift

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.operation.newusergift.data.NewUserGiftData

class NewUserGiftDialog_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    // Any other target type throws ClassCastException.
    val realTarget = target as NewUserGiftDialog
    // Without arguments the current value is kept
    realTarget.newUserGift = if (null == realTarget.arguments) {
        realTarget.newUserGift
    } else {
        val bundle = realTarget.arguments
        if (null != bundle) {
            // A missing key or a value of the wrong type yields null, which replaces any earlier
            // value.
            bundle.getParcelable("extra_new_user_gift") as? NewUserGiftData
        } else {
            null
        }
    }
  }
}
