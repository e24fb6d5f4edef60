/*
 * Copies the dialog's argument bundle into its fields under the RingView keys, leaving every field
 * as it was when arguments is null.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.couple.data.RingInfo

class RingPreviewDialog_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    val t = (target as RingPreviewDialog)
    val _b_ringInfo = t.arguments
    t.ringInfo = if (_b_ringInfo == null) {
      t.ringInfo
    } else {
      _b_ringInfo.getParcelable<RingInfo>("RingViewRingInfo") as? RingInfo
    }
    val _b_currencyCpUsingRingId = t.arguments
    // Reads the id as a long; if the key holds a String such as "42", getLong returns its default,
    // which is that string parsed (42), or else the current value.
    t.currencyCpUsingRingId = if (_b_currencyCpUsingRingId == null) t.currencyCpUsingRingId else  _b_currencyCpUsingRingId.getLong("RingViewCurrencyCpUsingRingId",  _b_currencyCpUsingRingId.getString("RingViewCurrencyCpUsingRingId")?.toLongOrNull()?:(t.currencyCpUsingRingId?:0))
    val _b_ringList = t.arguments
    t.ringList = (if (_b_ringList == null) {
      t.ringList
    } else {
      _b_ringList.getSerializable("RingViewRingList")
    }) as? ArrayList<RingInfo>
    val _b_bottomTitle = t.arguments
    // A missing title keeps the current one.
    t.bottomTitle = (_b_bottomTitle?.getString("RingViewBottomTitle") ?: t.bottomTitle)
    }
  }
