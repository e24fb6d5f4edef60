/*
 * Runs Sign in with Apple through the AppAuth authorization-code flow and reports the outcome to
 * an AuthCallback. startAppleSignIn creates a fresh AuthState and AuthorizationService and
 * launches the browser intent with RC_AUTH. The host activity must then pass its result into
 * onActivityResult, which exchanges the code for tokens and delivers the ID token, a cancel or an
 * error. Both objects live in lateinit fields set only by startAppleSignIn, so it must run before
 * a RESULT_OK result arrives, and each terminal path disposes the service.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.log.Logger3
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.manager.router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.ThirdType
import java.lang.ref.WeakReference
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.TokenResponse
import viewmodel.ToastHelper

class AppleAuth {

    /**
     * Held weakly, so the caller does not keep the activity alive; if it has been collected,
     * startAppleSignIn returns without invoking any callback.
     */
    var activityRef: WeakReference<Activity>?
        private set
    val callback: AuthCallback?
    var nonce: String?
        private set
    /**
     * Assigned only in startAppleSignIn; reading it in onActivityResult before a start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authState: AuthState
    private val thirdType = ThirdType.APPLE
    /**
     * One service per attempt: replaced on every start and disposed on cancel, error and success.
     */
    private lateinit var authorizationService: AuthorizationService

    constructor(
        activityRef: WeakReference<Activity>?,
        callback: AuthCallback?,
        nonce: String?
    ) {
        this.activityRef = activityRef
        this.callback = callback
        this.nonce = nonce
    }

    /**
     * start appleId
     */
    fun startAppleSignIn() {
        val activity = activityRef?.get() ?: return
        val config = AuthorizationServiceConfiguration(
            Uri.parse("https://appleid.apple.com/auth/authorize"),
            Uri.parse("https://appleid.apple.com/auth/token")
        )
        // A new AuthState per attempt keeps results of an earlier attempt from mixing into this
        // one.
        authState = AuthState(config)

        // Response type "code" asks for an authorization code, which onActivityResult later trades
        // for tokens at the token endpoint above.
        val authRequest = AuthorizationRequest.Builder(
            config,
            "YOUR_APPLE_SERVICE_ID", // 这里换成苹果官网自己配置的app service id
            "code",
            Uri.parse(router().redirectUri())
        ).build()
        // Disposes the service of a previous attempt before overwriting the field, so repeated
        // starts do not leave it bound.
        if (::authorizationService.isInitialized) authorizationService.dispose()
        val authService = AuthorizationService(activity)
        authorizationService = authService
        try {
            val authIntent = authService.getAuthorizationRequestIntent(authRequest)
            // The result returns to the activity's onActivityResult with RC_AUTH, which must
            // forward it here.
            activity.startActivityForResult(authIntent, AppleAuth.RC_AUTH)
        } catch (ex: ActivityNotFoundException) {
            Logger3.e(
                "AppleAuth",
                "no suitable browser is available to perform the authorization flow",
                ex
            )
            // When no browser is available, a toast is shown and the callback reports an error.
            ToastHelper.showToast(ResourceUtil.getString(R.string.account_auth_no_suitable_browser))
            // No flow was started, so the freshly created service is released right away.
            authService.dispose()
            callback?.onAuthError(thirdType, "no suitable browser is available", null)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored, so an activity can forward every result
        // here.
        if (requestCode != RC_AUTH) return
        // The isInitialized guard covers a cancel result arriving when startAppleSignIn never got
        // past its early return.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (::authorizationService.isInitialized) authorizationService.dispose()
            callback?.onAuthCancel(thirdType)
            return
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            val resp = AuthorizationResponse.fromIntent(data)
            val ex = AuthorizationException.fromIntent(data)
            authState.update(resp, ex)
            if (resp == null) {
                //授权失败
                authorizationService.dispose()
                callback?.onAuthError(thirdType, "AppleId code authorization failed", null)
                return
            }
            val service = authorizationService
            // ClientSecretPost sends the nonce as client_secret in the form body; nonce!! throws
            // if it is null when a code arrives.
            service.performTokenRequest(
                resp.createTokenExchangeRequest(),
                ClientSecretPost(nonce!!)
            ) { resp: TokenResponse?, exception: AuthorizationException? ->
                authState.update(resp, exception)
                if (exception != null) {
                    //授权失败
                    service.dispose()
                    callback?.onAuthError(thirdType, exception.toString(), exception.code)
                    return@performTokenRequest
                }
                // Yields the ID token, refreshing first if needed; the service is disposed first
                // in the callback, so all three outcomes release it.
                authState.performActionWithFreshTokens(authorizationService) { _, idToken, ex ->
                    service.dispose()
                    if (ex != null) {
                        callback?.onAuthError(thirdType, ex.toString(), ex.code)
                    } else if (idToken == null) {
                        callback?.onAuthError(thirdType, "idToken is null", null)
                    } else {
                        //授权成功
                        callback?.onAuthSuccess(thirdType, idToken)
                    }
                }
            }
        } else {
            //授权失败
            if (::authorizationService.isInitialized) authorizationService.dispose()
            callback?.onAuthError(thirdType, "AppleId code authorization failed", null)
        }
    }

    companion object {
        /**
         * Distinct from GoogleAuth's 1001 and 1002, so one activity can forward results to both
         * classes.
         */
        private const val RC_AUTH = 1000
    }
}
