/*
 * Declares a device identity source: type, fingerprint, token, fetched ids, cached id and reset.
 */
package com.lanlatix.frame.deviceid

interface DeviceIdSource {
    val deviceType: String?

    val fingerprint: String

    fun getToken(): String

    suspend fun fetchDeviceId(): String

    suspend fun fetchAdvertisingId(): String

    fun getCachedId(): String

    fun reset()
}
