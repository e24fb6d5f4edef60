/*
 * Walks a help request from report to resolution across three signed-in users. After the first two
 * sign-ins, a report with helpEnabled set to 1 is sent through ReportApi, and the third user opens
 * the help list. The test checks the list text, then clicks the penalize action and confirms it in
 * CommonTextActionDialog. It reads the reported uid from the UserPenaltyActivity intent, then
 * starts that activity and gives a reason, an operation and three evidence pictures supplied as
 * activity results. After confirming, it waits for the ban in the server state and reopens the
 * list to find Handled.
 */
package com.lanlatix.weparty.zalrirel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.report4.ReportApi
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.upload.UploadFileAddView
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.module.zalrirel.data.ReportUserReq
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
import java.io.File

/**
 * A report that asks an official for help shows in the help list (/zalriRel/helpList) with
 * the reported user's name; its penalize action, confirmed in the action dialog, opens the
 * penalty screen for that user; a penalty given there (report/superAdminPenalizeUser with the
 * item as reportId) shows the ask as handled.
 */
@RunWith(RobolectricTestRunner::class)
class HelpListTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun helpAskIsListedAndLeadsToThePenaltyScreen() {
        val reported = Launcher.signIn("help-reported")
        Launcher.signIn("help-reporter")
        val api = App.instance.networkService.getService(ReportApi::class.java)
        // Only completion is awaited here; the result is not checked, so the list content below is
        // the evidence that the report landed.
        Launcher.await { api.reportUserWithReq(ReportUserReq(reportType = 8, reportReason = 3, beReportedUid = reported, helpEnabled = 1)) }
        Launcher.signIn("help-admin")

        // Navigates from the application context; follow then yields the activity the route
        // opened.
        Router.createRequest(Launcher.app(), "/zalriRel/helpList").navigate()
        val screen = (Launcher.follow() ?: error("/zalriRel/helpList opened nothing")) as FragmentActivity
        assertEquals(HelpListActivity::class.java, screen.javaClass)
        // The list fills asynchronously, so the wait is on the reported name before any text
        // assert.
        Launcher.waitFor { Launcher.screenText(screen).contains("help-reported") }
        // the ask and its action read plain words
        assertTrue(Launcher.screenText(screen).contains("help-reported was reported for Fraud") && Launcher.screenText(screen).lines().contains("Go"))
        // titled like the play centre's row that opens it
        assertTrue(Launcher.screenText(screen).contains(screen.getString(R.string.room_help_list)))

        val list = screen.findViewById<RecyclerView>(R.id.rv_help_list)
        // Reads row views straight from the RecyclerView's attached children and takes the first
        // one that has a penalize action.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.iv_penalize_action) != null }
        row.findViewById<View>(R.id.iv_penalize_action).performClick()
        // Waiting for the dialog fragment's view ensures its action rows are inflated before they
        // are searched.
        Launcher.waitFor { screen.supportFragmentManager.fragments.any { it is CommonTextActionDialog && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.first { it is CommonTextActionDialog }
        // The action's row takes the tap (its text is not clickable).
        var action: View = findText(dialog.requireView(), screen.getString(R.string.user_help_action_penalize)) ?: error("no penalize action")
        // Climbs to the first ancestor with a click listener; the cast fails if the root is
        // reached without finding one.
        while (!action.hasOnClickListeners()) action = action.parent as View
        action.performClick()
        Launcher.idle()

        // The penalty screen is taken as an intent, so its extras are checked before it is
        // launched.
        val penalty = Launcher.nextStarted() ?: error("penalize opened nothing")
        assertEquals(UserPenaltyActivity::class.java.name, penalty.component?.className)
        // The default of 0L makes a missing extra fail the comparison.
        assertEquals(reported, penalty.getLongExtra("extra_uid", 0L))

        // With a penalty left today, the admin penalizes the user there (a reason, an operation and a
        // picture as evidence); the help list then shows the ask as handled.
        Launcher.server.state.adminPenaltiesPerDay = 1
        // Started only after adminPenaltiesPerDay is set, so the screen opens with that count
        // already in the state.
        val penaltyScreen = Launcher.start(penalty)
        for (text in listOf(R.string.super_admin_punishment_reason_porn, R.string.super_admin_punishment_operation_replace_user_img)) {
            Launcher.waitFor { findText(penaltyScreen.window.decorView, penaltyScreen.getString(text)) != null }
            var tap: View = findText(penaltyScreen.window.decorView, penaltyScreen.getString(text))!!
            // This climb stops at the first ancestor that is clickable rather than the first with
            // a listener.
            while (!tap.isClickable) tap = tap.parent as View
            tap.performClick()
        }
        val evidence = penaltyScreen.findViewById<UploadFileAddView>(R.id.evidence_pictures)
        Launcher.waitFor { evidence.findViewById<View>(R.id.add_view) != null }
        evidence.findViewById<View>(R.id.add_view).performClick()
        // Clicking add starts a picker for result. Its intent is answered with RESULT_OK and the
        // file's path and URI as extras, so no picker runs.
        val pick = shadowOf(penaltyScreen).nextStartedActivityForResult
        val picked = File(penaltyScreen.cacheDir, "evidence.png")
        // Writes a real 20x30 PNG into the cache, so the returned path points at a readable image.
        picked.outputStream().use { Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(penaltyScreen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        Launcher.waitFor { evidence.getItems().isNotEmpty() }
        // two more pictures fill the list's three slots, and it keeps every picture picked
        for (n in 2..3) {
            evidence.findViewById<View>(R.id.add_view).performClick()
            val more = File(penaltyScreen.cacheDir, "evidence$n.png").also { picked.copyTo(it, true) }
            shadowOf(penaltyScreen).receiveResult(shadowOf(penaltyScreen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("select_image_path", more.path).putExtra("select_image_uri", Uri.fromFile(more).toString()))
            // For n = 2 the list should hold 2 items, and for n = 3 three. The wait also ends when
            // the count matches the adapter's item count, and the assert below then requires
            // exactly 3.
            Launcher.waitFor { evidence.getItems().size.let { it == n || it == evidence.adapter!!.itemCount } }
        }
        assertEquals(3, evidence.getItems().size)
        penaltyScreen.findViewById<View>(R.id.complete_btn).performClick()
        var confirm: View? = null
        // The confirm button is looked up in the newest dialog through ShadowDialog, not through
        // the fragment manager.
        Launcher.waitFor { confirm = ShadowDialog.getLatestDialog()?.findViewById(R.id.confirm_btn); confirm != null }
        confirm!!.performClick()
        // The penalty counts as given once the banned map holds the reported uid as a key.
        Launcher.waitFor { Launcher.server.state.banned.containsKey(reported) }
        // Empties the started queue so that follow returns the reopened list.
        while (Launcher.nextStarted() != null) continue
        Router.createRequest(Launcher.app(), "/zalriRel/helpList").navigate()
        val again = Launcher.follow() ?: error("/zalriRel/helpList opened nothing")
        Launcher.waitFor { Launcher.screenText(again).lines().contains("Handled") }
    }

    /**
     * Depth-first search that skips views which are not shown, so a hidden view with the same text
     * is never returned.
     */
    private fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
