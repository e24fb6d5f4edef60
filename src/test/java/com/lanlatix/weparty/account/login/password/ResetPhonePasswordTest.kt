/*
 * Registers a phone number on the test server for a signed-in user and signs out. It then drives
 * the login screen's phone way to the password login screen, whose forgot-password link leads to
 * the SMS code and the set-password screen. The server's stored password shows the reset, and the
 * next started screen shows that the user went home rather than to registration.
 */
package com.lanlatix.weparty.account.login.password

import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import app.country.CountryCodes
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.login.phone.PhoneLoginActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A registered number's Forgot password sends an SMS code, which signs it in, and the new password is set. */
@RunWith(RobolectricTestRunner::class)
class ResetPhonePasswordTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun forgottenPhonePasswordIsResetWithTheSmsCode() {
        // The SIM country is set before CountryCodes.getCountryCode reads it, so the region and
        // the example mobile number agree with the phone screen's country.
        shadowOf(Launcher.app().getSystemService(TelephonyManager::class.java)).setSimCountryIso("sa")
        val region = CountryCodes.getCountryCode()
        val number = PhoneNumberUtil.getInstance().getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE).nationalNumber.toString()
        // The key is "phone:" plus what PhoneUtils.getFullPhoneNumber builds from number and
        // region, the same key the code and password maps are read with below.
        val account = "phone:" + PhoneUtils.getFullPhoneNumber(number, region)
        val uid = Launcher.signIn("phone-forgetter")
        val state = Launcher.server.state
        state.accounts[account] = uid
        state.passwords[account] = "old12345"
        // Unlike in the mail tests, no started screen is awaited after logout; Launcher.start
        // opens the login screen instead.
        AccountModule.logout(false)
        Launcher.start()
        (Launcher.follow() as LoginActivity).findViewById<View>(R.id.iv_phone_login).performClick()
        val input = Launcher.follow() as PhoneInputActivity
        input.findViewById<EditText>(R.id.phone_edit).setText(number)
        input.findViewById<View>(R.id.login_button).performClick()
        Launcher.idle()
        val confirm = input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") as CommonDialog
        Launcher.tapText(confirm.requireDialog().window!!.decorView, input.getString(R.string.commonui_confirm))
        // A registered number goes to the password login screen rather than straight to the code
        // screen.
        Launcher.waitFor { Launcher.peekStarted() != null }
        val login = Launcher.follow() as PhoneLoginActivity
        login.findViewById<View>(R.id.forget_password).performClick()

        val verify = Launcher.follow() as VerifyCodeActivity
        // Here the code is asked for by tapping send_button before it appears on the server.
        verify.findViewById<View>(R.id.send_button).performClick()
        Launcher.waitFor { state.verifyCodes.containsKey(account) }
        // Typing the code is enough, and no confirm tap follows before the next screen starts.
        verify.findViewById<EditText>(R.id.verify_code_edit).setText(state.verifyCodes.getValue(account))
        Launcher.waitFor { Launcher.peekStarted() != null }
        val setPassword = Launcher.follow() as SetPasswordActivity
        setPassword.findViewById<EditText>(R.id.password_edit).setText("new12345")
        setPassword.findViewById<View>(R.id.next_button).performClick()
        // The new password reaches the server before the screen finishes.
        Launcher.waitFor { state.passwords[account] == "new12345" }

        // The number is the same user, signed in, and goes on to the home, not to the register steps.
        Launcher.waitFor { setPassword.isFinishing }
        assertEquals(uid, AccountModule.getUid())
        // findRouteClass maps the route to an activity class, which is compared with the next
        // started intent's component.
        assertEquals(Router.findRouteClass("/main")?.name, Launcher.nextStarted()?.component?.className)
    }
}
