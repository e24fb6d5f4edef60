package com.lanlatix.weparty.account.login.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.OooOo_2

/**
 * A missing result and a result without a token both report an error; only a non-null token
 * reaches onAuthSuccess, as its string form.
 */
internal suspend fun VkAuth.onVkAuthResponse(resp: AuthorizationResponse, mapOf: Map<String, String>) {
    // Exchange the authorization code for a token off the calling dispatcher
    val tokenResult = withContext(Dispatchers.OooO0O0()) {
        performTokenRequest(resp.createTokenExchangeRequest(mapOf), OooOo_2(""))
    }
    val token = tokenResult?.OooO0o0
    if (token != null) {
        callback?.onAuthSuccess(authType, token.toString())
    } else {
        callback?.onAuthError(authType, "VKId code authorization failed", null)
    }
}
