/*
 * Creates a ProfileApi from the app's network service each time it is invoked.
 */
package com.lanlatix.weparty.profile.manager

import com.lanlatix.weparty.App
import com.lanlatix.weparty.profile.datasource.ProfileApi

internal object ProfileHttpServiceProvider : () -> ProfileApi {
    override fun invoke() = App.instance.networkService.create(ProfileApi::class.java)
}
