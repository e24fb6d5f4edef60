/*
 * Sets CoupleFragment.userUid from the "extra_uid" argument, given as a Long or a numeric String.
 * Otherwise userUid stays unchanged.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder

class CoupleFragment_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    val finder = target as CoupleFragment
    val bundle = finder.arguments
    var value: Long = finder.userUid
    if (bundle != null) {
      val key = "extra_uid"
      value = bundle.getString(key)?.toLongOrNull() ?: value
      val key2 = "extra_uid"
      // The value parsed from a String is the fallback for getLong, so either stored form yields
      // the uid.
      value = bundle.getLong(key2, value)
    }
    finder.userUid = value
  }
}
