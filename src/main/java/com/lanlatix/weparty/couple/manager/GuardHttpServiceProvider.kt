/*
 * Builds a CpProtectApi client from the app-wide network service whenever it is invoked.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.App
import couple.api.CpProtectApi

object GuardHttpServiceProvider :() -> CpProtectApi{
    override fun invoke(): CpProtectApi {
        return App.instance.networkService.create(CpProtectApi::class.java)
    }

}
