package com.lanlatix.weparty.couple

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.couple.activity.GuardActivity
import com.lanlatix.weparty.couple.dialog.GuardUserDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user opens another user's guard page (/guard), taps protect, confirms the first-guard
 * dialog, and then leads that user's guardian board with a day's guard value.
 */
@RunWith(RobolectricTestRunner::class)
class GuardUserTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun Activity.view(name: String): View = findViewById(resources.getIdentifier(name, "id", packageName))

    @Test
    fun firstGuardFromTheGuardPagePutsTheGuardianOnTheBoard() {
        val carl = Launcher.signIn("carl")
        Launcher.signIn("dana")
        val page = Launcher.start(Intent(Launcher.app(), GuardActivity::class.java).putExtra("extra_cp_uid", carl))
        Launcher.waitFor { Launcher.screenText(page).lines().contains("carl") }
        // the podium's three places have their avatar backgrounds
        assertTrue((1..3).all { (page.view("iv_guard_avatar_top${it}_bg") as android.widget.ImageView).drawable != null })

        page.view("btn_other_protect").performClick()
        Launcher.idle()
        val dialog = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GuardUserDialog>().single()
        // the dialog's background has its picture
        assertTrue(dialog.requireDialog().findViewById<android.widget.ImageView>(page.resources.getIdentifier("iv_guard_guard_user_bg", "id", page.packageName)).drawable != null)
        // its close and guard buttons show their pictures with a size
        for (name in listOf("iv_close", "iv_confirm")) {
            val button = dialog.requireDialog().findViewById<android.widget.ImageView>(page.resources.getIdentifier(name, "id", page.packageName))
            assertTrue(name, button.drawable != null && button.isShown && button.width > 0)
        }
        // it asks in words ('Guard user desc carl')
        assertEquals("Do you want to guard carl?", dialog.requireDialog().findViewById<android.widget.TextView>(page.resources.getIdentifier("tv_guard_user_text", "id", page.packageName)).text.toString())
        dialog.requireDialog().findViewById<View>(page.resources.getIdentifier("iv_confirm", "id", page.packageName)).performClick()

        Launcher.waitFor {
            val text = Launcher.screenText(page).lines()
            // the board's reload puts the guardian in first place
            text.contains("dana") && text.contains("30") && text.contains("1")
        }
        // the protect is told with its daily guard value
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Protected! Guard value +30 today" }
        // and the rising mark over the own row that its animation shows says what grew
        assertEquals("Guard value +30", page.findViewById<android.widget.TextView>(page.resources.getIdentifier("tv_guard_me_protect_value", "id", page.packageName)).text.toString())
    }
}
