/*
 * Supplies a ProfileApi as a zero-argument function, created through the app's network service on
 * every invocation.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.profile.datasource.ProfileApi

internal object ProfileHttpServiceProvider : Function0<ProfileApi> {
    override fun invoke(): ProfileApi {
        return App.instance.networkService.create(ProfileApi::class.java)
    }

}
