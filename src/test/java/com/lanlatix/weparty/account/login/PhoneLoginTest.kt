package com.lanlatix.weparty.account.login

import android.telephony.TelephonyManager
import android.widget.EditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.countryselect.CountrySelectFragment
import com.lanlatix.weparty.account.login.password.SetPasswordActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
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
import org.robolectric.shadows.ShadowToast

/** A new phone number signs in with the SMS code from the login screen's phone way. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun newNumberSignsInWithItsSmsCodeAndAWrongCodeIsRefused() {
        // A phone with a Saudi SIM: the phone screen takes its country from the SIM.
        val telephony = Launcher.app().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSimCountryIso("sa")
        Launcher.start()
        val login = Launcher.follow() as LoginActivity
        // the sign-in ways show their pictures with a size
        for (way in listOf(R.id.iv_phone_login, R.id.iv_email_login, R.id.iv_google_login)) {
            val icon = login.findViewById<android.widget.ImageView>(way)
            Launcher.waitFor { icon.drawable != null && icon.isShown && icon.width > 0 }
        }
        login.findViewById<android.view.View>(R.id.iv_phone_login).performClick()
        val input = Launcher.follow() as PhoneInputActivity
        assertTrue(input.findViewById<android.widget.ImageView>(R.id.back_ic).drawable != null)
        // The area code opens the country picker (its root must be the SlideLayout its binding names).
        input.findViewById<android.view.View>(R.id.area_code_layout).performClick()
        Launcher.idle()
        val picker = input.supportFragmentManager.fragments.filterIsInstance<CountrySelectFragment>().single()
        assertTrue(picker.requireView().findViewById<android.view.View>(R.id.country_list).height > 0)
        picker.dismiss()

        val region = CountryCodes.getCountryCode()
        val number = PhoneNumberUtil.getInstance()
            .getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE).nationalNumber.toString()
        input.findViewById<EditText>(R.id.phone_edit).setText(number)
        input.findViewById<android.view.View>(R.id.login_button).performClick()
        Launcher.idle()
        val confirm = input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") as? CommonDialog
            ?: error("no confirm dialog for $region $number; toast: ${ShadowToast.getTextOfLatestToast()}")
        Launcher.tapText(confirm.requireDialog().window!!.decorView, input.getString(R.string.commonui_confirm))

        // Not registered yet: the number goes on to the SMS code, which the stand-in issues.
        Launcher.waitFor { Launcher.peekStarted() != null || ShadowToast.getTextOfLatestToast() != null }
        val verify = Launcher.follow() as VerifyCodeActivity
        assertTrue(verify.findViewById<android.widget.ImageView>(R.id.back_ic).drawable != null)
        assertTrue(Launcher.screenText(verify).lines().containsAll(listOf("Enter the verification code", "Send code")))
        val codes = Launcher.server.state.verifyCodes
        Launcher.waitFor { codes.keys.any { it.startsWith("phone:") } }
        val code = codes.entries.first { it.key.startsWith("phone:") }.value
        val pin = verify.findViewById<EditText>(R.id.verify_code_edit)

        pin.setText(if (code == "000000") "111111" else "000000")
        Launcher.waitFor { !verify.isLoadingDialogShowing() }
        assertFalse(AccountModule.isLoggedIn())

        pin.setText(code)
        // The login result is saved off the main thread: the signed-in flag is set just before the uid.
        Launcher.waitFor { AccountModule.getUid() > 0 }
        assertTrue(AccountModule.isLoggedIn())
        Launcher.waitFor { Launcher.peekStarted() != null }
        assertEquals(SetPasswordActivity::class.java.name, Launcher.nextStarted()?.component?.className)
    }
}
