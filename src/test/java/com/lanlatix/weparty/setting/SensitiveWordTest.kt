package com.lanlatix.weparty.setting

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.setting.sensitive.SensitiveWordActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On the sensitive words page (/sensitiveWord) the user adds a word and saves; the page
 * closes, and opened again it shows the saved word (read back from the server).
 */
@RunWith(RobolectricTestRunner::class)
class SensitiveWordTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun open(): Activity {
        Router.instance.createRequest(Launcher.app(), "/sensitiveWord").start()
        val page = Launcher.follow()!!
        assertTrue("$page", page is SensitiveWordActivity)
        return page
    }

    @Test
    fun savedWordShowsWhenThePageOpensAgain() {
        Launcher.signIn("sensitive-word-user")
        val page = open()
        page.findViewById<EditText>(R.id.edit_text).setText("spoiler")
        page.findViewById<View>(R.id.btn_add_word).performClick()
        Launcher.waitFor { Launcher.screenText(page).lines().contains("spoiler") }
        // the same word again is refused with a plain message
        Launcher.waitFor { page.findViewById<EditText>(R.id.edit_text).text.isEmpty() }
        page.findViewById<EditText>(R.id.edit_text).setText("spoiler")
        page.findViewById<View>(R.id.btn_add_word).performClick()
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "This word is already on your list" }
        org.junit.Assert.assertTrue(Launcher.screenText(page).lines().contains("Apply in private chats"))
        // the page is titled and tells what the words do
        org.junit.Assert.assertTrue(Launcher.screenText(page).lines().containsAll(listOf("Sensitive words", "Messages that contain these words won't be shown")))
        page.findViewById<View>(R.id.btn_save).performClick()
        Launcher.waitFor { page.isFinishing }

        val again = open()
        Launcher.waitFor { Launcher.screenText(again).lines().contains("spoiler") }
    }
}
