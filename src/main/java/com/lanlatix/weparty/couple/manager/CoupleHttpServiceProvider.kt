/*
 * Builds a CoupleApi client from the app-wide network service whenever it is invoked as a
 * function.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.App
import couple.api.CoupleApi

object CoupleHttpServiceProvider : () -> CoupleApi {

    override fun invoke(): CoupleApi {
        return App.instance.networkService.create(CoupleApi::class.java)
    }
}
