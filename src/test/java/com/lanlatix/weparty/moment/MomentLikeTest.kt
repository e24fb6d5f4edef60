package com.lanlatix.weparty.moment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment2.MomentLikeOperation
import app.moment2.toggleLike
import com.google.gson.Gson
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A moment opened as its feed item opens it (/moment_detail/new) is liked with the like
 * button, and the server keeps the like: the moment opened again shows it liked, so the button
 * now takes it back; its gift button opens the gift panel for the author. An unlike in the feed
 * takes the user's own like out of the moment's likers.
 */
@RunWith(RobolectricTestRunner::class)
class MomentLikeTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun openDetail(from: Activity, topic: NewTopic): NewMomentDetailActivity {
        Router.createRequest(from, "/moment_detail/new")
            .putExtra("extra_topic_id", topic.topicId)
            .putExtra("extra_topic_uid", topic.uid)
            .start()
        var intent: Intent? = null
        waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == NewMomentDetailActivity::class.java.name) intent = next
            }
            intent != null
        }
        val detail = Launcher.start(intent!!) as NewMomentDetailActivity
        waitFor { Launcher.screenText(detail).contains("Sunset at the pier") }
        return detail
    }

    /** Taps the like button and waits for the answer the screen hands back: (liked, like count). */
    private fun tapLike(detail: NewMomentDetailActivity): Pair<Boolean?, Long?> {
        val before = shadowOf(detail).resultIntent
        detail.findViewById<View>(R.id.iv_like).performClick()
        waitFor { shadowOf(detail).resultIntent.let { it != null && it !== before } }
        val result = shadowOf(detail).resultIntent
        return result.extras?.get("topic_is_like") as Boolean? to result.extras?.get("like_count") as Long?
    }

    @Test
    fun likeIsKeptAndTakenBack() {
        Launcher.signIn("moment-like-author")
        val published = MomentPublishViewModel().pubMoment("Sunset at the pier", emptyList(), 0, 0)
        published.observeForever { }
        waitFor { published.value != null }
        val topic = ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic

        val fan = Launcher.signIn("moment-like-fan")
        val main = Launcher.start()
        assertEquals(true to 1L, tapLike(openDetail(main, topic)))
        val detail = openDetail(main, topic)
        assertEquals(false to 0L, tapLike(detail))

        detail.findViewById<View>(R.id.iv_gift).performClick()
        waitFor { detail.supportFragmentManager.findFragmentByTag("SendGiftPanel") != null }
        val panel = detail.supportFragmentManager.findFragmentByTag("SendGiftPanel")!!
        assertArrayEquals(longArrayOf(topic.uid), panel.requireArguments().getLongArray("extra_uids"))

        // the feed's unlike takes the signed-in user's like out of a list that starts with another's
        val likers = Gson().fromJson(
            """{"likeCount":2,"likeInfos":[{"createTs":2,"userInfo":{"uid":${topic.uid}}},{"createTs":1,"userInfo":{"uid":$fan}}],""" +
                """"replyCount":0,"topicInfo":{"topicId":${topic.topicId},"uid":${topic.uid}}}""",
            TopicDetailInfo::class.java
        )
        toggleLike(MomentLikeOperation(1).apply { liked = false }, likers)
        assertEquals(listOf(topic.uid), likers.likeInfoList!!.map { it.userInfo?.uid })
        assertEquals(1L, likers.likeCount)
    }
}
