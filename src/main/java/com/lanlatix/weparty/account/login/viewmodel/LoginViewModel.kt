/*
 * Drives the account login screen: third-party authorization, phone password login,
 * verification-code register, code requests and password setting. Each flow calls loginApi and
 * publishes its result through LiveData. Third-party flows run startAuthLogin, then
 * ThirdPartyAuthManager, then authCallback. The success path calls authLogin to exchange the token
 * with the server, while the cancel and error paths publish a failure to authResultLiveData
 * directly. Most login, register and auth outcomes also report an AccountLoginStatEvent, whose
 * source depends on AppPref.accountPref.hasLoggedIn(). The instance is a loginApi listener from
 * construction until onCleared, and a Google-only 25-second timer emits 0 unless an auth callback
 * cancels it first.
 */
package com.lanlatix.weparty.account.login.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as FrameLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.weparty.account.constant.AccountLoginAuthCancelError
import com.lanlatix.weparty.account.constant.AccountLoginAuthError
import com.lanlatix.weparty.account.constant.AccountFBSelectError
import com.lanlatix.weparty.account.login.auth.AuthCallback
import com.lanlatix.weparty.account.login.auth.ThirdPartyAuthManager
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.manager.loginApi
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.AccountLoginStatTypeMapper
import com.lanlatix.weparty.module.account.VerifyCodeCallback
import com.lanlatix.weparty.storage.AppPref
import app.account.login.AccountErrors
import app.log.Logger3
import app.common.net.ApiResponse
import app.common.data.Result2
import app.common.data.ServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : BaseViewModel(), VerifyCodeCallback {

    /**
     * Paired with removeListener in onCleared; registering this instance is what lets onVerifyCode
     * reach verifyCodeLiveData.
     */
    init {
        loginApi.addListener(this)
    }

    /**
     * Lazy because authCallback is declared below it, and Kotlin runs property initializers top to
     * bottom, so building the manager eagerly here would pass a not-yet-initialized (null)
     * callback; the first read of authManager, after construction, creates it.
     */
    private val authManagerLazy: Lazy<ThirdPartyAuthManager> = lazy {
        ThirdPartyAuthManager(authCallback)
    }
    private val authManager get() = authManagerLazy.value
    /**
     * Elapsed-realtime mark used for every AUTH stat duration; only startAuthLogin sets it, so a
     * flow begun through startThirdPartyAuth measures from the last startAuthLogin call, or from
     * boot when none ran.
     */
    private var authStartTime: Long = 0L

    /**
     * Exposed read-only; emit writes into the MutableLiveData behind it, and each value carries
     * the auth type, the outcome and the stat source.
     */
    val authResultLiveData: LiveData<Triple<ThirdType, Result2<LoginResult>, AccountLoginStatEvent.Source>> = MutableLiveData()
    val verifyCodeLiveData: LiveData<String> = MutableLiveData()
    val phoneLoginLiveData: LiveData<Result2<LoginResult>> = MutableLiveData()
    val registerLiveData: LiveData<Result2<LoginResult>> = MutableLiveData()

    /**
     * Holds the running Google countdown so a new start or cancelCountDown can stop it.
     */
    private var countDownJob: Job? = null
    val countDownLiveData = FrameLiveData<Int>()

    /**
     * Receives the outcome of ThirdPartyAuthManager.login; every branch reports an AUTH stat and
     * stops the Google countdown.
     */
    private val authCallback = object : AuthCallback {
        override fun onAuthCancel(authType: ThirdType) {
            // A cancel is published as a Failure carrying AccountLoginAuthCancelError, so
            // observers can tell it apart from AccountLoginAuthError by type.
            emit(
                authResultLiveData,
                Triple(
                    authType,
                    Result2.Failure(AccountLoginAuthCancelError()),
                    resolveSource()
                ),
                false
            )
            val source = resolveSource()

            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(authType))
                resultKey.set(CommonEventValue.Result.CANCEL)
                // Duration example: startAuthLogin at 10000 ms and a cancel at 13500 ms report
                // 3500.
                durationKey.set(SystemClock.elapsedRealtime() - authStartTime)
                sourceKey.set(source)
                report()
            }

            cancelCountDown()
        }

        override fun onAuthSuccess(authType: ThirdType, token: String) {
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(authType))
                resultKey.set(CommonEventValue.Result.SUCCESS)
                durationKey.set(SystemClock.elapsedRealtime() - authStartTime)
                sourceKey.set(resolveSource())
                report()
            }
            // The countdown stops before the server exchange starts; the final outcome then
            // arrives on authResultLiveData from authLogin, with tid left null.
            cancelCountDown()
            authLogin(authType, token)
        }

        override fun onAuthError(authType: ThirdType, errorMsg: String, errorCode: Int?) {
            // errorCode may be null; it goes both into the error object and into codeKey of the
            // stat.
            val errValue = Result2.Failure(AccountLoginAuthError(errorCode))
            val source = resolveSource()
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(authType))
                resultKey.set(CommonEventValue.Result.FAILED)
                errorKey.set(errorMsg)
                codeKey.set(errorCode)
                durationKey.set(SystemClock.elapsedRealtime() - authStartTime)
                sourceKey.set(source)
                report()
            }

            emit(authResultLiveData, Triple(authType, errValue, source), false)
            cancelCountDown()
        }
    }

    /**
     * Read at call time, so callers that need one value for both the emitted result and the stat
     * store it first.
     */
    private fun resolveSource(): AccountLoginStatEvent.Source {
        return if (AppPref.accountPref.hasLoggedIn()) {
            AccountLoginStatEvent.Source.LOGIN
        } else {
            AccountLoginStatEvent.Source.REGISTER
        }
    }

    /**
     * Reached through the loginApi listener registration; the code is passed on unchanged to
     * verifyCodeLiveData.
     */
    override fun onVerifyCode(verifyCode: String) {
        super.onVerifyCode(verifyCode)
        emit(verifyCodeLiveData, verifyCode)
    }

    /**
     * Stops the countdown and detaches from loginApi, undoing what init and startAuthLogin set up.
     */
    override fun onCleared() {
        super.onCleared()
        cancelCountDown()
        loginApi.removeListener(this)
    }

    /**
     * Exchanges a third-party token for a server login and publishes the outcome to
     * authResultLiveData; called by onAuthSuccess or directly with a tid.
     */
    fun authLogin(authType: ThirdType, token: String, tid: Long? = null) {
        launchScope.launch {
            withContext(Dispatcher.io()) {
                // Resolved once before the request so the emitted Triple and the stat share the
                // same source.
                val registerSource = resolveSource()
                // 验证成功需要请求登录接口
                val result = loginApi.login(authType, token, tid)
                Logger3.log("tag_account_login", "authLogin", result)
                if (result is Result2.Success) {
                    val loginResult = result.data.data
                    // A Success without a payload is shown as ServerError, but the stat below
                    // still records SUCCESS because it only follows the outer result.
                    if (loginResult == null) {
                        emit(
                            authResultLiveData,
                            Triple(
                                authType,
                                Result2.Failure(ServerError()),
                                registerSource
                            ),
                            false
                        )
                    } else {
                        emit(
                            authResultLiveData,
                            Triple(authType, Result2.Success(loginResult), registerSource),
                            false
                        )
                    }
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(authType))
                        resultKey.set(CommonEventValue.Result.SUCCESS)
                        sourceKey.set(registerSource)
                        report()
                    }
                } else if (result is Result2.Failure) {
                    // An AccountFBSelectError ends the flow with nothing emitted and no stat sent.
                    if (result.error is AccountFBSelectError) return@withContext

                    // Observers get the mapped account error, while the stat uses the raw error's
                    // statError and serverCode.
                    val err = AccountErrors.toAccountError(result.error)
                    emit(
                        authResultLiveData,
                        Triple(authType, Result2.Failure(err), registerSource),
                        false
                    )
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(authType))
                        resultKey.set(CommonEventValue.Result.FAILED)
                        errorKey.set(result.error.statError)
                        codeKey.set(result.error.serverCode)
                        sourceKey.set(registerSource)
                        report()
                    }
                }
            }
        }
    }

    /**
     * 校验手机号是否注册过
     */
    fun checkPhoneRegistered(phone: String): LiveData<Result2<ApiResponse<Any>>> {
        // A new SingleLiveData per call, so each caller observes only its own request's result.
        val liveData = SingleLiveData<Result2<ApiResponse<Any>>>()
        launchScope.launch {
            // The request sent is loginApi.requestEmailVerify with the phone value, and its result
            // is logged before mapping.
            val result = loginApi.requestEmailVerify(phone)
            Logger3.log("tag_account_login_phone", "checkPhoneRegistered, phone:${phone}", result)
            // Success passes through untouched; any other result is taken as a Failure and its
            // error mapped through AccountErrors.toAccountError.
            val value = if (result is Result2.Success) {
                result
            } else {
                val err = (result as Result2.Failure).error
                Result2.Failure(AccountErrors.toAccountError(err))
            }
            emit(liveData, value)
        }
        return liveData
    }

    /**
     * Same result mapping as checkPhoneRegistered, backed by loginApi.changePassword; no stat is
     * reported.
     */
    fun setPhonePassword(phone: String, password: String): LiveData<Result2<ApiResponse<Any>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<Any>>>()
        launchScope.launch {
            val result = loginApi.changePassword(phone, password)
            Logger3.log(
                "tag_account_login_phone",
                "setPhonePassword, phone:${phone}",
                result
            )
            val value = if (result is Result2.Success) {
                result
            } else {
                val err = (result as Result2.Failure).error
                Result2.Failure(AccountErrors.toAccountError(err))
            }
            emit(liveData, value)
        }
        return liveData
    }

    fun phonePasswordLogin(phone: String, password: String, countryCode: String) {
        // Runs in a fresh CoroutineScope on Dispatcher.io() rather than launchScope, and nothing
        // in this class cancels it, so it keeps running after onCleared.
        CoroutineScope(Dispatcher.io()).launch {
            val result = loginApi.phonePasswordLogin(phone, password, countryCode)
            Logger3.log(
                "tag_account_login_phone",
                "phonePasswordLogin, phone:${phone}, countryCode:${countryCode}",
                result
            )
            // The stat records SUCCESS for any Success result, including the payload-less case
            // mapped to ServerError.
            if (result is Result2.Success) {
                // A Success result with no payload is shown to the UI as a ServerError.
                emit(phoneLoginLiveData, result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(ServerError()))
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.PHONE))
                    resultKey.set(CommonEventValue.Result.SUCCESS)
                    reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                    // Password login always reports reason LOGIN and source LOGIN without
                    // consulting resolveSource.
                    sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    report()
                }
            } else if (result is Result2.Failure) {
                emit(
                    phoneLoginLiveData,
                    Result2.Failure(AccountErrors.toAccountError(result.error))
                )
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.PHONE))
                    resultKey.set(CommonEventValue.Result.FAILED)
                    reasonKey.set(AccountLoginStatEvent.Reason.LOGIN)
                    errorKey.set(result.error.statError)
                    codeKey.set(result.error.serverCode)
                    sourceKey.set(AccountLoginStatEvent.Source.LOGIN)
                    report()
                }
            }
        }
    }

    /**
     * Starts the manager directly, skipping the authStartTime reset, the Google countdown and the
     * Apple push-token step done by startAuthLogin.
     */
    fun startThirdPartyAuth(thirdType: ThirdType, activity: Activity) {
        authManager.login(thirdType, activity)
    }

    fun phoneVerifyCode(
        phone: String,
        reason: GetVerifyCodeReason
    ): LiveData<Result2<ApiResponse<Any>>> {
        // Same result mapping as checkPhoneRegistered, for loginApi.phoneVerifyCode; reason is
        // passed to the api and logged.
        val liveData = SingleLiveData<Result2<ApiResponse<Any>>>()
        launchScope.launch {
            val result = loginApi.phoneVerifyCode(phone, reason)
            Logger3.log(
                "tag_account_login_phone",
                "phoneVerifyCode, phone:${phone}, reason:${reason}",
                result
            )
            val value = if (result is Result2.Success) {
                result
            } else {
                val err = (result as Result2.Failure).error
                Result2.Failure(AccountErrors.toAccountError(err))
            }
            emit(liveData, value)
        }
        return liveData
    }

    /**
     * reason, maxTime and minTime are not sent with the request; they only fill reasonKey,
     * maxTimeKey and minTimeKey of the stat.
     */
    fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        countryCode: String,
        reason: AccountLoginStatEvent.Reason,
        maxTime:Long,
        minTime:Long

    ) {
        CoroutineScope(Dispatcher.io()).launch {
            // Captured before the request, as in authLogin, so the emitted result and the stat
            // agree on the source.
            val registerSource = resolveSource()
            // 验证成功需要请求登录接口
            val result = loginApi.phoneVerifyCodeRegister(phone, verifyCode, countryCode)
            Logger3.log(
                "tag_account_login_phone",
                "phoneVerifyCodeRegister, phone:${phone}, verifyCode:${verifyCode}, countryCode:${countryCode}",
                result
            )
            if (result is Result2.Success) {
                // A null payload becomes a ServerError failure while the stat still reports
                // SUCCESS.
                emit(registerLiveData, result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(ServerError()))
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.PHONE))
                    resultKey.set(CommonEventValue.Result.SUCCESS)
                    reasonKey.set(reason)
                    maxTimeKey.set(maxTime)
                    minTimeKey.set(minTime)
                    sourceKey.set(registerSource)
                    report()
                }
            } else if (result is Result2.Failure) {
                emit(
                    registerLiveData,
                    Result2.Failure(AccountErrors.toAccountError(result.error))
                )
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.PHONE))
                    resultKey.set(CommonEventValue.Result.FAILED)
                    reasonKey.set(reason)
                    maxTimeKey.set(maxTime)
                    minTimeKey.set(minTime)
                    errorKey.set(result.error.statError)
                    codeKey.set(result.error.serverCode)
                    sourceKey.set(registerSource)
                    report()
                }
            }
        }
    }

    fun startAuthLogin(authType: ThirdType, activity: Activity) {
        // Reset first so every AUTH stat duration, including an Apple push-token failure, is
        // measured from this call.
        authStartTime = SystemClock.elapsedRealtime()

        if (authType == ThirdType.GOOGLE) {
            // Only Google gets the countdown; any auth callback cancels it once auth ends.
            googleLoginCountDown()
        }

        if (authType == ThirdType.APPLE) {
            launchScope.launch {
                // Apple login first needs a push token from the server before the manager can
                // start.
                val result = loginApi.getPushToken()
                if (result is Result2.Failure) {
                    // A token failure goes through authCallback.onAuthError, so it is emitted,
                    // reported and stops the countdown exactly like an auth error.
                    authCallback.onAuthError(authType, result.error.msg, result.error.serverCode)
                    return@launch
                }
                if (result is Result2.Success) {
                    val pushToken = result.data.data
                    // The fetched token is passed to the manager as the third login argument.
                    authManager.login(authType, activity, pushToken)
                }
            }
        } else if (authType == ThirdType.VKONTAKTE) {
            // VKONTAKTE and every other type besides APPLE start at once (login sets up the auth first).
            authManager.login(authType, activity)
        } else {
            authManager.login(authType, activity)
        }
    }

    fun startSmsRetriever(activity: Activity) {
        launchScope.launch {
            // Only the result is logged; nothing is emitted.
            val result = loginApi.startSmsRetriever(activity)
            Logger3.log("tag_account_login_phone", "startSmsRetriever", result)
        }
    }

    fun googleLoginCountDown() {
        // Without network the countdown never starts, so countDownLiveData stays silent.
        if (!isNetworkAvailable()) return
        // Cancelling the previous job keeps at most one countdown alive.
        countDownJob?.cancel()
        countDownJob = CoroutineScope(Dispatchers.Main).launch {
            (25 downTo 0).forEach { i ->
                if (i == 0) {
                    emit(countDownLiveData, i)
                }
                delay(1000)
            }
        }
    }

    private fun cancelCountDown() {
        // Does nothing when no countdown was started; a finished job is unaffected.
        countDownJob?.cancel()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reading authManager here creates the manager if no login started first, then forwards
        // all three values to it.
        authManager.handleActivityResult(requestCode, resultCode, data)
    }
}
