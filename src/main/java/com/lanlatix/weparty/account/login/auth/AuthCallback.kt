/*
 * Reports each third-party login outcome, tagged with its ThirdType: a token, an error with an
 * optional code, or a cancel.
 */
package com.lanlatix.weparty.account.login.auth

import com.lanlatix.weparty.account.login.data.ThirdType

interface AuthCallback {

    fun onAuthSuccess(thirdType: ThirdType, token: String)

    fun onAuthError(thirdType: ThirdType, msg: String, errorCode: Int?)

    fun onAuthCancel(thirdType: ThirdType)
}
