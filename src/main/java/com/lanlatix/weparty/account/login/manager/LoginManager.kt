/*
 * Holds the signed-in session (logged-in flag, uid, short id, token), writes each change through
 * to AppPref, and reloads it from AppPref when constructed. Login methods gather device and
 * security signals, call the account API through a lazily created service, and on success store
 * the result with saveLoginResult before notifyLogin tells listeners. Two push handlers registered
 * at construction feed the kick-out and token refresh paths, and an atomic flag stops refreshes
 * from overlapping. Logout clears local state, signs out of the recorded provider, informs
 * listeners and feature modules, and may route to login; kickOut wraps logout with a re-entry flag
 * and a route that carries the reason.
 */
package com.lanlatix.weparty.account.login.manager

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.account.ban.banManager
import com.lanlatix.weparty.account.constant.AccountFBSelectError
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.auth.ThirdPartyAuthManager
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.FBAccountListData
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.email.EmailGoogleLoginActivity
import com.lanlatix.weparty.account.login.email.EmailLoginActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.stat.AccountLogoutStatEvent
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.debug.DebugActivity
import com.lanlatix.weparty.module.account.VerifyCodeCallback as AccountListener
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.account.data.AccountErrorRefreshTokenEmpty
import com.lanlatix.weparty.module.account.data.AccountErrorTokenRefreshing
import com.lanlatix.weparty.module.account.data.UserKickReason
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.youtube.YoutubeModule
import com.lanlatix.weparty.setting.SettingPref
import com.lanlatix.weparty.setting.data.EmailState
import com.lanlatix.weparty.storage.AppPref
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import app.login.model.BindMailReq
import app.login.model.EmailCodeLoginReq
import app.login.model.EmailResetPwdReq
import app.login.model.EmailGoogleAccountReq
import app.login.model.EmailLoginReq
import app.login.model.GetEmailReq
import app.login.model.GetVerifyCodeReq
import app.login.model.LoginReq
import app.login.model.PhoneLoginReq
import app.login.model.RefreshTokenNotify
import app.login.model.RefreshTokenReq
import app.login.model.SetPhonePasswordReq
import app.login.model.UserKickOutNotify
import app.login.model.VerifyMailCodeReq
import network.account.AccountApi
import app.common.net.ApiResponse
import app.common.data.Result2
import app.common.data.ServerError
import app.country.CountryCodes
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Listeners registered through BaseFrame receive onLogin, onLogout and onVerifyCode;
 * AccountListener is an import alias for VerifyCodeCallback.
 */
class LoginManager : BaseFrame<AccountListener>(), LoginApi {

    /**
     * Re-entry guard for kickOut, set and cleared within a single kickOut call.
     */
    private var kickingOut = false
    private var adjustAttributionId: String? = null
    /**
     * Set by setAutoLoginEnabled and reset to false on each logout.
     */
    private var autoLoginEnabled = false
    private var adjustCampaign: String? = null
    private var adjustNetwork: String? = null
    /**
     * shortId, uid and loggedIn are in-memory copies of the session; each setter below writes the
     * same value to AppPref so the init block can restore them on the next start.
     */
    private var shortId: Long = 0
    private var uid: Long = 0
    private var loggedIn: Boolean = false

    /**
     * Handles pushed kick notifications; isValid lets only the multipoint-login reason through, so
     * other kick reasons never reach dispatch.
     */
    private val kickOutListener = object : TypedMessage<UserKickOutNotify>() {
        override fun getMessageType() = "USER_LOGIN_KICK_NOTIFY"

        override fun isValid(data: UserKickOutNotify): Boolean {
            return data.kickReason == UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value
        }

        override fun dispatch(data: UserKickOutNotify) {
            handleKickOut(data)
        }
    }

    private val refreshTokenListener = object : TypedMessage<RefreshTokenNotify>() {
        override fun getMessageType() = "REFRESH_TOKEN_NOTIFY"

        // Every notification triggers a refresh. Repeated notifications collapse through
        // the `refreshingToken` flag.
        override fun isValid(data: RefreshTokenNotify): Boolean {
            return true
        }

        // Runs refreshToken, which launches suspendRefreshToken and drops its result.
        override fun dispatch(data: RefreshTokenNotify) {
            refreshToken()
        }
    }

