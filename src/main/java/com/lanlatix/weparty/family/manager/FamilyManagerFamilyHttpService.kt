/*
 * Supplier that fetches the FamilyRemoteApi from the application's network service each time it is
 * invoked.
 */
package com.lanlatix.weparty.family.manager

import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi

object FamilyManagerFamilyHttpService: () -> FamilyRemoteApi {
    override fun invoke(): FamilyRemoteApi {
        return App.instance.networkService.getService(FamilyRemoteApi::class.java)
    }
}
