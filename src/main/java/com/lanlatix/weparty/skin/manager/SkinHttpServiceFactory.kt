/*
 * Supplies the SkinHttpApi service, fetched from the app network service on each call.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.weparty.App
import skinhttp.SkinHttpApi

internal object SkinHttpServiceFactory : () -> SkinHttpApi {
    override fun invoke(): SkinHttpApi = App.instance.networkService.getService(SkinHttpApi::class.java)
}
