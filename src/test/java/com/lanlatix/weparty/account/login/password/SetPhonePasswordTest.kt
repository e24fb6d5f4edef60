/*
 * Signs a new phone number in with its SMS code and then drives the set-password screen. A
 * five-character password keeps the next button disabled and reaches no server map. An
 * eight-character one is stored under the number's account key, and the signed-in user goes on to
 * the register route.
 */
package com.lanlatix.weparty.account.login.password

import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.account.AccountModule
import app.country.CountryCodes
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new number signed in with its SMS code sets its login password; a too short one is not sent. */
@RunWith(RobolectricTestRunner::class)
class SetPhonePasswordTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun newNumberSetsItsPasswordAfterTheSmsCodeAndATooShortOneIsNotSent() {
        // A Saudi SIM fixes the region the example number is built for.
        val telephony = Launcher.app().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSimCountryIso("sa")
        Launcher.start()
        val login = Launcher.follow() as LoginActivity
        login.findViewById<View>(R.id.iv_phone_login).performClick()
        val input = Launcher.follow() as PhoneInputActivity
        val number = PhoneNumberUtil.getInstance()
            .getExampleNumberForType(CountryCodes.getCountryCode(), PhoneNumberUtil.PhoneNumberType.MOBILE).nationalNumber.toString()
        input.findViewById<EditText>(R.id.phone_edit).setText(number)
        input.findViewById<View>(R.id.login_button).performClick()
        Launcher.idle()
        val confirm = input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") as CommonDialog
        Launcher.tapText(confirm.requireDialog().window!!.decorView, input.getString(R.string.commonui_confirm))

        // The SMS code signs the new number in and leads to the set-password step.
        Launcher.waitFor { Launcher.peekStarted() != null }
        val verify = Launcher.follow() as VerifyCodeActivity
        val codes = Launcher.server.state.verifyCodes
        Launcher.waitFor { codes.keys.any { it.startsWith("phone:") } }
        // The account key is taken from the first "phone:" code on the server and reused to read
        // the passwords map.
        val account = codes.keys.first { it.startsWith("phone:") }
        verify.findViewById<EditText>(R.id.verify_code_edit).setText(codes.getValue(account))
        Launcher.waitFor { Launcher.peekStarted() != null }
        val setPassword = Launcher.follow() as SetPasswordActivity
        val back = setPassword.findViewById<android.widget.ImageView>(R.id.back_ic)
        // The back icon must be drawn and laid out before the password checks.
        Launcher.waitFor { back.drawable != null && back.isShown && back.width > 0 }
        val passwords = Launcher.server.state.passwords
        val edit = setPassword.findViewById<EditText>(R.id.password_edit)
        // the show-password eye shows its hidden-state picture
        assertTrue(setPassword.findViewById<android.widget.ImageView>(R.id.eye_ic).let { it.isShown && it.drawable != null })
        val next = setPassword.findViewById<View>(R.id.next_button)

        // Five characters: the button stays off and nothing reaches the server.
        edit.setText("12345")
        assertFalse(next.isEnabled)
        // performClick runs the click listener even on a disabled view, so this checks that the
        // screen itself sends nothing for five characters.
        next.performClick()
        Launcher.idle()
        assertFalse(passwords.containsKey(account))

        edit.setText("secret12")
        // Eight characters are enough to enable the button.
        assertTrue(next.isEnabled)
        next.performClick()
        // The password appears on the server under the key read from the code map.
        Launcher.waitFor { passwords.containsKey(account) }
        assertEquals("secret12", passwords[account])
        // The new user goes on to the profile's register steps.
        Launcher.waitFor { setPassword.isFinishing }
        // The user stays signed in after the password is set.
        assertTrue(AccountModule.isLoggedIn())
        // Where the reset test expects the home route, a newly created user is led to the register
        // route instead.
        assertEquals(Router.findRouteClass("/register")?.name, Launcher.nextStarted()?.component?.className)
    }
}
