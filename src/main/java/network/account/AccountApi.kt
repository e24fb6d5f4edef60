/*
 * Declares the account endpoints as Retrofit suspend functions, covering login and token refresh,
 * phone and email codes and logins, mail binding, password resets, user deletion and third-party
 * account lookups. Every call returns a Result2 wrapping an ApiResponse, and the payload type
 * differs per endpoint. Parameters marked @Field are really retrofit2.http.Query under an import
 * alias. They therefore travel in the URL query string, not in a form body, even on POST routes.
 */
package network.account

import app.common.data.Result2
import app.common.net.ApiResponse
import app.login.model.BindMailReq
import app.login.model.EmailCodeLoginReq
import app.login.model.EmailGoogleAccountReq
import app.login.model.EmailLoginReq
import app.login.model.EmailResetPwdReq
import app.login.model.GetEmailReq
import app.login.model.GetVerifyCodeReq
import app.login.model.LoginReq
import app.login.model.PhoneLoginReq
import app.login.model.RefreshTokenReq
import app.login.model.SetPhonePasswordReq
import app.login.model.ThirdAccountListResult
import app.login.model.VerifyMailCodeReq
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.setting.data.EmailState
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.Query as Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AccountApi {

    @POST("account/login")
    @CoreRequest
    suspend fun login(@Body req: LoginReq): Result2<ApiResponse<LoginResult>>

    /**
     * The uid goes in the query string of a POST that has no body.
     */
    @POST("account/getUserMailStatus")
    suspend fun getUserMailStatus(@Field("uid") uid: Long): Result2<ApiResponse<EmailState>>

    @POST("account/phoneVerifyCode")
    suspend fun phoneVerifyCode(@Body req: GetVerifyCodeReq): Result2<ApiResponse<Any>>

    @POST("account/refreshToken")
    @CoreRequest
    suspend fun refreshToken(@Body req: RefreshTokenReq): Result2<ApiResponse<String>>

    @POST("account/phonelogin")
    suspend fun phoneLogin(@Body req: PhoneLoginReq): Result2<ApiResponse<LoginResult>>

    /**
     * Both arguments are query parameters of a GET, and the payload is typed only as Any.
     */
    @GET("account/checkPhoneRegisted")
    suspend fun checkPhoneRegisted(
        @Query("phoneNumber") phoneNumber: String,
        @Query("deviceId") deviceId: String,
    ): Result2<ApiResponse<Any>>

    @POST("account/mailVerifyCode")
    suspend fun mailVerifyCode(@Body req: GetEmailReq): Result2<ApiResponse<Any>>

    @POST("account/mailLogin")
    suspend fun mailLogin(@Body req: EmailLoginReq): Result2<ApiResponse<LoginResult>>

    @POST("account/validate/verifyCode")
    suspend fun verifyMailCode(@Body req: VerifyMailCodeReq): Result2<ApiResponse<EmailCodeResult>>

    /**
     * The reset body is paired with a temporary token that is sent as a query parameter.
     */
    @POST("account/mail/resetPassword")
    suspend fun resetMailPassword(
        @Body req: EmailResetPwdReq,
        @Field("tempToken") tempToken: String
    ): Result2<ApiResponse<Boolean>>

    /**
     * Sends neither a body nor any parameters.
     */
    @POST("user/delUser")
    suspend fun deleteUser(): Result2<ApiResponse<LoginResult>>

    @POST("account/unbindMail")
    suspend fun unbindMail(
        @Field("uid") uid: Long
    ): Result2<ApiResponse<Boolean>>

    /**
     * Here uid is passed as a String query parameter, unlike the Long uid taken by
     * getUserMailStatus and unbindMail.
     */
    @POST("account/updateMailUserInfo")
    suspend fun updateMailUserInfo(
        @Body req: BindMailReq,
        @Field("uid") uid: String,
        @Field("tempToken") tempToken: String,
    ): Result2<ApiResponse<Boolean>>

    @POST("account/resetPhoneLoginPassword")
    suspend fun resetPhoneLoginPassword(@Body req: SetPhonePasswordReq): Result2<ApiResponse<Any>>

    @POST("account/googleMailByDevice")
    suspend fun googleMailByDevice(@Body req: EmailGoogleAccountReq): Result2<ApiResponse<List<String>>>

    @CoreRequest
    @POST("account/get_third_associate_account")
    suspend fun getThirdAssociateAccount(@Body req: LoginReq): Result2<ApiResponse<ThirdAccountListResult>>

    @POST("account/login")
    suspend fun emailCodeLogin(@Body req: EmailCodeLoginReq): Result2<ApiResponse<LoginResult>>

    @GET("account/getAppleClientSecret")
    suspend fun getAppleClientSecret(): Result2<ApiResponse<String>>
}
