/*
 * Runs a VK login and reports it to an AuthCallback in one of two ways. The launcher path
 * registers a VK.login contract at construction. On success, it packs the user id, a timestamp,
 * the email and the phone into JSON, RSA-encrypts them with a public key from WeNextJni, and
 * passes the Base64 ciphertext as the token. The AppAuth path, onVkAuthResponse, exchanges an
 * authorization code for an access token on Dispatchers.IO and passes that token through
 * unchanged.
 */
package com.lanlatix.weparty.account.login.auth

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import app.common.data.AppBaseHolder
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.jni.WeNextJni
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlin.coroutines.resume

class VkAuth(var activityRef: WeakReference<Activity>?, val callback: AuthCallback?) {

    val authType = ThirdType.VKONTAKTE

    /**
     * Null when the activity is gone or is not a BaseActivity; login then does nothing and no
     * callback fires.
     */
    private var launcher: ActivityResultLauncher<Collection<VKScope>>?

    init {
        launcher = (activityRef?.get() as? BaseActivity)?.let {
            VK.login(it) { result ->
                when (result) {
                    is VKAuthenticationResult.Success -> {
                        sendUserInfo(result.token)
                    }
                    is VKAuthenticationResult.Failed -> {
                        // Falls back to a fixed message when the exception carries no authError.
                        callback?.onAuthError(ThirdType.VKONTAKTE, result.exception.authError ?: "VKAuthenticationResult.Failed", null)
                        Log.e("VKAuth", "VKAuthenticationResult.Failed, error:${result.exception}")
                    }
                }
            }
        }
    }


    private fun sendUserInfo(token: VKAccessToken) {
        val jsonObj = JSONObject().apply {
            put("user_id", token.userId)
            put("timestamp", System.currentTimeMillis().toString())
            put("email", token.email)
            put("phone", token.phone)
            put("signature", "SIGNATURE_PLACEHOLDER")
        }
        // The key comes from native code: the release key when AppBaseHolder reports overseas, the
        // debug key otherwise.
        val key = if (AppBaseHolder.instance.isOverseas) {
            WeNextJni.releasePublicKey()
        } else {
            WeNextJni.debugPublicKey()
        }
        // Exceptions from key parsing or encryption are not caught here, so if they throw, neither
        // callback method is called.
        val encryptData = encryptRsa(jsonObj.toString(), parsePublicKey(key.orEmpty()))
        callback?.onAuthSuccess(ThirdType.VKONTAKTE, encryptData)
    }

    fun login() {
        // Requests the email and phone scopes; the result comes back through the lambda registered
        // in init.
        launcher?.launch(listOf( VKScope.EMAIL, VKScope.PHONE))
    }

    private fun encryptRsa(content: String, publicKey: PublicKey): String {
        // The whole JSON is encrypted as one RSA block, so with PKCS#1 v1.5 padding it must fit in
        // the key size minus 11 bytes, for example 245 bytes for a 2048-bit key.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes = cipher.doFinal(content.toByteArray())
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }


    private fun parsePublicKey(base64Key: String): PublicKey {
        // Base64.DEFAULT tolerates line breaks in the key text; the decoded bytes must be an X.509
        // SubjectPublicKeyInfo encoding.
        val keyBytes = Base64.decode(base64Key, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * A missing result and a result without a token both report an error; only a non-null token
     * reaches onAuthSuccess.
     */
    internal suspend fun onVkAuthResponse(resp: AuthorizationResponse, mapOf: Map<String, String>) {
        // Exchange the authorization code for a token off the calling dispatcher
        val tokenResult = withContext(Dispatchers.IO) {
            // The token request carries the extra parameters from mapOf along with the code held
            // in resp.
            performTokenRequest(resp.createTokenExchangeRequest(mapOf), ClientSecretPost(""))
        }
        val token = tokenResult?.accessToken
        if (token != null) {
            callback?.onAuthSuccess(authType, token)
        } else {
            callback?.onAuthError(authType, "VKId code authorization failed", null)
        }
    }

    /**
     * AppAuth's token exchange; null when it fails or no activity is left.
     */
    private suspend fun performTokenRequest(
        request: TokenRequest,
        clientAuthentication: ClientAuthentication
    ): TokenResponse? {
        // Without a live activity, no AuthorizationService can be created, so the exchange is
        // skipped and null is returned.
        val activity = activityRef?.get() ?: return null
        // A new service is created for each exchange and disposed in the response callback, so it
        // is released on success and on failure alike.
        val service = AuthorizationService(activity)
        return suspendCancellableCoroutine { cont ->
            service.performTokenRequest(request, clientAuthentication) { response, _ ->
                service.dispose()
                // The error argument is ignored; a failed exchange resumes with a null response.
                cont.resume(response)
            }
        }
    }
}
