package com.lanlatix.weparty.account.login.email

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.module.account.AccountModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A user who bound a mail signs out, then signs in from the login screen's mail way with its password. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun boundMailSignsInWithItsPasswordAndAWrongOneIsRefused() {
        val uid = Launcher.signIn("mail-owner")
        val mail = "owner@example.com"
        val state = Launcher.server.state
        state.boundMails[uid] = mail
        state.accounts["mail:$mail"] = uid
        state.passwords["mail:$mail"] = "secret12"
        AccountModule.logout(true)
        Launcher.waitFor { Launcher.peekStarted() != null }
        val login = Launcher.follow() as LoginActivity
        login.findViewById<View>(R.id.iv_email_login).performClick()
        val screen = Launcher.follow() as EmailLoginActivity

        screen.findViewById<EditText>(R.id.et_account).setText(mail)
        val password = screen.findViewById<EditText>(R.id.password_edit)
        // the show-password eye shows its hidden-state picture
        assertTrue(screen.findViewById<android.widget.ImageView>(R.id.eye_ic).let { it.isShown && it.drawable != null })
        password.setText("wrong12")
        screen.findViewById<View>(R.id.confirm_button).performClick()
        Launcher.idle()
        Launcher.waitFor { !screen.isLoadingDialogShowing() }
        assertFalse(AccountModule.isLoggedIn())
        // the refused password's field takes the focus back, for the next try
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(password.hasFocus())

        Thread.sleep(1600) // the button takes one tap per 1.5 s
        password.setText("secret12")
        screen.findViewById<View>(R.id.confirm_button).performClick()
        Launcher.waitFor { AccountModule.getUid() > 0 }
        assertEquals(uid, AccountModule.getUid())
    }
}
