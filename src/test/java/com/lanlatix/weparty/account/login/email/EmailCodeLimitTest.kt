package com.lanlatix.weparty.account.login.email

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.email.fragment.EmailFirstStepFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.standin.ApiError
import java.time.Duration

/**
 * A code request refused for the device's limit: the mail bind screen's code request, refused
 * with the device operation limit (921 -> the network's CommonOperationLimitError), shows the
 * e-mail view model's own device-limit message (EmailViewModel.getEmailCode) instead of the
 * server's text, and neither the sent-code notice nor the countdown starts.
 */
@RunWith(RobolectricTestRunner::class)
class EmailCodeLimitTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun deviceLimitedCodeRequestShowsTheLimitMessage() {
        Launcher.signIn("mail-code-limited")
        Launcher.server.http("account/mailVerifyCode") { throw ApiError(921, "too many codes from this device", null) }
        val screen = Launcher.start(Intent(Launcher.app(), EmailActivity::class.java)) as EmailActivity
        var step: EmailFirstStepFragment? = null
        Launcher.waitFor { step = screen.supportFragmentManager.fragments.firstOrNull { it is EmailFirstStepFragment } as EmailFirstStepFragment?; step?.view != null }
        val page = step!!.requireView()
        page.findViewById<View>(R.id.ail_layout).findViewById<EditText>(R.id.et_account).setText("new-mail@example.com")
        val send = page.findViewById<View>(R.id.ail_code).findViewById<android.widget.TextView>(R.id.tv_send)
        val label = send.text.toString()
        // The send link takes a tap a second after the last (ViewClickUtil, on the device's uptime).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        send.performClick()

        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ShadowToast.getTextOfLatestToast() == screen.getString(R.string.account_email_device_limit)
        }
        assertFalse(step!!.childFragmentManager.fragments.any { it is CommonDialog })
        assertEquals(label, send.text.toString())
    }
}
