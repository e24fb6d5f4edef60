package com.lanlatix.weparty.effect

import app.common.data.AppBaseHolder
import app.login.api.LoginProvider

/**
 * What TCEffectManager reads for the TCEffect SDK: the licence URLs (scopes), the licence key and
 * the SDK's log switch. The app ships no TCEffect licence, so there is no URL or key: the licence
 * stays unset and effects play through VAP and SVGA.
 */
class TCEffectDelegate : LoginProvider {

    override fun getAccessToken(): String = ""

    override fun buildAuthUrl(str: String): String = str

    override fun getUserId(): String = ""

    override fun getScopes(): List<String> = emptyList()

    override fun isLoggedIn(): Boolean = AppBaseHolder.isLogEnabled
}
