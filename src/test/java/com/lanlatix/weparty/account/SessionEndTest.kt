package com.lanlatix.weparty.account

import com.lanlatix.weparty.account.SessionEnd.dialogText
import com.lanlatix.weparty.account.SessionEnd.loginPage
import com.lanlatix.weparty.account.SessionEnd.signedInAtHome
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.account.data.UserKickReason
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's notice that the account logged in on another device (USER_LOGIN_KICK_NOTIFY)
 * kicks this one out: the app signs out and the login page says why.
 */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun loginOnAnotherDeviceKicksThisOneOut() {
        val uid = signedInAtHome("kick-user")
        // What the server sends this device when the account logs in on another one (the old token
        // then stops working too, which ends the session as an expired token if a request is first).
        Launcher.server.push(uid, "USER_LOGIN_KICK_NOTIFY", mapOf("kickUid" to uid, "kickReason" to 1))

        val login = loginPage(UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN)
        assertEquals(0L, AccountModule.getUid())
        Launcher.waitFor { dialogText(login).contains(login.getString(R.string.account_kick_out_multipoint)) }
    }
}
