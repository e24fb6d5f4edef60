package com.lanlatix.weparty.account.login.email

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The login screen's Google button, on a phone without Play services, goes on to the Google
 * mail page, where the mail signs in with the code sent to it; a wrong code is refused. Back on the
 * page, the mail that signed in on this device is offered in its account list.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleMailLoginTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun googleWayWithoutPlayServicesSignsInWithTheMailCode() {
        Launcher.start()
        val login = Launcher.follow() as LoginActivity
        login.findViewById<View>(R.id.iv_google_login).performClick()
        Launcher.waitFor { Launcher.peekStarted() != null }
        val screen = Launcher.follow() as EmailGoogleLoginActivity
        // its Google way shows its picture with a size
        val google = screen.findViewById<android.widget.ImageView>(R.id.iv_google_login)
        Launcher.waitFor { google.drawable != null && google.isShown && google.width > 0 }

        assertTrue(Launcher.screenText(screen).lines().containsAll(listOf("Log in with email", "Email", "Verification code")))
        val mail = "player@example.com"
        val mailInput = screen.findViewById<View>(R.id.ev_email_input)
        mailInput.findViewById<EditText>(R.id.et_account).setText(mail)
        val codeInput = screen.findViewById<View>(R.id.email_code)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the send button takes one tap a second since boot
        codeInput.findViewById<View>(R.id.tv_send).performClick()
        val codes = Launcher.server.state.verifyCodes
        Launcher.waitFor { codes.containsKey("mail:$mail") }
        val code = codes.getValue("mail:$mail")
        val codeField = codeInput.findViewById<EditText>(R.id.et_account)

        codeField.setText(if (code == "000000") "111111" else "000000")
        screen.findViewById<View>(R.id.confirm_button).performClick()
        Launcher.idle()
        Launcher.waitFor { !screen.isLoadingDialogShowing() }
        assertFalse(AccountModule.isLoggedIn())

        Thread.sleep(1600) // the button takes one tap per 1.5 s
        codeField.setText(code)
        screen.findViewById<View>(R.id.confirm_button).performClick()
        Launcher.waitFor { AccountModule.getUid() > 0 }
        assertEquals(Launcher.server.state.accounts["mail:$mail"], AccountModule.getUid())

        // Back on the mail page this device's mail is offered: it fills the field, and the arrow
        // opens the account list, whose rows span the input's width; a row puts its mail in.
        val again = Launcher.start(Intent(Launcher.app(), EmailGoogleLoginActivity::class.java))
        val mailAgain = again.findViewById<View>(R.id.ev_email_input)
        Launcher.waitFor { mailAgain.findViewById<EditText>(R.id.et_account).text.toString() == mail }
        mailAgain.findViewById<EditText>(R.id.et_account).setText("")
        mailAgain.findViewById<View>(R.id.iv_email_close_expand).performClick()
        Launcher.idle()
        val popup = shadowOf(Launcher.app()).latestPopupWindow!!
        assertTrue(popup.isShowing)
        val accounts = popup.contentView.findViewById<RecyclerView>(R.id.rv_email_account)
        val row = accounts.getChildAt(0)
        assertEquals(mailAgain.width, popup.width)
        assertEquals(accounts.width, row.width)
        assertTrue(row.width > mailAgain.width / 2)
        row.performClick()
        Launcher.idle()
        assertEquals(mail, mailAgain.findViewById<EditText>(R.id.et_account).text.toString())
    }
}
