/*
 * Runs a Facebook login for one activity and forwards the outcome to an AuthCallback. login
 * registers a result callback on the shared LoginManager, logs out any current session, then
 * starts a login with the read permissions in loginScopes. The host activity must pass its
 * activity results to handleActivityResult so that the CallbackManager can deliver them to that
 * callback. A success whose token is empty is reported as an error.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import android.content.Intent
import app.account.login.loginScopes
import app.log.Logger3
import com.lanlatix.weparty.account.login.data.ThirdType
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.lang.ref.WeakReference

class FacebookAuth(var activityRef: WeakReference<Activity>?, val callback: AuthCallback?) {

    val authType = ThirdType.FB

    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()

    fun login() {
        // If the activity has already been collected, nothing starts and the callback is never
        // told.
        activityRef?.get()?.let { context ->
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // A result that arrives after the activity is gone is dropped without calling
                    // back.
                    if (activityRef?.get() == null) {
                        return
                    }
                    val token = result.accessToken.token
                    if (token.isEmpty()) {
                        callback?.onAuthError(authType, "token null", null)
                    } else {
                        callback?.onAuthSuccess(authType, token)
                    }
                }

                override fun onCancel() {
                    callback?.onAuthCancel(authType)
                }

                override fun onError(error: FacebookException) {
                    Logger3.e("tag_fb_auth", "Facebook auth onError, $error")
                    callback?.onAuthError(authType, error.message.orEmpty(), null)
                    // After an authorization failure, if a session is still present, it is logged
                    // out so no stale token remains.
                    if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                    // Only the error path unregisters; success and cancel leave this callback
                    // registered on LoginManager.
                    if (callbackManager != null) {
                        LoginManager.getInstance().unregisterCallback(callbackManager)
                    }
                }
            })
            // Logging out first means every login starts with no current access token.
            logout()
            LoginManager.getInstance().logInWithReadPermissions(context, loginScopes)
        }
    }

    fun logout() {
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            Logger3.e("tag_fb_auth", "logout exp:$e")
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
