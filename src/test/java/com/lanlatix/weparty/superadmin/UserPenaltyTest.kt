package com.lanlatix.weparty.superadmin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.superadmin.userpenalty.UserPenaltyActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * S8: a super admin opens the penalty screen for a reported user as the help list's penalize
 * action does (/super_admin/user_penalty with the user and the help item); the screen shows the
 * user's id and the punishment reasons and operations, takes a reason and an operation, and asks
 * for evidence before anything is sent (evidence is uploaded to cloud storage, which tests lack).
 */
@RunWith(RobolectricTestRunner::class)
class UserPenaltyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun penaltyScreenShowsTheUserAndAsksForEvidence() {
        val target = Launcher.signIn("penalty-target")
        Launcher.signIn("penalty-admin")
        Router.createRequest(Launcher.app(), "/super_admin/user_penalty")
            .putLong("extra_user_help_item_id", 5L)
            .putLong("extra_uid", target)
            .navigate()
        val screen = Launcher.follow() ?: error("/super_admin/user_penalty opened nothing")
        assertEquals(UserPenaltyActivity::class.java, screen.javaClass)
        val idField = screen.findViewById<EditText>(R.id.user_id_et)
        Launcher.waitFor { idField.text.toString() == target.toString() }
        assertEquals(false, idField.isEnabled)

        val porn = screen.getString(R.string.super_admin_punishment_reason_porn)
        val replaceAvatar = screen.getString(R.string.super_admin_punishment_operation_replace_user_img)
        Launcher.waitFor { Launcher.screenText(screen).contains(porn) && Launcher.screenText(screen).contains(replaceAvatar) }
        tapRow(screen, porn)
        tapRow(screen, replaceAvatar)
        screen.findViewById<View>(R.id.complete_btn).performClick()
        Launcher.idle()
        assertEquals(screen.getString(R.string.super_admin_user_penalty_must_evidence), ShadowToast.getTextOfLatestToast())
    }

    /** Taps the row (the nearest clickable view) that shows [text]. */
    private fun tapRow(activity: Activity, text: String) {
        fun shown(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it)) }
            else -> null
        }
        var row: View = shown(activity.window.decorView) ?: error("no \"$text\" shown")
        while (!row.isClickable) row = row.parent as? View ?: error("\"$text\" is in no clickable row")
        row.performClick()
        Launcher.idle()
    }
}
