package com.lanlatix.weparty.operation.brironix

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo

class BriroNixDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as BriroNixDialog
        val bundle = target.arguments
        // Null arguments keep uid unchanged, and an unparsable string falls back to the current
        // uid as the default.
        target.uid = bundle.takeIf { it != null }?.let {
            // A numeric string argument is used as the default for the long lookup
            val typedString = target.arguments?.getString("extra_uid")
            val defaultVal = typedString?.let {
                it.toLongOrNull()
            }
            ?:target.uid
            it.getLong("extra_uid", defaultVal)
        }
        ?:target.uid
        // With arguments present, a missing key or a parcelable that isn't UserBriroNixInfo sets
        // briroNixInfo to null.
        target.briroNixInfo = if (target.arguments == null) {
            target.briroNixInfo
        } else {
            (target.arguments?.getParcelable<Parcelable>("extra_gift_wish_info") as? UserBriroNixInfo)
        }
    }
}
