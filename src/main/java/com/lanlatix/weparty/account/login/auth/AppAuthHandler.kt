/*
 * Declares an internal holder for a ThirdType and an AppAuth token-exchange step. Reading callback
 * or calling performTokenRequest throws NullPointerException instead of returning a value.
 */
package com.lanlatix.weparty.account.login.auth

import com.lanlatix.weparty.account.login.data.ThirdType
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

internal class AppAuthHandler {

    private lateinit var authType: ThirdType

    val callback: AuthCallback?
        get() = throw NullPointerException()

    private fun performTokenRequest(request: TokenRequest,
                                    clientAuthentication: ClientAuthentication): TokenResponse {
        throw NullPointerException()
    }

}
