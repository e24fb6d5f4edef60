/*
 * Signs a user in, clears the session through the account module, and checks three results: the
 * local sign-out, the server's removal of the user, and a queued start of the login screen.
 */
package com.lanlatix.weparty.account

import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.module.account.AccountModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting the account removes the user on the server, signs out and returns to the login screen. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun deletedAccountIsSignedOutToTheLoginScreen() {
        val uid = Launcher.signIn()
        AccountModule.clearSession()
        // The sign-out routes on without blocking the caller. Waiting for a started intent lets
        // its effects finish before they are checked.
        Launcher.waitFor { Launcher.peekStarted() != null }
        assertFalse(AccountModule.isLoggedIn())
        assertEquals(0L, AccountModule.getUid())
        assertFalse(Launcher.server.state.users.containsKey(uid))
        assertEquals(LoginActivity::class.java.name, Launcher.nextStarted()?.component?.className)
    }
}
