/*
 * Fills a RankTop5DetailFragment's type and timeType fields from its "type" and "time_type"
 * arguments, accepting either a numeric string or an int.
 */
package com.lanlatix.weparty.rank.rankdialog

import com.lanlatix.frame.router.ArgumentBinder

class RankTop5DetailFragment_IBinder: ArgumentBinder {
  override fun bind(target: Any) {
    val t = target as RankTop5DetailFragment
    t.type = t.arguments?.let {
      val key: String = "type"
      // A string "3" yields 3, while a non-numeric string, a missing key or null arguments keep
      // the field's current value.
      if (t.arguments?.containsKey(key) == true && t.arguments?.getString(key) != null) {
        it.getString(key)?.toIntOrNull() ?: t.type
      } else {
        it.getInt(key, t.type)
      }
    } ?: t.type
    t.timeType = t.arguments?.let {
      val key: String = "time_type"
      if (t.arguments?.containsKey(key) == true && t.arguments?.getString(key) != null) {
        it.getString(key)?.toIntOrNull() ?: t.timeType
      } else {
        it.getInt(key, t.timeType)
      }
    } ?: t.timeType
  }
}
