/*
 * Dispatches login, logout and activity results to one lazily created handler per provider, all
 * sharing the same AuthCallback. Each handler is built on first use with a weak reference to the
 * activity passed at that time, and is reused afterwards, so later calls with another activity
 * keep the first one. The Apple handler is the exception: it is rebuilt whenever the nonce
 * changes. Callers start a flow with login, or only create the handler with initAuth, and must
 * route activity results through handleActivityResult so the handler that started the flow sees
 * them.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import android.content.Intent
import com.lanlatix.weparty.account.login.data.ThirdType
import java.lang.ref.WeakReference

class ThirdPartyAuthManager(private val callback: AuthCallback?) {
    private var googleAuth: GoogleAuth? = null
    private var facebookAuth: FacebookAuth? = null
    private var appleAuth: AppleAuth? = null
    /**
     * The nonce the current appleAuth was built with; initAppleAuth compares against it to decide
     * on a rebuild.
     */
    private var appleNonce: String? = null
    private var vkAuth: VkAuth? = null

    /**
     * Types without a branch are silently ignored.
     */
    fun login(authType: ThirdType, activity: Activity, nonce: String? = null) {
        when (authType) {
            ThirdType.GOOGLE -> {
                initGoogleAuth(activity)
                googleAuth?.signIn()
            }
            ThirdType.FB -> {
                initFacebookAuth(activity)
                facebookAuth?.login()
            }
            ThirdType.APPLE -> {
                // APPLE needs a non-null nonce; nonce!! throws NullPointerException when it is
                // missing.
                initAppleAuth(activity, nonce!!)
                appleAuth?.startAppleSignIn()
            }
            ThirdType.VKONTAKTE -> {
                initVkAuth(activity)
                vkAuth?.login()
            }
            else -> {

            }
        }
    }

    fun initAppleAuth(activity: Activity, nonce: String) {
        // Example: a first call with nonce "a" builds a handler, a second call with "a" reuses it,
        // and a third call with "b" builds a new one and stores "b".
        if (appleAuth == null || appleNonce != nonce) {
            appleAuth = AppleAuth(WeakReference(activity), callback, nonce)
            appleNonce = nonce
        }
    }

    /**
     * Uses the same creation rules as login, but no flow is started.
     */
    fun initAuth(authType: ThirdType, activity: Activity, nonce: String? = null) {
        when (authType) {
            ThirdType.FB -> {
                initFacebookAuth(activity)
            }
            ThirdType.GOOGLE -> {
                initGoogleAuth(activity)
            }
            ThirdType.APPLE -> {
                initAppleAuth(activity, nonce!!)
            }
            ThirdType.VKONTAKTE -> {
                initVkAuth(activity)
            }
            else -> {
            }
        }
    }

    private fun initGoogleAuth(activity: Activity) {
        if (googleAuth == null) {
            googleAuth = GoogleAuth(WeakReference(activity), callback)
        }
    }

    private fun initFacebookAuth(activity: Activity) {
        if (facebookAuth == null) {
            facebookAuth = FacebookAuth(WeakReference(activity), callback)
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1000 is the Apple flow, 1001/1002 the Google flow, 1003 the VK flow; any other code goes to Facebook
        when (requestCode) {
            1001, 1002 -> googleAuth?.onActivityResult(requestCode, resultCode, data)
            1000 -> appleAuth?.onActivityResult(requestCode, resultCode, data)
            1003 -> vkAuth?.handleActivityResult(requestCode, resultCode, data)
            else -> facebookAuth?.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Takes the provider as its string value. Only the FB and GOOGLE values sign out; any other
     * value does nothing. The handler is created if needed, so logout also works without an
     * earlier login in this manager.
     */
    fun logout(authType: String, activity: Activity) {
        if (authType == ThirdType.FB.value) {
            initFacebookAuth(activity)
            facebookAuth?.logout()
        } else if (authType == ThirdType.GOOGLE.value) {
            initGoogleAuth(activity)
            googleAuth?.signOut()
        }
    }

    private fun initVkAuth(activity: Activity) {
        if (vkAuth == null) {
            vkAuth = VkAuth(WeakReference(activity), callback)
        }
    }
}
