/*
 * Retrofit service that POSTs a RegisterTokenReq body to report the device token, returning the
 * response wrapped in Result2.
 */
package push.api

import app.common.data.Result2
import app.common.net.ApiResponse
import push.model.RegisterTokenReq
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    @POST("push/report_device_token")
    suspend fun reportDeviceToken(
        @Body body: RegisterTokenReq
    ): Result2<ApiResponse<Any>>
}