    /**
     * Created on first use, so constructing the manager does not build the API provider.
     */
    private val loginService by lazy { LoginServiceProvider() }

    /**
     * True while suspendRefreshToken runs; compareAndSet makes a second concurrent call return
     * AccountErrorTokenRefreshing at once instead of sending a parallel refresh request.
     */
    private val refreshingToken: AtomicBoolean = AtomicBoolean(false)

    /**
     * Access token, sent as the old token in RefreshTokenReq; empty after logout.
     */
    private var token: String = ""

    /**
     * Session fields are reloaded from AppPref before the push handlers are registered, so the
     * refresh handler reads the stored token rather than the empty default.
     */
    init {
        setLoggedIn(AppPref.getLoggedIn())
        setUid(AppPref.getUid())
        setToken(AppPref.getToken())
        setShortId(AppPref.getShortId())
        App.instance.networkService.registerMessage(kickOutListener)
        App.instance.networkService.registerMessage(refreshTokenListener)
        banManager.init()
    }

    override val isLoggedIn: Boolean
        get() = loggedIn

    override fun deleteAccount() {
        // Only a successful delete logs out, with isMustLogin true so the user is routed to login;
        // a failure is only logged.
        launch {
            when (val result = getLoginService().deleteUser()) {
                is Result2.Success -> {
                    withContext(Dispatcher.default()) {
                        logout(true)
                    }
                }
                is Result2.Failure -> {
                    withContext(Dispatcher.default()) {
                        Logger.i("tag_account_login", "deleteAccount failed: $result")
                    }
                }
            }
        }
    }

    override fun checkRemoteVirtualAppConfig() {
        launch {
            // A positive remote virtual app check forces a logout that routes to login.
            if (App.instance.securityService.isRemoteVirtualApp()) {
                logout(true)
            }
        }
    }

    override fun getToken(): String {
        return token
    }

    override fun getUid(): Long {
        return uid
    }

    // The current user's uid is queried, not the one passed in.
    override suspend fun getEmailState(targetUid: Long): Result2<ApiResponse<EmailState>> {
        return getLoginService().getUserMailStatus(ProfileModule.getCurrentUid())
    }

    override fun getShortId(): Long {
        return shortId
    }

    override fun onUserBanned(tipContent: String?) {
        // Nothing happens while an email or email-Google login screen is the current activity.
        if (AppUtil.currentActivity() !is EmailGoogleLoginActivity && AppUtil.currentActivity() !is EmailLoginActivity) {
            launch(Dispatcher.default()) {
                AccountLogoutStatEvent(AccountLogoutStatEvent.Action.USER_BANNED).apply {
                    opUidKey.set(AccountModule.getUid())
                }.send()

                // kickOut calls logout(false) again and then routes to login with the block reason
                // and tip text, unless a login, debug or phone input page is current.
                logout()

                kickOut(UserKickReason.REASON_LOCAL_KICK_BLOCK, tipContent)
            }
        }
    }

