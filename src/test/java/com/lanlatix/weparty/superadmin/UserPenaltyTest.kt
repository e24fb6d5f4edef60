package com.lanlatix.weparty.superadmin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.upload.UploadFileAddView
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.superadmin.userpenalty.UserPenaltyActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.standin.OssHandlers
import java.io.File

/**
 * A super admin opens the penalty screen for a reported user as the help list's penalize
 * action does (/super_admin/user_penalty with the user and the help item); the screen shows the
 * user's id and the punishment reasons and operations, takes a reason and an operation, and asks
 * for evidence before anything is sent; with a picture as evidence, confirming uploads it to the
 * object storage and sends the penalty with the picture's URL.
 */
@RunWith(RobolectricTestRunner::class)
class UserPenaltyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun penaltyScreenShowsTheUserAndAsksForEvidence() {
        val target = Launcher.signIn("penalty-target")
        val admin = Launcher.signIn("penalty-admin")
        Router.createRequest(Launcher.app(), "/super_admin/user_penalty")
            .putLong("extra_user_help_item_id", 5L)
            .putLong("extra_uid", target)
            .navigate()
        val screen = Launcher.follow() ?: error("/super_admin/user_penalty opened nothing")
        assertEquals(UserPenaltyActivity::class.java, screen.javaClass)
        val idField = screen.findViewById<EditText>(R.id.user_id_et)
        Launcher.waitFor { idField.text.toString() == target.toString() }
        assertEquals(false, idField.isEnabled)
        assertEquals("User ID", screen.findViewById<TextView>(R.id.user_id_title).text.toString())
        // titled like the help list's action that opens it
        assertEquals(screen.getString(R.string.user_help_action_penalize), screen.findViewById<com.lanlatix.weparty.commonui.widget.CommonTopBar>(R.id.top_bar).binding.title.text.toString())

        val porn = screen.getString(R.string.super_admin_punishment_reason_porn)
        val replaceAvatar = screen.getString(R.string.super_admin_punishment_operation_replace_user_img)
        Launcher.waitFor { Launcher.screenText(screen).contains(porn) && Launcher.screenText(screen).contains(replaceAvatar) }
        // the title, reasons, penalties and messages read plain words
        assertTrue(listOf("Penalize", "Porn", "Fraud", "Replace the avatar", "Ban the user for 24 hours").all { Launcher.screenText(screen).contains(it) })
        tapRow(screen, porn)
        tapRow(screen, replaceAvatar)
        screen.findViewById<View>(R.id.complete_btn).performClick()
        Launcher.idle()
        assertEquals("Please add evidence", ShadowToast.getTextOfLatestToast())

        // A picture picked as evidence (the list's add button opens the image picker) is uploaded
        // to the object storage once the penalty is confirmed, then the penalty is sent.
        val evidence = screen.findViewById<UploadFileAddView>(R.id.evidence_pictures)
        Launcher.waitFor { evidence.findViewById<View>(R.id.add_view) != null }
        evidence.findViewById<View>(R.id.add_view).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImageSelectActivity::class.java.name, pick.intent.component?.className)
        val picked = File(screen.cacheDir, "evidence.png")
        picked.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        Launcher.waitFor { evidence.getItems().isNotEmpty() }
        screen.findViewById<View>(R.id.complete_btn).performClick()
        var confirm: View? = null
        Launcher.waitFor { confirm = ShadowDialog.getLatestDialog()?.findViewById(R.id.confirm_btn); confirm != null }
        // the confirmation says what happens with no penalties left
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("You have no penalties left today. Your evidence will be sent as a report."))
        confirm!!.performClick()
        // The stand-in gives the admin no penalty counts, so the penalty goes in as a report with the
        // evidence: the URL of the object the upload stored (private: "bucket/key").
        val objects = OssHandlers.store(Launcher.server.state).objects
        Launcher.waitFor { Launcher.server.state.reports.any { it["reportedUid"] == target } }
        val stored = objects.keys.single()
        assertEquals(admin, objects[stored]!!.uid())
        assertTrue(Launcher.server.state.reports.single { it["reportedUid"] == target }["imgList"].toString().contains(stored))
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
