/*
 * Copies the launch extras written by SelectRoomListCountryContract into the activity's fields.
 * The cast makes any other target throw ClassCastException.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import com.lanlatix.frame.router.ArgumentBinder

class SelectRoomListCountryActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val activity = target as SelectRoomListCountryActivity
        // Without an intent the current values are kept
        activity.countryList = if (activity.intent == null) activity.countryList else activity.intent.getStringArrayListExtra("extra_country_list")
        // Unlike countryList, a missing extra here keeps the old value.
        activity.selectedCountry = activity.intent?.getStringExtra("extra_selected_country") ?: activity.selectedCountry
    }
}
