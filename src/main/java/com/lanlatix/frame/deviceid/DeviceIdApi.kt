/*
 * Declares suspend calls that read a cached device id and update it from several device
 * identifiers, plus a cache reset.
 */
package com.lanlatix.frame.deviceid

import app.common.data.Result2

public interface DeviceIdApi {

    public suspend fun fetchCachedDeviceId(): String

    public suspend fun updateDeviceId(
        deviceId: String,
        newCustomDeviceId: String,
        gaid: String,
        androidId: String,
        mac: String,
        normalDeviceInfo: String,
        advanceDeviceInfo: String
    ): Result2<String>

    public fun clearCache()
}
