/*
 * Implements DeviceIdApi over the app's network layer. updateDeviceId builds an
 * UpdateDeviceIdRequest from its arguments and the app id held by AppBaseHolder, then posts it
 * through a lazily created DeviceIdHttpService and unwraps the server's string payload into a
 * DataResource. clearCache resets tracking, attribution and report caches in turn.
 */
package com.lanlatix.weparty.deviceidservice

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.deviceid.DeviceIdApi
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.stat.StatTracker
import com.lanlatix.weparty.stat.manager.serveReportManager
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource

class DeviceIdServiceConfig : DeviceIdApi {

    /**
     * Created on first access, so App.instance.networkService must be ready before the first call;
     * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val deviceIdHttpService: DeviceIdHttpService by lazy {
        App.instance.networkService.create(DeviceIdHttpService::class.java)
    }

    override suspend fun updateDeviceId(
        deviceId: String,
        newCustomDeviceId: String,
        gaid: String,
        androidId: String,
        mac: String,
        normalDeviceInfo: String,
        advanceDeviceInfo: String
    ): DataResource<String> {
        return when (val response = deviceIdHttpService.updateDeviceId(
            UpdateDeviceIdRequest(
                deviceId = deviceId,
                oldDeviceId = newCustomDeviceId,
                platform = AppBaseHolder.instance.appId,
                gaid =gaid,
                androidId = androidId,
                mac = mac,
                normalDeviceInfo = normalDeviceInfo,
                advanceDeviceInfo = advanceDeviceInfo
            )
        )) {
            is DataResource.Success -> {
                // The id is nested: response.data is the ApiResponse, and its data is the id
                // string. A null or empty id becomes a CommonDataNullError failure, so callers
                // only ever get Success with a non-empty id.
                val customDeviceId = response.data.data
                if (customDeviceId.isNullOrEmpty()) DataResource.Failure(CommonDataNullError())
                else DataResource.Success(customDeviceId)
            }

            is DataResource.Failure -> {
                // Request failures are returned unchanged.
                response
            }
        }
    }

    override suspend fun fetchCachedDeviceId(): String {
        return App.instance.googleService.awaitGAid()
    }

    override fun clearCache() {
        // 重新初始化一下tracker
        StatTracker.trackLaunch(false)
        AttributionModule.clearCache()
        serveReportManager().clearCache()
    }
}
