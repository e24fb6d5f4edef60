package com.lanlatix.frame.deviceid

import app.common.data.Result2

public interface DeviceIdApi {

    public suspend fun fetchCachedDeviceId(): String

    /**
     * The id comes back wrapped in Result2, so callers have to unwrap it rather than use a plain
     * string.
     */
    public suspend fun requestDeviceId(
        deviceType: String,
        deviceId: String,
        uuid: String,
        imei: String,
        model: String,
        sdkVersion: String,
        osVersion: String
    ): Result2<String>

    public fun clearCache()
}
