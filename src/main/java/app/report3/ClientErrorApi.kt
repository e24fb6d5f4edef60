package app.report3

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body as OooO_2
import retrofit2.http.POST as oo000o_2
import statdata.ClientErrorRequest

/**
 * Sends one ClientErrorRequest; the outcome comes back as Result2 wrapping ApiResponse.
 */
interface ClientErrorApi {
    @oo000o_2("stat/report_client_error")
    suspend fun reportClientError(@OooO_2 request: ClientErrorRequest): Result2<ApiResponse<Any>>
}
