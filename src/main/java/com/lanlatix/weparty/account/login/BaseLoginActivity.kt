package com.lanlatix.weparty.account.login

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.AccountLoginStatTypeMapper
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.storage.AppPref

/**
 * Base of the login screens: the stat source of the flow, and what every screen does once the
 * server has logged the user in.
 */
open class BaseLoginActivity : BaseActivity() {

    /**
     * LOGIN when this device has logged in before, REGISTER otherwise. Read from the prefs, so it
     * can be taken before onCreate.
     */
    val loginSource: AccountLoginStatEvent.Source
        get() = if (AppPref.accountPref.hasLoggedIn()) {
            AccountLoginStatEvent.Source.LOGIN
        } else {
            AccountLoginStatEvent.Source.REGISTER
        }

    /**
     * The session is already saved by the login call. A new account (the server's isNew) has not
     * filled in its profile yet and goes to registration, everyone else to the home page, which
     * is told that it follows an account login (its room list then asks to bind an e-mail when
     * none is bound); the login task is cleared either way.
     */
    fun handleLoginResult(result: LoginResult, thirdType: ThirdType, source: AccountLoginStatEvent.Source?) {
        val isNewUser = result.userInfo.isNew
        AccountLoginStatEvent(AccountLoginStatEvent.Action.LOGIN_FINISH).apply {
            typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(thirdType))
            sourceKey.set(source ?: loginSource)
            newKey.set(isNewUser)
        }.report()
        AppPref.needUpdateGenderAfterRelease = isNewUser
        val request = if (isNewUser) {
            Router.instance.createRequest(this, "/register").withString("extra_from", "login")
        } else {
            Router.instance.createRequest(this, "/main").withBoolean("extra_account_login", true)
        }
        request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).start()
        finish()
    }
}
