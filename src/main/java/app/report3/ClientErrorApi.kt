/*
 * Retrofit service with one suspend POST that sends a ClientErrorRequest body to the client-error
 * stat endpoint.
 */
package app.report3

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import statdata.ClientErrorRequest

interface ClientErrorApi {
    @POST("stat/report_client_error")
    suspend fun reportClientError(@Body request: ClientErrorRequest): Result2<ApiResponse<Any>>
}
