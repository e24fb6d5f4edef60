package com.lanlatix.weparty.account.login

import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.country.CountryCodes
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.login.phone.PhoneLoginActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.operation.banner.BannerDialog
import com.lanlatix.weparty.operation.teltevio.dialog.EmailBindGuideDialog
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.ApiError
import server.standin.ConfigHandlers

/** A user with no e-mail bound signs in with a phone password; the home asks to bind one, and OK opens the bind page. */
@RunWith(RobolectricTestRunner::class)
class EmailBindGuideTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Searches fragments recursively. A fragment that is the guide is returned at once; otherwise
     * the child managers of added fragments are searched. The first match wins, and null means
     * none was found.
     */
    private fun find(fm: FragmentManager): EmailBindGuideDialog? = fm.fragments.firstNotNullOfOrNull {
        it as? EmailBindGuideDialog ?: if (it.isAdded) find(it.childFragmentManager) else null
    }

    @Test
    fun homeAfterAPhoneLoginAsksToBindAnEmail() {
        // The region is read only after the SIM country is set, so the example mobile number is
        // drawn for the region the app then reports.
        shadowOf(Launcher.app().getSystemService(TelephonyManager::class.java)).setSimCountryIso("sa")
        val region = CountryCodes.getCountryCode()
        val number = PhoneNumberUtil.getInstance().getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE).nationalNumber.toString()
        val uid = Launcher.signIn("phone-owner")
        // Both server maps are keyed by "phone:" plus the full number built from the national
        // number and region. The phone login below then finds this uid and password.
        Launcher.server.state.accounts["phone:" + PhoneUtils.getFullPhoneNumber(number, region)] = uid
        Launcher.server.state.passwords["phone:" + PhoneUtils.getFullPhoneNumber(number, region)] = "secret12"
        // Signing out locally leaves the server's account and password entries in place for the
        // phone login that follows.
        AccountModule.logout(false)
        Launcher.start()
        (Launcher.follow() as LoginActivity).findViewById<View>(R.id.iv_phone_login).performClick()
        val input = Launcher.follow() as PhoneInputActivity
        input.findViewById<EditText>(R.id.phone_edit).setText(number)
        input.findViewById<View>(R.id.login_button).performClick()
        Launcher.idle()
        val confirm = input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") as CommonDialog
        Launcher.tapText(confirm.requireDialog().window!!.decorView, input.getString(R.string.commonui_confirm))
        // The confirm tap starts the password page without blocking, so the test waits until an
        // intent is queued before following it.
        Launcher.waitFor { Launcher.peekStarted() != null }
        val login = Launcher.follow() as PhoneLoginActivity
        login.findViewById<EditText>(R.id.password_edit).setText("secret12")
        login.findViewById<View>(R.id.login_button).performClick()
        Launcher.waitFor { Launcher.peekStarted() != null }
        val main = Launcher.follow() as FragmentActivity
        // The guide shows after the home loads. The wait is for its view, not just its fragment,
        // because the text and button are read from that view.
        Launcher.waitFor { find(main.supportFragmentManager)?.view != null }

        assertEquals("Your account has no email yet. Bind one to keep your account safe.",
            find(main.supportFragmentManager)!!.requireView().findViewById<android.widget.TextView>(R.id.tv_content).text.toString())
        find(main.supportFragmentManager)!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(Router.findRouteClass("/account/email/unbind")?.name, Launcher.nextStarted()?.component?.className)

        // while the e-mail status request fails, the home a login opens asks nothing, and its pop-up banner shows
        Launcher.server.http("account/getUserMailStatus") { throw ApiError(507, "server busy", null) }
        // Banner times are in seconds. The window opened 60 seconds ago and closes 3600 seconds
        // ahead, so the banner is live when the new home opens.
        val now = System.currentTimeMillis() / 1000
        ConfigHandlers.putBanner(Launcher.server, 2, mapOf("id" to 31L, "icon" to "https://img.example/summer.png",
            "url" to "https://h5.example/summer-party", "startTime" to now - 60, "endTime" to now + 3600))
        main.finish()
        // The extra_account_login flag opens this home the way a login does, which is the case
        // where the guide appears. With the status request failing, it must stay away.
        val home = Launcher.start(Router.createRequest(main, "/main").withBoolean("extra_account_login", true).buildIntent()) as FragmentActivity
        // The wait ends on either the guide or a showing banner. Passing it means one of them
        // appeared, and the null check then shows it was the banner alone.
        Launcher.waitFor { find(home.supportFragmentManager) != null || home.supportFragmentManager.findDeep(BannerDialog::class.java)?.dialog?.isShowing == true }
        assertNull(find(home.supportFragmentManager))
    }
}
