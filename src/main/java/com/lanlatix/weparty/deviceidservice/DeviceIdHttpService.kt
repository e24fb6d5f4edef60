package com.lanlatix.weparty.deviceidservice

import app.common.data.Result2 as DataResource
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.POST
import app.common.net.ApiResponse

/**
 * The endpoint returns the resulting device id as a string inside the ApiResponse wrapper.
 */
interface DeviceIdHttpService {
    /**
    request: 参数
    "deviceId": 设备id
    "oldDeviceId": 老id
    "platform":AppId
    "gaid": gaid
    "androidId":androidId
    "mac": mac地址
    "normalDeviceInfo": 普通的设备信息
    "advanceDeviceInfo":高级的设备信息
     */
    @CoreRequest
    @POST("account/updateDeviceId")
    suspend fun updateDeviceId(@Body request: UpdateDeviceIdRequest): DataResource<ApiResponse<String>>
}
