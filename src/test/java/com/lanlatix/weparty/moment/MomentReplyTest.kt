/*
 * Publishes a moment as its author, then comments on it as a second user and finds the comment as
 * the author again. The private openDetail helper opens the detail page through its route and
 * waits for the page's intent to appear. The local waitFor helper runs the main looper on every
 * check, so posted UI work and LiveData updates can land between checks. The sign-ins are ordered
 * so that each page is opened under the user it acts as.
 */
package com.lanlatix.weparty.moment

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.usermoment.comment.MomentCommentFragment
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A user comments on a moment from its detail page (moment/reply/add); the author then finds
 * the comment on the page's comments tab (moment/reply/get).
 */
@RunWith(RobolectricTestRunner::class)
class MomentReplyTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * On each check, the main looper first runs for 50 ms of simulated time, then the condition is
     * read.
     */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** Opens the moment's detail page through its route, as the feeds do. */
    private fun openDetail(topic: NewTopic): NewMomentDetailActivity {
        Router.createRequest(Launcher.start(), "/moment_detail/new")
            .putExtra("extra_topic_id", topic.topicId).putExtra("extra_topic_uid", topic.uid).start()
        var intent: Intent? = null
        waitFor {
            // This drains the started intents and skips any that do not target the detail page.
            // The break ends the check when none are left, so the next check tries again.
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == NewMomentDetailActivity::class.java.name) intent = next
            }
            intent != null
        }
        // The intent is non-null here, because the wait's condition only holds once it has been
        // set.
        return Launcher.start(intent!!) as NewMomentDetailActivity
    }

    @Test
    fun aCommentIsListedForTheAuthor() {
        Launcher.signIn("reply-author")
        val published = MomentPublishViewModel().pubMoment("Harbour lights", emptyList(), 0, 0)
        // An active observer is attached so the LiveData delivers its value. The value itself is
        // read through published.value.
        published.observeForever { }
        waitFor { published.value != null }
        // The page is unwrapped in this order: Success, then ApiResponse, then NewTopic. Any other
        // result type fails the cast and ends the test.
        val topic = ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic

        // The uid returned here is later matched against the reply's replyUid.
        val fan = Launcher.signIn("reply-fan")
        val fanPage = openDetail(topic)
        val input = fanPage.findViewById<EditText>(R.id.edit_text)
        // an empty comment is not sent: the page asks for words
        fanPage.findViewById<android.view.View>(R.id.send_btn).performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Please enter something" }
        input.setText("Lovely view")
        fanPage.findViewById<android.view.View>(R.id.send_btn).performClick()
        // The input is cleared only once the send goes through, so an empty field marks the
        // comment as sent.
        waitFor { input.text.isEmpty() }

        Launcher.signIn("reply-author")
        // A new page is opened so the comments are loaded again for the author.
        val page = openDetail(topic)
        page.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor {
            // The ReplyInfo filter is applied because the list may hold other item types. A reply
            // matches only if both its sender and its text match.
            page.supportFragmentManager.fragments.filterIsInstance<MomentCommentFragment>().firstOrNull()
                ?.dataList?.filterIsInstance<ReplyInfo>()?.any { it.replyUid == fan && it.content.text == "Lovely view" } == true
        }
    }
}
