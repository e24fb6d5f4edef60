package com.lanlatix.weparty.account

import com.lanlatix.weparty.account.SessionEnd.dialogText
import com.lanlatix.weparty.account.SessionEnd.loginPage
import com.lanlatix.weparty.account.SessionEnd.post
import com.lanlatix.weparty.account.SessionEnd.settled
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
 * A super admin's ban (BG_BLOCK_ACCOUNT_NOTIFY) signs the user out, and the login page shows
 * the ban's text.
 */
@RunWith(RobolectricTestRunner::class)
class AccountBanTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun bannedAccountIsSignedOutWithTheBanText() {
        val uid = signedInAtHome("ban-user")
        // A start-up request refused after the ban (538) signs out first without the push's text: let the home settle.
        settled()
        val adminToken = Regex("\"token\":\"([^\"]+)\"").find(post("account/login", """{"thirdType":"admin","accessToken":"ban-admin","newDeviceId":"admin-device"}"""))!!.groupValues[1]
        post("report/superAdminPenalizeUser", """{"reportedUid":$uid,"reason":1}""", adminToken)

        val login = loginPage(UserKickReason.REASON_LOCAL_KICK_BLOCK)
        assertEquals(0L, AccountModule.getUid())
        Launcher.waitFor { dialogText(login).contains("account banned") }
    }
}
