/*
 * Copies the country code argument into a CountryRoomListFragment.
 */
package com.lanlatix.weparty.room.roomlist.country

import com.lanlatix.frame.router.ArgumentBinder

class CountryRoomListFragment_IBinder : ArgumentBinder {

  override fun bind(target: Any) {
    (target as CountryRoomListFragment).apply {
      // Missing arguments or key keep the current countryCode.
      this.countryCode = arguments?.getString("extra_country_code") ?: countryCode
    }
  }

}
