/*
 * Lifecycle observer that registers the country-picker result launcher when its owner is created
 * and passes any picked country to the subclass's onCountrySelected. activityResultRegistry must
 * be assigned before onCreate runs, and launcher can only be used after onCreate.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SelectRoomListCountryLifecycleObserver : DefaultLifecycleObserver {

    lateinit var activityResultRegistry: ActivityResultRegistry
    lateinit var launcher: ActivityResultLauncher<SelectRoomListCountryRequest>

    /**
     * Registering in onCreate binds the launcher to the owner's lifecycle, so the registration is
     * removed when that owner is destroyed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        launcher =
            activityResultRegistry.register(
                "SelectRoomListCountry",
                owner,
                SelectRoomListCountryContract()
            ) { result ->
                // Backing out of the picker returns no country and changes nothing.
                onCountrySelected(result.selectedCountry ?: return@register)
            }
    }

    abstract fun onCountrySelected(country: String)

}
