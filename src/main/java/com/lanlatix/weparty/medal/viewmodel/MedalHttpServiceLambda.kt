/*
 * Supplies the medal API by asking the app's network service for a MedalApi implementation.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.weparty.App
import medal.api.MedalApi

internal object MedalHttpServiceLambda : () -> MedalApi {
    override fun invoke(): MedalApi {
        return App.instance.networkService.getService(MedalApi::class.java)
    }
}
