/*
 * Declares the account contract: token, uid and short id access, login state, logout, token
 * expiry, account deletion, and suspend calls for email, phone-password, phone-code and
 * third-party login, verification codes, email and account binding, and password change. Every
 * suspend call returns a Result2 around an ApiResponse except startSmsRetriever, which returns a
 * bare Result2<Any>, so callers branch on success or failure instead of reading a raw value.
 * Listener registration comes from the IFrame parent.
 */
package com.lanlatix.weparty.account.login.manager

import android.app.Activity
import com.lanlatix.frame.frame.IFrame
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.module.account.VerifyCodeCallback as AccountListener
import com.lanlatix.weparty.setting.data.EmailState
import app.common.net.ApiResponse
import app.common.data.Result2

/**
 * Account login contract, implemented by LoginManager; AccountListener instances are registered
 * through IFrame.
 */
interface LoginApi : IFrame<AccountListener> {
    fun getToken(): String

    fun getUid(): Long

    fun setAutoLoginEnabled(z: Boolean)
    fun onUserBanned(tipContent: String?)

    fun checkRemoteVirtualAppConfig()

    val isLoggedIn: Boolean

    fun refreshToken()

    fun deleteAccount()

    fun getShortId(): Long

    /**
     * isMustLogin defaults to true; kick-out and token expiry call it with false.
     */
    fun logout(isMustLogin: Boolean? = true)

    fun onTokenExpire()

    suspend fun getPushToken(): Result2<ApiResponse<String>>

    suspend fun emailCodeLogin(
        email: String,
        code: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun getEmailState(targetUid: Long): Result2<ApiResponse<EmailState>>

    suspend fun bindEmailWithCode(
        email: String,
        code: String,
        token: String,
        packageToken: String
    ): Result2<ApiResponse<Boolean>>

    /**
     * The reason here is a raw Int, unlike phoneVerifyCode, which takes a GetVerifyCodeReason.
     */
    suspend fun getEmailCode(email: String, reason: Int): Result2<ApiResponse<Any>>

    suspend fun sendEmailCode(
        email: String,
        code: String,
        bizType: Int
    ): Result2<ApiResponse<EmailCodeResult>>

    /**
     * Returns Result2<Any> with no ApiResponse wrapper, which matches the continuation type that
     * SmsRetrieverSuccess and LoginFailureListener resume.
     */
    suspend fun startSmsRetriever(activity: Activity): Result2<Any>

    fun notifyVerifyCode(verifyCode: String)

    suspend fun getGoogleEmailAccount(): Result2<ApiResponse<List<String>>>

    suspend fun phonePasswordLogin(
        phone: String,
        password: String,
        areaCode: String
    ): Result2<ApiResponse<LoginResult>>

    /**
     * The tid argument is nullable, so a third-party login can be requested without it.
     */
    suspend fun login(
        type: ThirdType,
        token: String,
        tid: Long?
    ): Result2<ApiResponse<LoginResult>>

    suspend fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        areaCode: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun emailLogin(
        email: String,
        password: String
    ): Result2<ApiResponse<LoginResult>>

    suspend fun changePassword(
        phone: String,
        password: String
    ): Result2<ApiResponse<Any>>

    suspend fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): Result2<ApiResponse<Any>>

    suspend fun bindAccount(
        email: String,
        code: String,
        verifyCode: String,
        token: String,
        referralCode: String
    ): Result2<ApiResponse<Boolean>>

    suspend fun requestEmailVerify(phone: String): Result2<ApiResponse<Any>>

    /**
     * The answer arrives as an ApiResponse of Boolean inside Result2, so a failed request and a
     * false answer are separate cases.
     */
    suspend fun checkAccountBound(userId: Long): Result2<ApiResponse<Boolean>>

    fun saveLoginInfo(
        p0: String?,
        p1: String?,
        p2: String?
    )
}
