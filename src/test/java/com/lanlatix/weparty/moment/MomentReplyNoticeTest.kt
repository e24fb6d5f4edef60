package com.lanlatix.weparty.moment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.api.MomentApi
import app.moment2.CommentReq
import app.moment2.ContentReq
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.dialog.MomentInputDialog
import com.lanlatix.weparty.moment.usermoment.comment.MomentCommentFragment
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
 * The author answers a comment from the moment's comments tab (moment/reply/add with
 * answerUid); the commenter's moment messages (/moment/moment_msg) show the answer as a reply to
 * him, with its text, and the row opens the moment.
 */
@RunWith(RobolectricTestRunner::class)
class MomentReplyNoticeTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** The next started activity of the class, skipping others. */
    private fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == cls.name) intent = next
            }
            intent != null
        }
        return intent!!
    }

    @Test
    fun theCommenterIsToldOfTheAnswer() {
        Launcher.signIn("notice-author")
        val published = MomentPublishViewModel().pubMoment("Sunset swim", emptyList(), 0, 0)
        published.observeForever { }
        waitFor { published.value != null }
        val topic = ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic
        Launcher.signIn("notice-fan")
        Launcher.await { App.instance.networkService.create(MomentApi::class.java).addReply(CommentReq(ContentReq("Cold water?", null), topic.topicId, null, null)) }

        // the author taps the comment on the comments tab and answers it
        Launcher.signIn("notice-author")
        Router.createRequest(Launcher.start(), "/moment_detail/new")
            .putExtra("extra_topic_id", topic.topicId).putExtra("extra_topic_uid", topic.uid).start()
        val page = Launcher.start(started(NewMomentDetailActivity::class.java)) as NewMomentDetailActivity
        page.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        var comments: MomentCommentFragment? = null
        waitFor {
            comments = page.supportFragmentManager.fragments.filterIsInstance<MomentCommentFragment>().firstOrNull()
            (comments?.view?.findViewById<RecyclerView>(R.id.rv_like_list)?.childCount ?: 0) > 0
        }
        // a comment on the moment itself reads as its text alone, not as an answer to no one
        val comment = comments!!.requireView().findViewById<RecyclerView>(R.id.rv_like_list).getChildAt(0)
        assertEquals("Cold water?", comment.findViewById<TextView>(R.id.tv_reply_content).text.toString())
        comment.performClick()
        var input: MomentInputDialog? = null
        waitFor {
            input = comments!!.childFragmentManager.fragments.filterIsInstance<MomentInputDialog>().firstOrNull()
            input?.dialog?.isShowing == true
        }
        // the box names whom the answer goes to
        assertEquals("Reply to notice-fan", input!!.dialog!!.findViewById<EditText>(R.id.edit_text).hint.toString())
        input!!.dialog!!.findViewById<EditText>(R.id.edit_text).setText("Warm enough")
        input!!.dialog!!.findViewById<View>(R.id.send_btn).performClick()
        waitFor { input!!.dialog?.isShowing != true }
        // the answer heads the comments tab as a reply to the commenter
        waitFor { comments!!.requireView().findViewById<RecyclerView>(R.id.rv_like_list).getChildAt(0).findViewById<TextView>(R.id.tv_reply_content).text.toString() == "replied to notice-fan: Warm enough" }

        // the commenter's messages list the answer as a reply to him
        Launcher.signIn("notice-fan")
        Router.createRequest(Launcher.start(), "/moment/moment_msg").navigate()
        val messages = Launcher.start(started(MomentMessageListActivity::class.java)) as MomentMessageListActivity
        val list = messages.findViewById<RecyclerView>(R.id.rv_like_list)
        waitFor { list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.tv_reply_content).text.toString() == "Warm enough" }
        val row = list.getChildAt(0)
        val tips = row.findViewById<TextView>(R.id.tv_msg_tips).text.toString()
        // the page's title and the answer's time in plain words
        assertTrue(Launcher.screenText(messages).lines().containsAll(listOf("Messages", "Just now")))
        assertTrue(tips, tips.endsWith(" replied to your comment"))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_reply_content).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_reply_no).visibility)
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.iv_msg_delete).visibility)

        // the row opens the moment
        row.performClick()
        val detail = started(NewMomentDetailActivity::class.java)
        assertEquals(topic.topicId, detail.getLongExtra("extra_topic_id", 0))
    }
}
