/*
 * Checks the rate-the-app flow from a server push to the feedback page. The push is retried until
 * sent, and the dialog's texts are checked. A touch down on the third star must press the first
 * two, and a cancel followed by a click picks three stars. That click must start FeedbackActivity
 * and remove the dialog, and the started page must hold 1 as its pending issue value.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.operation.rateapp.RateAppDialog
import com.lanlatix.weparty.setting.feedback.FeedbackActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's rate-the-app push (APP_SCORING) shows the rate dialog on the home page; three
 * stars close it and open the feedback page, which sends its feedback as coming from the rating.
 */
@RunWith(RobolectricTestRunner::class)
class RateAppDialogTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun lowRatingGoesToFeedback() {
        val uid = Launcher.signIn("rate-app-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { Launcher.server.push(uid, "APP_SCORING", mapOf("uid" to uid)) }

        Launcher.waitFor { main.supportFragmentManager.fragments.any { it is RateAppDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.first { it is RateAppDialog } as RateAppDialog
        assertEquals("Rate the app", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Later", dialog.requireView().findViewById<TextView>(R.id.tv_later).text.toString())
        // pressing the third star lights the two below it
        val third = dialog.requireView().findViewById<View>(R.id.iv_rate_3)
        // A down event at (1, 1) presses the third star; the dialog is expected to press the stars
        // below it too.
        third.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(listOf(R.id.iv_rate_1, R.id.iv_rate_2).all { dialog.requireView().findViewById<View>(it).isPressed })
        // The cancel ends the touch without a click, so performClick below is the only click and
        // the pressed state is cleared.
        third.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        third.performClick()

        var feedback: Intent? = null
        Launcher.waitFor {
            while (feedback == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == FeedbackActivity::class.java.name) feedback = next
            }
            feedback != null
        }
        // Lets pending work run so the dialog's dismissal has finished before isAdded is checked.
        Launcher.idle()
        assertFalse(dialog.isAdded)
        val page = Launcher.start(feedback!!) as FeedbackActivity
        // A pending issue value of 1 is how the page marks feedback as coming from the rating.
        assertEquals(1, page.pendingIssueValue)
    }
}
