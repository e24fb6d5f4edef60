package push.api

import app.common.data.Result2
import app.common.net.ApiResponse
import push.model.RegisterTokenReq
import retrofit2.http.Body as OooO_2
import retrofit2.http.POST as oo000o_2

interface PushApi {
    /**
     * Suspending call; the field names in RegisterTokenReq's SerializedName annotations are the
     * serialized keys.
     */
    @oo000o_2("push/report_device_token")
    suspend fun reportDeviceToken(
        @OooO_2 body: RegisterTokenReq
    ): Result2<ApiResponse<Any>>
}
