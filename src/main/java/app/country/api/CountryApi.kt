/*
 * Retrofit service for country data: it fetches country details for a list of user ids, posts a
 * location report, and looks up a country code for an IP. Each suspend call returns its body as an
 * ApiResponse wrapped in Result2.
 */
package app.country.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.country.model.GetCountryInfoRes
import app.country.model.ReportLocationReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The default seqid is evaluated on every call, so each lookup sends a new millisecond timestamp
 * unless the caller passes one.
 */
interface CountryApi {
        
        /**
         * 获取用户国家信息
         */
        @GET("country/get")
        suspend fun getUserCountryInfos(
                @Query("uids") uids: List<Long>,
                @Query("seqid") seqId: Long = System.currentTimeMillis()
        ): Result2<ApiResponse<GetCountryInfoRes>>

        /**
         * 上报位置
         */
        @POST("country/report_location")
        suspend fun reportLocation(
                @Body request: ReportLocationReq
        ): Result2<ApiResponse<Any>>

        /**
         * 获取IP对应的国家代码
         */
        @GET("country/getCountryCodeFromIP")
        suspend fun getCountryCodeFromIp(
                @Query("ip") ip: String
        ): Result2<ApiResponse<String>>
}