    /**
     * Clears the session in memory and AppPref, the refresh token and the stored email, signs out
     * of the recorded provider when an activity is available, then informs listeners and each
     * listed module. Only isMustLogin == true routes; null and false both leave navigation alone.
     */
    override fun logout(isMustLogin: Boolean?) {
        setLoggedIn(false)
        setUid(0)
        setShortId(0)
        setToken("")

        autoLoginEnabled = false
        AppPref.setLoggedOut(true)
        AppPref.setRefreshToken("")
        SettingPref.emailStr = ""

        // Read before it is cleared below, since it names the provider that ThirdPartyAuthManager
        // signs out of.
        val loginType = AccountLocalService.loginType
        val activity = AppUtil.currentActivity()
        activity?.let {
            ThirdPartyAuthManager(null).logout(loginType, it)
        }
        AccountLocalService.loginType = ""

        notifyLogout()
        WalletModule.onLogout()
        GiftModule.onLogout()
        RoomModule.onLogout()
        EmotionModule.onLogout()
        MessageModule.onLogout()
        AnchorModule.onLogout()
        FollowModule.onLogout()
        FamilyModule.onLogout()
        GameModule.onLogout()
        OperationModule.onLogout()
        YoutubeModule.onLogout()
        globalConfigManager.clearConfig()
        if (isMustLogin == true) {
            // Already on the login page, so no new login task is started over it.
            if (isOnLoginPage()) {
                return
            }
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK;
            // FLAG_ACTIVITY_CLEAR_TASK removes the existing back stack so back navigation cannot
            // return to signed-in screens.
            Router.routeClasses(AppUtil.getContext(), "/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start()
        }
    }

    override fun onTokenExpire() {
        launch {
            val res = suspendRefreshToken()
            if (res is Result2.Failure) {
                // Refreshing failed: report and send the user back to login
                AccountLogoutStatEvent(AccountLogoutStatEvent.Action.TOKEN_EXPIRE).apply {
                    opUidKey.set(ProfileModule.getCurrentUid())
                }.send()

                withContext(Dispatcher.default()) {
                    kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE)
                }
            }
        }
    }

    /**
     * Gathers the device id, emulator and virtual app flags and the attribution id, sends the
     * request, and on Success with a non-null payload saves the session as an EMAIL login and
     * notifies listeners.
     */
    override suspend fun emailCodeLogin(email: String, code: String): Result2<ApiResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApp()
        val attribution = AttributionModule.fetchAttributionId()

