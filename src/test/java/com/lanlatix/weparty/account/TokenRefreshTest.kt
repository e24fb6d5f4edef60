package com.lanlatix.weparty.account

import android.content.Intent
import app.action.UserActionReqData
import app.common.data.Result2
import app.report2.UserActionReporter
import com.lanlatix.weparty.App
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.error.TokenExpireError
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.account.data.UserKickReason
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.standin.State

/**
 * A request refused with an expired token (501): the network config hands it to the account
 * (clearAccount -> LoginManager.onTokenExpire), which renews the token with the saved refresh
 * token; when that no longer holds either, it signs out to the login page with the token reason.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun request() = Launcher.await {
        App.instance.networkService.create(UserActionReporter::class.java).reportUserAction(UserActionReqData(4, 0, 1))
    }

    @Test
    fun expiredTokenIsRenewedAndWithoutRefreshTokenTheSessionEnds() {
        val uid = SessionEnd.signedInAtHome("token-refresh-user")
        // Start-up requests still on their way would meet the expired token too, and a second refusal
        // while the first renews signs out (LoginManager.onTokenExpire): let the home settle first.
        SessionEnd.settled()
        val old = AccountModule.getToken()
        val tokens = Launcher.server.state.tokens
        val login = tokens[old]!!
        tokens[old] = State.Login(login.uid(), old, login.refreshToken(), login.deviceId(), 0L)

        assertTrue((request() as Result2.Failure).error is TokenExpireError)
        // The renewed login is saved after its token: wait for both.
        Launcher.waitFor { AccountModule.getToken() != old && tokens[AccountModule.getToken()]?.uid() == uid && AccountModule.isLoggedIn() }

        // The renewed session ends on the server too (token and refresh token): the next refusal signs out.
        tokens.values.filter { it.uid() == uid }.forEach(Launcher.server.state::signOut)
        request()
        var next: Intent? = null
        Launcher.waitFor {
            while (next == null) {
                val started = Launcher.nextStarted() ?: break
                if (started.component?.className == LoginActivity::class.java.name &&
                    started.getLongExtra("key_kick_out_reason", 0L) == UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value) next = started
            }
            next != null
        }
        assertEquals(0L, AccountModule.getUid())
        val page = Launcher.start(next!!)
        assertEquals(page.getString(R.string.account_error_server_auth), ShadowToast.getTextOfLatestToast())
    }
}
