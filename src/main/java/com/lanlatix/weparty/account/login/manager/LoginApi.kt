package com.lanlatix.weparty.account.login.manager

import android.app.Activity
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.setting.data.EmailState
import net.ApiResponse
import app.common.data.Result2

/**
 * Account login contract; AccountListener instances are registered through BaseFrame.
 */
interface LoginApi : BaseFrame<AccountListener> {
    val token: String

    fun getUid(): Long

    fun setInLoginPage(value: Boolean)
    fun updateToken(value: String)

    fun checkLoginState()

    fun isLoggedIn(): Boolean

    fun init()

    fun reset()

    fun getLoginTime(): Long

    /**
     * byUser defaults to true; kick-out and token expiry call it with false.
     */
    fun logout(byUser: Boolean? = true)

    fun clearLoginInfo()

    suspend fun oneClickLogin(): Result2<ApiResponse<String>>

    suspend fun setPassword(
        password: String,
        passwordConfirm: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun getEmailState(uid: Long): Result2<ApiResponse<EmailState>>

    suspend fun setPasswordByEmail(
        email: String,
        code: String,
        password: String,
        passwordConfirm: String
    ): Result2<ApiResponse<Boolean>>

    suspend fun getEmailCode(email: String): Result2<ApiResponse<Any>>

    suspend fun checkEmailCode(
        email: String,
        account: String,
        type: Int
    ): Result2<ApiResponse<EmailCodeResult>>

    /**
     * Result2<Any> is the type that SmsRetrieverSuccess and LoginFailureListener resume with.
     */
    suspend fun startSmsRetriever(activity: Activity): Result2<Any>

    fun setVerifyCode(code: String?)

    suspend fun getLoginTypes(): Result2<ApiResponse<List<String>>>

    suspend fun loginByAccount(
        account: String,
        password: String,
        code: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun loginByThird(
        type: ThirdType,
        token: String,
        inviteUid: Long?
    ): Result2<ApiResponse<LoginResult>>

    suspend fun loginByPhone(
        account: String,
        code: String,
        inviteCode: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun loginByEmail(
        email: String,
        password: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun checkVerifyCode(
        account: String,
        code: String
    ): Result2<ApiResponse<Any>>

    suspend fun getVerifyCode(phone: String, reason: GetVerifyCodeReason): Result2<ApiResponse<Any>>

    suspend fun resetPassword(
        account: String,
        otp: String,
        authData: String,
        newPassword: String,
        newPasswordConfirm: String
    ): Result2<ApiResponse<Boolean>>

    suspend fun sendVerifyCode(phone: String, type: Int): Result2<ApiResponse<Any>>

    suspend fun checkChurned(churnedDays: Long): Result2<ApiResponse<Boolean>>

    /**
     * Every argument is nullable, so an implementation must accept null for each one.
     */
    fun saveLoginInfo(
        token: String?,
        loginType: String?,
        authCode: String?
    )
}
