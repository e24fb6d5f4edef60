/*
 * Copies the "extra_gift_good_id" parcelable from a ReceiveCustomIdDialog's arguments into its
 * giftGoodId field.
 */
package com.lanlatix.weparty.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.backpack.GiftGoodId

class ReceiveCustomIdDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as ReceiveCustomIdDialog
        // Without arguments the current value is kept; a missing or other-typed parcelable sets
        // null.
        val giftGoodId = if (target.arguments == null) target.giftGoodId else {
        	val parcelable = target.arguments?.getParcelable<Parcelable>("extra_gift_good_id")
        	if (parcelable is GiftGoodId) {
        		parcelable
        	} else {
        	    null
        	}
        }
        target.giftGoodId = giftGoodId
    }
}