        val request = EmailCodeLoginReq(
            email, code, ThirdType.GOOGLE.value, getDeviceIdentity(), deviceId,
            simulator = isEmulator,
            virtualApk = isVirtualApk,
            appsflyerId = attribution
        )
        // A Success whose data is null is returned as is without saving any state, so callers must
        // check the payload themselves.
        return getLoginService().emailCodeLogin(request).also { result ->
            if (result is Result2.Success) {
                result.data.data?.let {
                    saveLoginResult(it, ThirdType.EMAIL)
                    notifyLogin()
                }
            }
        }
    }

    override suspend fun checkAccountBound(userId: Long): Result2<ApiResponse<Boolean>> {
        return getLoginService().unbindMail(userId)
    }

    override suspend fun login(type: ThirdType, token: String, tid: Long?): Result2<ApiResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApp()
        val attribution = AttributionModule.fetchAttributionId()
        Logger.i("tag_account_login", "login, isVirtualApk:$isVirtualApk, isEmulator$isEmulator")

        // A var because the account lookup below may copy it with a chosen tid.
        var loginRequest = LoginReq(
            accessToken = token,
            thirdType = type.value,
            deviceId = getDeviceIdentity(),
            newDeviceId = deviceId,
            simulator = isEmulator,
            virtualApk = isVirtualApk,
            appsflyerId = attribution,
            country = CountryCodes.getCountryCode(),
            appLang = App.instance.languageManager.languageTag,
            tid = tid
        )

        // A Facebook login without a chosen account may map to several users
        if (type == ThirdType.FB && tid == null && token != "") {
            // A blank token or a tid from the caller skips this lookup; a failed lookup falls
            // through to a plain login with tid still null.
            val accountsResult = getLoginService().getThirdAssociateAccount(loginRequest)
            if (accountsResult is Result2.Success) {
                val accountListResult = accountsResult.data.data
                val accountList = accountListResult?.thirdAccountList
                // The first tid, used only when the list holds exactly one account; null when the
                // list is empty or missing.
                val firstTid = accountList?.map { it.tid }?.firstOrNull()
                // Two or more accounts send the user to a picker. Example: three accounts with
                // latestLoginTs 10, 40 and 40 give maxOfOrNull 40, so both entries at 40 are
                // marked as most recent.
                if ((accountList?.size ?: 0) > 1) {
                    val activity = AppUtil.currentActivity()
                    val latestLoginTs = accountList?.maxOfOrNull { it.latestLoginTs }
                    val userInfoList = accountList?.map {
                        FBAccountListData(it.tid, it.userInfo, latestLoginTs != null && it.latestLoginTs == latestLoginTs)
                    }?.toCollection(ArrayList())
                    // With no current activity the picker is not shown, but the selection error
                    // below is still returned.
                    if (activity != null) {
                        Router.routeClasses(activity, "/select_user")
                            .withParcelableList("extra_user_info_list", userInfoList)
                            .withString("extra_facebook_name", accountListResult?.name)
                            .withString("extra_facebook_email", accountListResult?.email)
                            .withString("extra_facebook_token", token)
                            .start()
                    }
                    // Returned without calling login, so no session is saved and no listener is
                    // notified.
                    return Result2.Failure(AccountFBSelectError())
                }
                // Zero or one account: the request goes ahead carrying the single tid, or null
                // when the list was empty.
                loginRequest = loginRequest.copy(tid = firstTid)
            }
        }

        return getLoginService().login(loginRequest).also { result ->
            if (result is Result2.Success) {
                result.data.data?.let {
                    // Saved with the type passed in, which becomes AccountLocalService.loginType
                    // and decides the provider sign-out in logout.
                    saveLoginResult(it, type)
                    notifyLogin()
                }
            }
        }
    }

    override fun refreshToken() {
        // Fire-and-forget: the refresh outcome is not reported to the caller.
        launch {
            suspendRefreshToken()
        }
    }

    override suspend fun sendEmailCode(email: String, code: String, bizType: Int): Result2<ApiResponse<EmailCodeResult>> {
        return getLoginService().verifyMailCode(VerifyMailCodeReq(email, code, bizType))
    }

    override suspend fun bindAccount(
        email: String,
        code: String,
        verifyCode: String,
        token: String,
        referralCode: String
    ): Result2<ApiResponse<Boolean>> {
        return getLoginService().updateMailUserInfo(BindMailReq(verifyCode, email, code), token, referralCode)
    }

    override suspend fun changePassword(phone: String, password: String): Result2<ApiResponse<Any>> {
        return getLoginService().resetPhoneLoginPassword(SetPhonePasswordReq(phone, password))
    }

    override suspend fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        areaCode: String
    ): Result2<ApiResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApp()
        val attribution = AttributionModule.fetchAttributionId()

        // Sends an empty password with the verify code; phonePasswordLogin below sends the
        // password with an empty code, and both save the session as a PHONE login.
        val request = PhoneLoginReq(
            phone, "", verifyCode, getDeviceIdentity(), deviceId, areaCode,
            simulator = isEmulator,
            virtualApk = isVirtualApk,
            appsflyerId = attribution
        )
        return getLoginService().phoneLogin(request).also { result ->
            if (result is Result2.Success) {
                result.data.data?.let {
                    saveLoginResult(it, ThirdType.PHONE)
                    notifyLogin()
                }
            }
        }
    }

    override suspend fun getEmailCode(email: String, reason: Int): Result2<ApiResponse<Any>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        val deviceIdentity = getDeviceIdentity()
        // Only requests a code; no session state changes here.
        val request = GetEmailReq(email, deviceIdentity, deviceId, reason)
        return getLoginService().mailVerifyCode(request)
    }

    override fun setAutoLoginEnabled(z: Boolean) {
        autoLoginEnabled = z
    }

    /**
     * adjustCampaign and adjustNetwork go to OperationModule.onUserLogin after each login;
     * LoginReq has no field for the attribution values.
     */
    override fun saveLoginInfo(p0: String?, p1: String?, p2: String?) {
        adjustCampaign = p0
        adjustNetwork = p1
        adjustAttributionId = p2
    }

    override suspend fun bindEmailWithCode(
        email: String,
        code: String,
        token: String,
        packageToken: String
    ): Result2<ApiResponse<Boolean>> {
        return getLoginService().resetMailPassword(EmailResetPwdReq(email, code, token), packageToken)
    }

    override suspend fun requestEmailVerify(phone: String): Result2<ApiResponse<Any>> {
        return getLoginService().checkPhoneRegisted(phone, getDeviceIdentity())
    }

    override suspend fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): Result2<ApiResponse<Any>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        // The country code comes from CountryCodes, not from the phone number.
        val countryCode = CountryCodes.getCountryCode()
        val request = GetVerifyCodeReq(phone, countryCode, getDeviceIdentity(), deviceId, reason.value)
        return getLoginService().phoneVerifyCode(request)
    }

    override fun notifyVerifyCode(verifyCode: String) {
        // Forwards a received code to registered listeners through notifyListeners.
        notifyListeners { it.onVerifyCode(verifyCode) }
    }

    override suspend fun phonePasswordLogin(
        phone: String,
        password: String,
        areaCode: String
    ): Result2<ApiResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApp()
        val attribution = AttributionModule.fetchAttributionId()

        val request = PhoneLoginReq(
            phone, password, "", getDeviceIdentity(), deviceId, areaCode,
            simulator = isEmulator,
            virtualApk = isVirtualApk,
            appsflyerId = attribution
        )
        return getLoginService().phoneLogin(request).also { result ->
            if (result is Result2.Success) {
                result.data.data?.let {
                    saveLoginResult(it, ThirdType.PHONE)
                    notifyLogin()
                }
            }
        }
    }

    override suspend fun startSmsRetriever(activity: Activity): Result2<Any> =
        suspendCancellableCoroutine<Result2<Any>> { cont ->
            val client = SmsRetriever.getClient(activity)
            val task = client.startSmsRetriever()
            task.addOnSuccessListener {
                cont.resume(Result2.Success(Unit))
            }.addOnFailureListener {
                cont.resume(Result2.Failure(ServerError()))
            }
        }

    override suspend fun emailLogin(email: String, password: String): Result2<ApiResponse<LoginResult>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApp()
        val attribution = AttributionModule.fetchAttributionId()

        // Uses ThirdType.EMAIL both in the request and when saving the session.
        val request = EmailLoginReq(
            email, password, ThirdType.EMAIL.value, getDeviceIdentity(), deviceId,
            simulator = isEmulator,
            virtualApk = isVirtualApk,
            appsflyerId = attribution
        )
        return getLoginService().mailLogin(request).also { result ->
            if (result is Result2.Success) {
                result.data.data?.let {
                    saveLoginResult(it, ThirdType.EMAIL)
                    notifyLogin()
                }
            }
        }
    }

    // The lazy property above already owns the JVM name getLoginService.
    @JvmName("accountApi")
    private fun getLoginService(): AccountApi {
        return loginService
    }

    private fun handleKickOut(data: UserKickOutNotify) {
        // Notifications for any uid other than the current account are dropped before the stat
        // event is sent.
        if (data.kickUid != AccountModule.getUid()) return
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.KICK_OUT).apply {
            opUidKey.set(AccountModule.getUid())
            reasonKey.set(data.kickReason)
        }.send()
        // The stat event is sent at once; the kick-out itself is launched on the default
        // dispatcher.
        launch(Dispatcher.default()) {
            kickOut(UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN)
        }
    }

    /**
     * Logs out without routing, then routes to login with the reason and optional text; when the
     * login page is current nothing more is done, and a debug or phone input page is left in
     * place.
     */
    private fun kickOut(kickReason: UserKickReason, kickContent: String? = null) {
        // A call arriving while kickingOut is true returns at once, so a nested trigger does not
        // log out twice.
        if (kickingOut) {
            return
        }
        kickingOut = true
        logout(false)
        if (isOnLoginPage()) {
            kickingOut = false
            return
        }
        // Cleared before routing, so the flag only guards the logout step.
        kickingOut = false
        if (isOnDebugOrPhoneInputPage()) {
            return
        }
        Router.routeClasses(AppUtil.getContext(), "/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withLong("key_kick_out_reason", kickReason.value)
            .withString("key_kick_out_content", kickContent)
            .start()
    }

    private fun isOnLoginPage(): Boolean {
        return AppUtil.currentActivity() is LoginActivity
    }

    fun setUid(uid: Long) {
        this.uid = uid
        AppPref.setUid(uid)
    }

    fun notifyLogin() {
        notifyListeners { it.onLogin() }
    }

    private fun isOnDebugOrPhoneInputPage(): Boolean {
        return AppUtil.currentActivity() is DebugActivity || AppUtil.currentActivity() is PhoneInputActivity
    }

    /**
     * Sets each session field and the refresh token, pushes user info to ProfileModule, records
     * the provider type, then reports the login to OperationModule with the campaign and network
     * values, which stay null until saveLoginInfo is called.
     */
    private fun saveLoginResult(loginData: LoginResult, type: ThirdType) {
        AppPref.setEverLoggedIn(true)
        setLoggedIn(true)
        setUid(loginData.userInfo.uid)
        setToken(loginData.token)
        setShortId(loginData.userInfo.shortId)
        AppPref.setRefreshToken(loginData.refreshToken)
        ProfileModule.updateUserInfo(loginData.userInfo)
        AccountLocalService.loginType = type.value
        OperationModule.onUserLogin(adjustCampaign, adjustNetwork)
    }

    fun notifyLogout() {
        notifyListeners { it.onLogout() }
    }

    /**
     * Each setter updates the field and AppPref together, keeping the restored values in step with
     * memory.
     */
    fun setLoggedIn(boo: Boolean) {
        loggedIn = boo
        AppPref.setLoggedIn(boo)
    }

    fun setShortId(shortId: Long) {
        this.shortId = shortId
        AppPref.setShortId(shortId)
    }

    fun setToken(value: String) {
        token = value
        AppPref.setToken(value)
    }

    /**
     * Returns Success(true) once a non-empty token arrives; otherwise the last Failure from the
     * server, or a generic ServerError when no attempt returned a Failure.
     */
    private suspend fun suspendRefreshToken(): Result2<Any> {
        if (!refreshingToken.compareAndSet(false, true)) {
            return Result2.Failure(AccountErrorTokenRefreshing())
        }

        // Without a refresh token there is nothing to send, so the session is ended and the user
        // is kicked out with the token-expire reason.
        if (AppPref.getRefreshToken().isEmpty()) {
            withContext(Dispatcher.default()) {
                logout(false)
                kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE)
            }
            // The flag is released on this early return as well as after the loop.
            refreshingToken.set(false)
            return Result2.Failure(AccountErrorRefreshTokenEmpty())
        }

        var failure: Result2.Failure = Result2.Failure(ServerError())
        var refreshed = false
        var attempt = 1
        // At most three attempts while a refresh token is stored
        while (attempt < 4) {
            // Re-read on every round: if the refresh token is cleared in the meantime, the loop
            // stops and the last failure is returned.
            if (AppPref.getRefreshToken().isEmpty()) {
                break
            }
            val result = getLoginService().refreshToken(RefreshTokenReq(getToken(), AppPref.getRefreshToken()))
            // A Success with null or empty data counts as a failed attempt and keeps the earlier
            // failure. Example: attempt 1 fails with error E, attempts 2 and 3 return empty data,
            // so E is returned after three calls.
            if (result is Result2.Success) {
                val newToken = result.data.data
                if (!newToken.isNullOrEmpty()) {
                    setToken(newToken)
                    refreshed = true
                    break
                }
            } else if (result is Result2.Failure) {
                failure = result
            }
            attempt++
        }
        refreshingToken.set(false)
        return if (refreshed) Result2.Success(true) else failure
    }

    /**
     * The device id cached on this device (empty when there is none yet).
     */
    fun getDeviceIdentity(): String {
        return App.instance.deviceIdService.getCachedId()
    }

    override suspend fun getGoogleEmailAccount(): Result2<ApiResponse<List<String>>> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        // Looks up email accounts by device identity and new device id; no session state changes.
        val request = EmailGoogleAccountReq(getDeviceIdentity(), deviceId)
        return getLoginService().googleMailByDevice(request)
    }

    override suspend fun getPushToken(): Result2<ApiResponse<String>> {
        return getLoginService().getAppleClientSecret()
    }
}
