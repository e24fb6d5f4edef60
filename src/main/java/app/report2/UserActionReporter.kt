/*
 * Retrofit endpoint that POSTs a UserActionReqData body to activity/reportUserAction as a suspend
 * call and returns the wrapped response.
 */
package app.report2

import app.action.UserActionReqData
import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 上报用户行为
 */
interface UserActionReporter {

    @POST("activity/reportUserAction")
    suspend fun reportUserAction(@Body reqData: UserActionReqData): Result2<ApiResponse<Any>>
}
