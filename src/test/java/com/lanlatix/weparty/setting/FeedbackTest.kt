package com.lanlatix.weparty.setting

import android.view.View
import android.widget.EditText
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.setting.feedback.FeedbackActivity
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The feedback page (/feedback) sends the chosen issue type, the description and the contact;
 * the server keeps them for the signed-in user and the page says the feedback was sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun feedbackIsSentWithItsType() {
        val uid = Launcher.signIn("feedback-user")
        Router.createRequest(Launcher.app(), "/feedback").navigate()
        val screen = Launcher.follow() ?: error("/feedback opened nothing")
        assertEquals(FeedbackActivity::class.java, screen.javaClass)
        assertEquals(screen.getString(R.string.setting_feedback), screen.findViewById<CommonTopBar>(R.id.top_bar).binding.title.text.toString())
        // the photo list's add cell, the one a user taps to attach a photo, has a size
        assertTrue(screen.findViewById<View>(R.id.cl_add).width > 0)
        // the page's words read plainly
        assertTrue(Launcher.screenText(screen).lines().containsAll(listOf("Choose a type", "Add photos"))
            && screen.findViewById<EditText>(R.id.et_contact).hint.toString() == "Your email or phone number")

        screen.findViewById<View>(R.id.tv_suggestion).performClick()
        screen.findViewById<EditText>(R.id.et_problem_desc).setText("The room list should show the newest rooms first")
        screen.findViewById<EditText>(R.id.et_contact).setText("me@example.org")
        screen.findViewById<View>(R.id.btn_complete).performClick()

        Launcher.waitFor { Launcher.server.state.feedbacks.isNotEmpty() }
        val sent = Launcher.server.state.feedbacks.single()
        assertEquals(uid, sent["uid"])
        assertEquals("3", sent["issueType"]) // suggestion
        assertEquals("The room list should show the newest rooms first", sent["desc"])
        assertEquals("me@example.org", sent["contact"])
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.setting_toast_feedback_success) }
    }
}
