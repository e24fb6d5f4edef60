/*
 * Takes a comment deletion through both the UI and the server. The author publishes a moment, and
 * a second user comments on it through MomentApi. The author then opens the moment's detail page
 * on its comments tab and deletes the comment from the long-press popup. The test checks the
 * fragment's data, the result intent's comment count, the empty-state text and the server's reply
 * list. Last, it checks the author's message list, where the comment stays as one row marked
 * deleted.
 */
package com.lanlatix.weparty.moment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.api.MomentApi
import app.moment2.CommentReq
import app.moment2.ContentReq
import app.moment2.DetailReplyListReq
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.usermoment.comment.MomentCommentFragment
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.usermoment.msg.MomentMessageListActivity
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The author long-presses another user's comment on the moment's comments tab; the panel offers
 * delete and report, and delete removes the comment (moment/reply/delete) from the tab and the moment;
 * the author's moment messages keep it, marked deleted.
 */
@RunWith(RobolectricTestRunner::class)
class MomentReplyDeleteTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Each poll moves the main looper's clock forward by 50 ms so that posted work and delayed
     * loads run between checks.
     */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun theAuthorDeletesAComment() {
        Launcher.signIn("delete-author")
        val published = MomentPublishViewModel().pubMoment("Night market", emptyList(), 0, 0)
        published.observeForever { }
        waitFor { published.value != null }
        // Success wraps an ApiResponse whose data is the new topic, and any other shape throws
        // here.
        val topic = ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic
        Launcher.signIn("delete-fan")
        val api = App.instance.networkService.create(MomentApi::class.java)
        // The fan posts the comment straight through the API, so it reaches the detail page only
        // through the server.
        Launcher.await { api.addReply(CommentReq(ContentReq("Buy me one", null), topic.topicId, null, null)) }

        Launcher.signIn("delete-author")
        // This call does not create the detail page: the loop below finds its intent among the
        // started ones and launches it.
        Router.createRequest(Launcher.start(), "/moment_detail/new")
            .putExtra("extra_topic_id", topic.topicId).putExtra("extra_topic_uid", topic.uid).start()
        var intent: Intent? = null
        waitFor {
            while (intent == null) {
                // Intents for other activities are skipped, and an empty queue breaks out so that
                // waitFor can move the clock and poll again.
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == NewMomentDetailActivity::class.java.name) intent = next
            }
            intent != null
        }
        val page = Launcher.start(intent!!) as NewMomentDetailActivity
        // Page 1 of the pager holds the comments tab.
        page.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        var comments: MomentCommentFragment? = null
        waitFor {
            comments = page.supportFragmentManager.fragments.filterIsInstance<MomentCommentFragment>().firstOrNull()
            (comments?.view?.findViewById<RecyclerView>(R.id.rv_like_list)?.childCount ?: 0) > 0
        }
        comments!!.requireView().findViewById<RecyclerView>(R.id.rv_like_list).getChildAt(0).performLongClick()
        // The long-press panel is a PopupWindow, not a fragment, so it is read through the
        // application's shadow.
        val panel = shadowOf(Launcher.app()).latestPopupWindow!!.contentView
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.tv_report).visibility)
        assertEquals(listOf("Delete", "Report"), listOf(R.id.tv_delete, R.id.tv_report).map { panel.findViewById<android.widget.TextView>(it).text.toString() })
        panel.findViewById<View>(R.id.tv_delete).performClick()

        // Only the ReplyInfo entries must be gone, and other kinds of item may stay in dataList.
        waitFor { comments!!.dataList.none { it is ReplyInfo } }
        // the result handed back to the feed carries the new comment count
        waitFor { shadowOf(page).resultIntent?.getLongExtra("comment_count", -1L) == 0L }
        // the emptied tab says so
        waitFor { Launcher.screenText(page).lines().contains("Nothing here yet") }
        val left = Launcher.await { api.getReplies(DetailReplyListReq(1, topic.topicId)) }
        // A null list from the server counts as empty here.
        assertEquals(emptyList<Any>(), ((left as Result2.Success).data.data as List<*>?).orEmpty())
        // the author's messages keep the comment, marked deleted
        Router.createRequest(page, "/moment/moment_msg").navigate()
        var msgs: Intent? = null
        waitFor {
            while (msgs == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == MomentMessageListActivity::class.java.name) msgs = next
            }
            msgs != null
        }
        val messages = Launcher.start(msgs!!)
        val list = messages.findViewById<RecyclerView>(R.id.rv_like_list)
        // Exactly one row is expected, the deleted comment, with its deleted-notice view shown.
        waitFor { list.childCount == 1 && list.getChildAt(0).findViewById<View>(R.id.tv_reply_no)?.isShown == true }
        assertEquals("This comment has been deleted", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_reply_no).text.toString())
    }
}
