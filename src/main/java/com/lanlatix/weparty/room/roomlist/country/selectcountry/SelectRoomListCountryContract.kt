/*
 * Lets a caller open the country picker through a Router path and get its choice back. The extra
 * keys match those SelectRoomListCountryActivity_IBinder reads.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import android.content.Context
import android.content.Intent
import com.lanlatix.frame.router.Router
import androidx.activity.result.contract.ActivityResultContract as ResultContract

class SelectRoomListCountryContract : ResultContract<SelectRoomListCountryRequest, SelectRoomListCountryResult>() {

    override fun createIntent(context: Context, input: SelectRoomListCountryRequest): Intent {
        // If buildIntent() returns null, the !! throws a NullPointerException.
        return Router.instance.createRequest(context, "/room/select_room_list_country")
            .withStringArrayList("extra_country_list", input.countryList)
            .withString("extra_selected_country", input.selectedCountry)
            .buildIntent()!!
    }

    /**
     * resultCode is not consulted. A returned intent yields its extra, possibly null, and no
     * intent yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SelectRoomListCountryResult {
        if (intent == null) return SelectRoomListCountryResult(null)
        return SelectRoomListCountryResult(intent.getStringExtra("result_extra_selected_country"))
    }
}
