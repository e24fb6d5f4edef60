package com.lanlatix.weparty.room.roomlist.country.selectcountry

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SelectRoomListCountryLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Must be set before onCreate runs, or the lateinit access throws.
     */
    lateinit var activityResultRegistry: ActivityResultRegistry
    lateinit var launcher: ActivityResultLauncher<SelectCountryInput>

    /**
     * Registering with the owner unregisters the launcher on destroy; registration must happen
     * before the owner is STARTED.
     */
    override fun onCreate(owner: LifecycleOwner) {
        launcher =
            activityResultRegistry.register(
                "SelectRoomListCountry",
                owner,
                SelectCountryContract()
            ) { result ->
                onCountrySelected(result.country)
            }
    }

    abstract fun onCountrySelected(country: String)

}
