package com.lanlatix.weparty.moment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.api.MomentApi
import com.lanlatix.weparty.App
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.dialog.MomentOperationDialog
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.usermoment.msg.MomentMessageListActivity
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Rules: a moment's "more" panel (MomentOperationDialog) offers another user's moment for
 * report and not for delete, and one's own for delete and not for report; one's own deleted after the
 * warning goes (moment/topic/update) and its page closes; its author's messages keep its like, marked
 * deleted; a super admin may also inspect another user's moment.
 */
@RunWith(RobolectricTestRunner::class)
class MomentOperationRulesTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun publish(text: String): NewTopic {
        val published = MomentPublishViewModel().pubMoment(text, emptyList(), 0, 0)
        published.observeForever { }
        waitFor { published.value != null }
        return ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic
    }

    /** Opens the moment's page as its feed item does and its "more" panel from the page's bottom bar. */
    private fun openPanel(from: Activity, topic: NewTopic, text: String): Pair<NewMomentDetailActivity, View> {
        Router.createRequest(from, "/moment_detail/new").putExtra("extra_topic_id", topic.topicId).putExtra("extra_topic_uid", topic.uid).start()
        var intent: Intent? = null
        waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == NewMomentDetailActivity::class.java.name) intent = next
            }
            intent != null
        }
        val detail = Launcher.start(intent!!) as NewMomentDetailActivity
        waitFor { Launcher.screenText(detail).contains(text) }
        // the page's top bar has its title
        assertTrue(Launcher.screenText(detail).lines().contains("Moment details"))
        // the comment box hints what to type
        assertEquals("Say something…", detail.findViewById<android.widget.EditText>(R.id.edit_text).hint.toString())
        // the bottom bar's more button, the one shown (the author row's is hidden on this page)
        val more = detail.findViewById<View>(R.id.cl_bottom).findViewById<View>(R.id.iv_more_operation)
        assertTrue(more.isShown)
        more.performClick()
        var panel: View? = null
        waitFor { panel = detail.supportFragmentManager.fragments.firstOrNull { it is MomentOperationDialog }?.view; panel != null }
        return detail to panel!!
    }

    @Test
    fun othersMomentsAreReportedAndOwnDeleted() {
        Launcher.signIn("moment-ops-author")
        val others = publish("Lake walk")
        val viewer = Launcher.signIn("moment-ops-viewer")
        val own = publish("Morning run")
        Launcher.signIn("moment-ops-author")
        Launcher.await { App.instance.networkService.create(MomentApi::class.java).operateLike(app.moment2.LikeReq(own.topicId, true)) }
        Launcher.signIn("moment-ops-viewer")
        val main = Launcher.start()

        val (othersPage, othersPanel) = openPanel(main, others, "Lake walk")
        assertEquals(View.VISIBLE, othersPanel.findViewById<View>(R.id.tv_report).visibility)
        assertEquals(listOf("Report", "Cancel"), listOf(R.id.tv_report, R.id.tv_cancel).map { othersPanel.findViewById<android.widget.TextView>(it).text.toString() })
        assertEquals(View.GONE, othersPanel.findViewById<View>(R.id.tv_delete).visibility)
        othersPage.finish()

        val (ownPage, ownPanel) = openPanel(main, own, "Morning run")
        assertEquals(View.GONE, ownPanel.findViewById<View>(R.id.tv_report).visibility)
        assertEquals("Delete", ownPanel.findViewById<android.widget.TextView>(R.id.tv_delete).text.toString())
        ownPanel.findViewById<View>(R.id.tv_delete).performClick()
        var warn: CommonDialog? = null
        waitFor { warn = ownPage.supportFragmentManager.findFragmentByTag("MOMENT_SQUARE") as CommonDialog?; warn?.dialog?.isShowing == true }
        // the warning asks in plain words
        assertTrue(ArrayList<View>().also { warn!!.dialog!!.window!!.decorView.findViewsWithText(it, "Delete this moment?", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        Launcher.tapText(warn!!.dialog!!.window!!.decorView, ownPage.getString(android.R.string.ok))
        waitFor { ownPage.isFinishing }
        val left = Launcher.await { App.instance.networkService.create(MomentApi::class.java).getTopic(own.topicId) }
        assertTrue("got $left", left is Result2.Failure)
        assertEquals(viewer, own.uid)
        // the author's messages keep the like of the deleted moment, marked deleted, and its tap says so
        Router.createRequest(main, "/moment/moment_msg").navigate()
        var msgs: Intent? = null
        waitFor {
            while (msgs == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == MomentMessageListActivity::class.java.name) msgs = next
            }
            msgs != null
        }
        val list = Launcher.start(msgs!!).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_like_list)
        waitFor { list.childCount == 1 && list.getChildAt(0).findViewById<View>(R.id.iv_msg_delete)?.isShown == true }
        list.getChildAt(0).performClick()
        assertEquals("This moment has been deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // a super admin's panel on another user's moment offers it for inspection too
        val admin = Launcher.signIn("moment-ops-admin")
        Launcher.server.state.users[admin]!!.profile["role"] = com.lanlatix.weparty.module.profile.data.UserRole.SUPER_ADMIN.role
        Launcher.signIn("moment-ops-admin")
        val adminPanel = openPanel(main, others, "Lake walk").second
        assertTrue(adminPanel.findViewById<View>(R.id.tv_inspect).isShown)
        assertEquals("Inspect", adminPanel.findViewById<android.widget.TextView>(R.id.tv_inspect).text.toString())
    }
}
