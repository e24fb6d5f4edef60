/*
 * Walks the mail bind through the bind screen, the mail screen's first step fragment and its
 * password step, using the code the test server recorded. Waits poll fragments or server state
 * through a local waitFor that also moves the main looper on. One-second idles come before the
 * taps that have click limits.
 */
package com.lanlatix.weparty.account.login.email

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.email.fragment.EmailFirstStepFragment
import com.lanlatix.weparty.account.login.email.fragment.EmailPasswordFragment
import com.lanlatix.weparty.setting.SettingPref
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The bind: from the unbound mail screen's state row, the first step sends a code to the mail and
 * checks it (account/validate/verifyCode), the password step binds the mail with its password
 * (account/updateMailUserInfo), and the app keeps the bound state.
 */
@RunWith(RobolectricTestRunner::class)
class EmailBindTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Before each check it runs the main-looper work due within the next 50 ms, so posted fragment
     * commits and results land between polls.
     */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun mailIsBoundWithItsCodeAndPassword() {
        val uid = Launcher.signIn("mail-binder")
        val mail = "binder@example.com"
        val bindScreen = Launcher.start(Intent(Launcher.app(), EmailBindActivity::class.java)) as EmailBindActivity
        bindScreen.binding.clEmailState.performClick()
        val screen = Launcher.follow() as EmailActivity
        var step: EmailFirstStepFragment? = null
        // The fragment and its view may not exist yet after follow, so each check looks the
        // fragment up again and passes once its view is created.
        waitFor { step = screen.supportFragmentManager.fragments.firstOrNull { it is EmailFirstStepFragment } as EmailFirstStepFragment?; step?.view != null }
        val page = step!!.requireView()
        assertTrue(Launcher.screenText(screen).lines().containsAll(listOf("Bind email", "Enter your email to receive a verification code")))
        // The mail and the code field both carry the id et_account, so each one is reached through
        // its own container.
        page.findViewById<View>(R.id.ail_layout).findViewById<EditText>(R.id.et_account).setText(mail)
        // The send link takes a tap a second after the last (ViewClickUtil, on the device's uptime).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.ail_code).findViewById<View>(R.id.tv_send).performClick()
        // Codes are keyed as "mail:" plus the address, as are the accounts and passwords maps
        // checked at the end.
        waitFor { Launcher.server.state.verifyCodes.containsKey("mail:$mail") }
        page.findViewById<View>(R.id.ail_code).findViewById<EditText>(R.id.et_account).setText(Launcher.server.state.verifyCodes["mail:$mail"])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.next_button).performClick()

        var passwordStep: EmailPasswordFragment? = null
        waitFor { passwordStep = screen.supportFragmentManager.fragments.firstOrNull { it is EmailPasswordFragment } as EmailPasswordFragment?; passwordStep?.view != null }
        val passwords = passwordStep!!.requireView()
        passwords.findViewById<View>(R.id.pwd1).findViewById<EditText>(R.id.password_edit).setText("abc123")
        passwords.findViewById<View>(R.id.pwd2).findViewById<EditText>(R.id.password_edit).setText("abc123")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        passwords.findViewById<View>(R.id.confirm_button).performClick()

        waitFor { screen.isFinishing }
        // The new mail key must point at the uid that signIn returned.
        assertEquals(uid, Launcher.server.state.accounts["mail:$mail"])
        assertEquals("abc123", Launcher.server.state.passwords["mail:$mail"])
        // emailStr holds a serialized state object, not the bare address, so contains is used
        // instead of equality.
        assertTrue(SettingPref.emailStr.contains(mail))
    }
}
