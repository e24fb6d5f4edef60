package app.config

import app.common.data.Result2
import app.common.net.ApiResponse
import logreport.ReportLogReq
import retrofit2.http.Body as OooO_2
import retrofit2.http.POST as oo000o_2

interface ConfigApi {
    /**
     * Sends one ReportLogReq to config/reportUserLog; the outcome comes back in Result2.
     */
    @oo000o_2("config/reportUserLog")
    suspend fun reportUserLog(
        @OooO_2 reportLogReq: ReportLogReq
    ): Result2<ApiResponse<Any?>>
}
