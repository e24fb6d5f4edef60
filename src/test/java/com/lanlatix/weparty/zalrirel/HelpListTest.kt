package com.lanlatix.weparty.zalrirel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.report4.ReportApi
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.module.zalrirel.data.ReportUserReq
import com.lanlatix.weparty.superadmin.userpenalty.UserPenaltyActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * S7: a report that asks an official for help shows in the help list (/zalriRel/helpList) with
 * the reported user's name; its penalize action, confirmed in the action dialog, opens the
 * penalty screen for that user.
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
        Launcher.await { api.reportUserWithReq(ReportUserReq(reportType = 8, reportReason = 3, beReportedUid = reported, helpEnabled = 1)) }
        Launcher.signIn("help-admin")

        Router.createRequest(Launcher.app(), "/zalriRel/helpList").navigate()
        val screen = (Launcher.follow() ?: error("/zalriRel/helpList opened nothing")) as FragmentActivity
        assertEquals(HelpListActivity::class.java, screen.javaClass)
        Launcher.waitFor { Launcher.screenText(screen).contains("help-reported") }

        val list = screen.findViewById<RecyclerView>(R.id.rv_help_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.iv_penalize_action) != null }
        row.findViewById<View>(R.id.iv_penalize_action).performClick()
        Launcher.waitFor { screen.supportFragmentManager.fragments.any { it is CommonTextActionDialog && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.first { it is CommonTextActionDialog }
        // The action's row takes the tap (its text is not clickable).
        var action: View = findText(dialog.requireView(), screen.getString(R.string.user_help_action_penalize)) ?: error("no penalize action")
        while (!action.hasOnClickListeners()) action = action.parent as View
        action.performClick()
        Launcher.idle()

        val penalty = Launcher.nextStarted() ?: error("penalize opened nothing")
        assertEquals(UserPenaltyActivity::class.java.name, penalty.component?.className)
        assertEquals(reported, penalty.getLongExtra("extra_uid", 0L))
    }

    private fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
