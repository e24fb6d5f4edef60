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
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class VkAuth(var activityRef: WeakReference<Activity>?, val callback: AuthCallback?) {

    private var launcher: ActivityResultLauncher<Collection<VKScope>>?

    init {
        launcher = (activityRef?.get() as? BaseActivity)?.let {
            VK.login(it) { result ->
                when (result) {
                    is VKAuthenticationResult.Success -> {
                        sendUserInfo(result.token)
                    }
                    is VKAuthenticationResult.Failed -> {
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
        val key = if (AppBaseHolder.instance.isOverseas()) {
            WeNextJni.releasePublicKey()
        } else {
            WeNextJni.debugPublicKey()
        }
        val encryptData = encryptRsa(jsonObj.toString(), parsePublicKey(key.orEmpty()))
        callback?.onAuthSuccess(ThirdType.VKONTAKTE, encryptData)
    }

    fun login() {
        launcher?.launch(listOf( VKScope.EMAIL, VKScope.PHONE))
    }

    private fun encryptRsa(content: String, publicKey: PublicKey): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes = cipher.doFinal(content.toByteArray())
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }


    private fun parsePublicKey(base64Key: String): PublicKey {
        val keyBytes = Base64.decode(base64Key, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
