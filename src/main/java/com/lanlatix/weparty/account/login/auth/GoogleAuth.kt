/*
 * Signs a user in with Google, trying One Tap first and falling back to the classic sign-in
 * activity, and reports an ID token, a cancel or an error to an AuthCallback. signIn checks Play
 * services, then tries One Tap limited to accounts already used with the app. If that cannot
 * start, it tries One Tap over all accounts, and if that fails too it launches
 * GoogleSignInClient's intent. Results come back through onActivityResult, routed by REQ_ONE_TAP
 * or REQ_START_ACT, so the host activity must forward them. The two clients are created lazily and
 * cached, and oneTapEnabled is shared state: once a One Tap prompt is canceled, later signIn calls
 * go straight to the classic flow.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.core.app.ActivityCompat as ActivityHelper
import app.log.Logger3
import com.lanlatix.weparty.account.login.data.ThirdType
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference

class GoogleAuth {

    /**
     * Held weakly; signIn and signOut do nothing when the activity is gone.
     */
    val activityRef: WeakReference<Activity>?
    val callback: AuthCallback?
    private val thirdType = ThirdType.GOOGLE
    /**
     * Both clients are built from the first activity seen and reused for later calls.
     */
    private var oneTapClient: SignInClient? = null
    private var googleClient: GoogleSignInClient? = null
    /**
     * Set to false only when the One Tap prompt is canceled and never reset within an instance.
     */
    private var oneTapEnabled = true

    constructor(activityRef: WeakReference<Activity>?, callback: AuthCallback?) {
        this.activityRef = activityRef
        this.callback = callback
    }

    fun signIn() {
        val activity = activityRef?.get() ?: return
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(activity.applicationContext) != ConnectionResult.SUCCESS
        ) {
            // Without Play services there is no fallback; the flow ends with this error.
            callback?.onAuthError(thirdType, "google service no support", null)
        } else if (!oneTapEnabled) {
            startGoogleSignIn(activity)
        } else {
            // A beginSignIn failure goes to the sign-up request and then to the classic flow, but
            // a SendIntentException skips sign-up and goes straight to the classic flow.
            oneTapSignIn(
                activity,
                { oneTapSignUp(activity) { startGoogleSignIn(activity) } },
                { startGoogleSignIn(activity) }
            )
        }
    }

    private fun getGoogleSignInClient(activity: Activity): GoogleSignInClient {
        // The return inside let exits the function, so the newly built client is cached and
        // returned in one step.
        return googleClient ?: let {
            // requestIdToken with the server client id makes the returned account carry an ID
            // token for the backend; email is requested as well.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getServerClientId())
                .requestEmail()
                .build()
            return GoogleSignIn.getClient(activity, gso).also {
                googleClient = it
            }
        }
    }

    private fun getOneTapClient(activity: Activity): SignInClient {
        return oneTapClient ?: let {
            return Identity.getSignInClient(activity).also {
                oneTapClient = it
            }
        }
    }

    private fun getServerClientId(): String {
        return "YOUR_GOOGLE_SERVER_CLIENT_ID"
    }

    fun signOut() {
        val activity = activityRef?.get() ?: return
        // Signs out of both clients, since either path may have been used.
        getOneTapClient(activity).signOut()
        getGoogleSignInClient(activity).signOut()
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            val idToken = account.idToken
            // An expired account or a null or empty token fires no callback at all.
            if (!account.isExpired && !idToken.isNullOrEmpty()) {
                callback?.onAuthSuccess(thirdType, idToken)
            }
        } catch (e: ApiException) {
            Logger3.w(TAG, "signInResult:failed code=" + e.statusCode + ", errorMsg:" + e.message)
            // Only the explicit cancel status counts as a cancel; any other status becomes an
            // error carrying the code, with an empty message when none is given.
            if (GoogleSignInStatusCodes.SIGN_IN_CANCELLED == e.statusCode) {
                callback?.onAuthCancel(thirdType)
            } else {
                callback?.onAuthError(thirdType, e.message ?: "", e.statusCode)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQ_ONE_TAP -> try {
                // If oneTapClient were null, credential and idToken are null and the flow reports
                // "no id token" with code 10002.
                val credential = oneTapClient?.getSignInCredentialFromIntent(data)
                val idToken = credential?.googleIdToken
                if (idToken != null) {
                    callback?.onAuthSuccess(thirdType, idToken)
                } else {
                    Logger3.w(TAG, "No ID token")
                    callback?.onAuthError(thirdType, "no id token", 10002)
                }
            } catch (e: ApiException) {
                Logger3.w(TAG, "Get ID Token Exception, e:${e.localizedMessage}")
                when (e.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> {
                        callback?.onAuthError(thirdType, e.message ?: "", e.statusCode)
                    }
                    CommonStatusCodes.CANCELED -> {
                        // Turns off One Tap for this instance, so the next signIn shows the
                        // classic picker instead of the prompt the user just dismissed.
                        oneTapEnabled = false
                        callback?.onAuthCancel(thirdType)
                    }
                    else -> {
                        callback?.onAuthError(thirdType, e.message ?: "", e.statusCode)
                    }
                }
            }
            REQ_START_ACT -> {
                // getSignedInAccountFromIntent wraps the result data in a Task, and
                // handleSignInResult unwraps it.
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data))
            }
        }
    }

    private fun oneTapSignIn(
        activity: Activity,
        signInFailed: () -> Unit,
        sendIntentFailed: () -> Unit
    ) {
        // Filtering to authorized accounts and enabling auto-select can let a returning user
        // through without picking an account.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getServerClientId())
                    // 第一次一键登录时必须设置为false，才能注册账号
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
        getOneTapClient(activity).beginSignIn(signInRequest)
            .addOnSuccessListener { result ->
                try {
                    // Shows the One Tap UI; its result comes back with REQ_ONE_TAP.
                    ActivityHelper.startIntentSenderForResult(
                        activity,
                        result.pendingIntent.intentSender,
                        REQ_ONE_TAP,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Logger3.w(TAG, "oneTapSignInA, SendIntentException, e:${e.localizedMessage}")
                    sendIntentFailed.invoke()
                }
            }
            .addOnFailureListener { e ->
                Logger3.w(TAG, "oneTapSignIn, start one tap ui failed, e:${e.localizedMessage}")
                // When beginSignIn fails, signInFailed runs; from signIn that means retrying as a
                // sign-up.
                signInFailed.invoke()
            }
    }

    private fun oneTapSignUp(
        activity: Activity,
        failed: () -> Unit
    ) {
        // The same request without the account filter offers every Google account on the device,
        // and without auto-select the user must choose one.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getServerClientId())
                    // 第一次一键登录时必须设置为false，才能注册账号
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()
        getOneTapClient(activity).beginSignIn(signInRequest)
            .addOnSuccessListener { result ->
                try {
                    ActivityHelper.startIntentSenderForResult(
                        activity,
                        result.pendingIntent.intentSender,
                        REQ_ONE_TAP,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Logger3.w(TAG, "oneTapSignUp, SendIntentException, e:${e.localizedMessage}")
                    failed.invoke()
                }
            }
            .addOnFailureListener { e ->
                Logger3.w(TAG, "oneTapSignUp, start one tap ui failed, e:${e.localizedMessage}")
                // Both failure paths run the same fallback, which from signIn is the classic flow.
                failed.invoke()
            }
    }

    private fun startGoogleSignIn(activity: Activity) {
        val signInAct = getGoogleSignInClient(activity).signInIntent
        // The classic flow's result returns with REQ_START_ACT and is handled by
        // handleSignInResult.
        activity.startActivityForResult(signInAct, REQ_START_ACT)
    }

    companion object {
        /**
         * Values differ from AppleAuth's 1000, so a shared onActivityResult can route each result.
         */
        private const val REQ_ONE_TAP = 1001
        private const val REQ_START_ACT = 1002
        private const val TAG = "tag_google_auth"
    }
}
