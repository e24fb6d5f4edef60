/*
 * Seeds the test server with a user whose mail is bound with an old password, signs out, and
 * drives the mail login screen's forgot-password path. The mail screen's first step sends and
 * checks a code, and its password step stores a new password. The mail login screen, still open
 * underneath, then signs in with it. A local waitFor moves the main looper on between polls, and
 * idles of one or two seconds come before throttled taps.
 */
package com.lanlatix.weparty.account.login.email

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.email.fragment.EmailFirstStepFragment
import com.lanlatix.weparty.account.login.email.fragment.EmailPasswordFragment
import com.lanlatix.weparty.module.account.AccountModule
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
 * On the mail login screen, Forgot password sends a code to the bound mail, checks it,
 * sets a new password (account/mail/resetPassword), and the mail then signs in with it.
 */
@RunWith(RobolectricTestRunner::class)
class EmailResetPasswordTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Each check first runs the main-looper work due within the next 50 ms.
     */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun forgottenMailPasswordIsResetWithTheCode() {
        val uid = Launcher.signIn("mail-forgetter")
        val mail = "forgetter@example.com"
        val state = Launcher.server.state
        // The mail is bound to uid and given an old password, so the reset shows as a changed
        // entry in passwords.
        state.boundMails[uid] = mail
        state.accounts["mail:$mail"] = uid
        state.passwords["mail:$mail"] = "old12345"
        AccountModule.logout(true)
        // Signing out starts a screen, and follow is called only once one has started.
        Launcher.waitFor { Launcher.peekStarted() != null }
        val login = Launcher.follow() as LoginActivity
        // the sign-in buttons name their services
        assertTrue(Launcher.screenText(login).lines().containsAll(listOf("Facebook", "VK")))
        login.findViewById<View>(R.id.iv_email_login).performClick()
        val mailLogin = Launcher.follow() as EmailLoginActivity
        // the mail login page reads plain words
        Launcher.waitFor { "Log in with email" in Launcher.screenText(mailLogin).lines() }
        // The message argument names whichever words are missing.
        for (words in listOf("Password", "Forgot password?", "Log in")) assertTrue(words, words in Launcher.screenText(mailLogin).lines())
        mailLogin.findViewById<View>(R.id.tv_forget_pwd).performClick()

        // The same mail screen as in the bind flow opens here, and its title checked below marks
        // the forgot-password mode.
        val screen = Launcher.follow() as EmailActivity
        var step: EmailFirstStepFragment? = null
        waitFor { step = screen.supportFragmentManager.fragments.firstOrNull { it is EmailFirstStepFragment } as EmailFirstStepFragment?; step?.view != null }
        val page = step!!.requireView()
        page.findViewById<View>(R.id.ail_layout).findViewById<EditText>(R.id.et_account).setText(mail)
        // A second of looper time lets the send link take a tap and the clear button show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the filled field's clear button shows its mark, the page its title and the code field its hint
        assertTrue(page.findViewById<View>(R.id.ail_layout).findViewById<android.widget.ImageView>(R.id.iv_clear).let { it.isShown && it.drawable != null })
        assertTrue("Forgot password" in Launcher.screenText(screen).lines())
        assertEquals("Enter the verification code", page.findViewById<View>(R.id.ail_code).findViewById<EditText>(R.id.et_account).hint.toString())
        page.findViewById<View>(R.id.ail_code).findViewById<View>(R.id.tv_send).performClick()
        waitFor { state.verifyCodes.containsKey("mail:$mail") }
        // the send button counts down
        waitFor { !page.findViewById<View>(R.id.ail_code).findViewById<View>(R.id.tv_send).isEnabled }
        // in seconds
        assertTrue(page.findViewById<View>(R.id.ail_code).findViewById<android.widget.TextView>(R.id.tv_send).text.matches(Regex("\\d+s")))
        // The code the server recorded for this mail is typed in.
        page.findViewById<View>(R.id.ail_code).findViewById<EditText>(R.id.et_account).setText(state.verifyCodes["mail:$mail"])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.next_button).performClick()

        var passwordStep: EmailPasswordFragment? = null
        waitFor { passwordStep = screen.supportFragmentManager.fragments.firstOrNull { it is EmailPasswordFragment } as EmailPasswordFragment?; passwordStep?.view != null }
        val passwords = passwordStep!!.requireView()
        passwords.findViewById<View>(R.id.pwd1).findViewById<EditText>(R.id.password_edit).setText("new12345")
        passwords.findViewById<View>(R.id.pwd2).findViewById<EditText>(R.id.password_edit).setText("new12345")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        passwords.findViewById<View>(R.id.confirm_button).performClick()
        // The mail screen finishes once the new password is stored.
        waitFor { screen.isFinishing }
        assertEquals("new12345", state.passwords["mail:$mail"])

        // The mail login screen stays below the finished mail screen, so it is filled again
        // directly rather than followed.
        mailLogin.findViewById<EditText>(R.id.et_account).setText(mail)
        mailLogin.findViewById<EditText>(R.id.password_edit).setText("new12345")
        // Two seconds keep the confirm tap outside its button's tap limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        mailLogin.findViewById<View>(R.id.confirm_button).performClick()
        Launcher.waitFor { AccountModule.getUid() > 0 }
        // The mail signs in as the user it was seeded for.
        assertEquals(uid, AccountModule.getUid())
    }
}
