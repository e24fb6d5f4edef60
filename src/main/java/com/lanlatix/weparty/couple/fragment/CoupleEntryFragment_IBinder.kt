/*
 * Fills CoupleEntryFragment.roomId from "extra_roomId" and picurl from "extra_url". Each field
 * keeps its value when its argument is absent.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder

class CoupleEntryFragment_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    val finder = target as CoupleEntryFragment
    val bundle = finder.arguments
    var value: Long = finder.roomId
    if (bundle != null) {
      val key = "extra_roomId"
      value = bundle.getString(key)?.toLongOrNull() ?: value
      val key2 = "extra_roomId"
      // A Long under the key overrides the parsed String. A String like "12a" fails to parse and
      // keeps the previous roomId.
      value = bundle.getLong(key2, value)
    }
    finder.roomId = value

    var value2: String? = finder.picurl
    value2 = finder.arguments?.getString("extra_url") ?: value2
    finder.picurl = value2
  }
}
