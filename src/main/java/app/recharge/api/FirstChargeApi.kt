/*
 * Retrofit interface with one parameterless suspend GET that returns the first-charge package as a
 * RechargePackageResponse inside ApiResponse and Result2.
 */
package app.recharge.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageResponse
import retrofit2.http.GET

interface FirstChargeApi {

    /**
     * @ 获取首次充值信息
     * @param 无
     */
    @GET("config/getFirstChargePackage")
    suspend fun fetchFirstChargePackage(): Result2<ApiResponse<RechargePackageResponse>>
}
