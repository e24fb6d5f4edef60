/*
 * Copies the expiry time and experience multiple from the fragment's arguments into its fields;
 * with no arguments both fields keep their values.
 */
package com.lanlatix.weparty.gift.header

import com.lanlatix.frame.router.RouterBinder

public class RoomGiftLimitTimeHeaderFragment_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val realTarget = target as RoomGiftLimitTimeHeaderFragment
    // getLong falls back to its default when the key is missing or not a Long, so a String such as
    // "1500" is parsed instead, else the field is kept.
    realTarget.limitTimeGiftExpireTime = if (realTarget.arguments == null) realTarget.limitTimeGiftExpireTime else (if (realTarget.arguments != null) realTarget.arguments!!.getLong("extra_limit_time_gift_info_time", realTarget.arguments?.getString("extra_limit_time_gift_info_time")?.toLong() ?: realTarget.limitTimeGiftExpireTime) else 0L)
    realTarget.expMultiple = if (realTarget.arguments == null) realTarget.expMultiple else (if (realTarget.arguments != null) realTarget.arguments!!.getLong("extra_limit_time_gift_info_exp", realTarget.arguments?.getString("extra_limit_time_gift_info_exp")?.toLong() ?: realTarget.expMultiple) else 0L)
  }
}
