package com.lanlatix.weparty.moment

import android.content.Intent
import android.os.Looper
import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.api.MomentApi
import app.moment2.LikeReq
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.usermoment.like.MomentLikeListActivity
import com.lanlatix.weparty.moment.usermoment.like.MomentLikeListFragment
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A moment's detail page (/moment_detail/new) opens on its likes tab, which lists the users
 * who liked the moment (moment/like/get). The app's own link to the like list
 * (/moment/like_user?extra_topic_id=..., as a web page or push hands it over; no screen opens it)
 * lists the same liker on its own page. The moment and its tabs fill the page below the top bar.
 */
@RunWith(RobolectricTestRunner::class)
class MomentDetailLikesTabTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun likesTabListsTheLiker() {
        Launcher.signIn("moment-tab-author")
        val published = MomentPublishViewModel().pubMoment("Kite festival", emptyList(), 0, 0)
        published.observeForever { }
        waitFor { published.value != null }
        val topic = ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic
        val fan = Launcher.signIn("moment-tab-fan")
        Launcher.await { App.instance.networkService.create(MomentApi::class.java).operateLike(LikeReq(topic.topicId, true)) }

        Launcher.signIn("moment-tab-author")
        val main = Launcher.start()
        Router.createRequest(main, "/moment_detail/new")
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
        waitFor {
            val likes = detail.supportFragmentManager.fragments.filterIsInstance<MomentLikeListFragment>().firstOrNull()
            likes != null && likes.binding.rvLikeList.childCount > 0 &&
                likes.dataList.filterIsInstance<LikeUserInfo>().any { it.userInfo?.uid == fan }
        }
        // the moment and its tabs lie in the page below the top bar, not in a coordinator 0 high
        assertTrue(detail.findViewById<android.view.View>(R.id.coordinator).height > 0)

        Launcher.open(Router.buildFullPath("/moment/like_user") + "?extra_topic_id=${topic.topicId}")
        var likeList: MomentLikeListActivity? = null
        waitFor {
            while (likeList == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == MomentLikeListActivity::class.java.name) {
                    likeList = Launcher.start(next) as MomentLikeListActivity
                }
            }
            val page = likeList
            page != null && page.binding.rvLikeList.childCount > 0 && page.likeUsers.any { it.userInfo?.uid == fan }
        }
        assertTrue(Launcher.screenText(likeList!!).lines().contains("Likes"))
    }
}
