package com.lanlatix.weparty.moment

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.api.MomentApi
import app.moment2.CommentReq
import app.moment2.ContentReq
import app.moment2.LikeReq
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.usermoment.msg.MomentMessageListActivity
import com.lanlatix.weparty.moment.usermoment.MomentFragment
import com.lanlatix.weparty.moment.usermoment.square.MomentListFragment
import com.lanlatix.weparty.module.moment.dot.hiddenDot
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import android.view.View
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.MOMENT_TAB
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The author's moment messages (/moment/moment_msg, as the moment page's message button opens
 * them; moment/feed/message) show another user's like of and comment on the author's moment,
 * which the home's moment tab counts (moment/feed/red_point_message); a moment published by a user the
 * author follows (moment/feed/new_message) opens the moment page on its following tab.
 */
@RunWith(RobolectricTestRunner::class)
class MomentMessagesTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun authorSeesTheLikeAndTheCommentInMessages() {
        Launcher.signIn("moment-msg-author")
        val published = MomentPublishViewModel().pubMoment("Morning run", emptyList(), 0, 0)
        published.observeForever { }
        waitFor { published.value != null }
        val topic = ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic
        val fan = Launcher.signIn("moment-msg-fan")
        val api = App.instance.networkService.create(MomentApi::class.java)
        Launcher.await { api.operateLike(LikeReq(topic.topicId, true)) }
        Launcher.await { api.addReply(CommentReq(ContentReq("Keep going", null), topic.topicId, null, null)) }
        // two more users like it
        for (name in listOf("moment-msg-fan2", "moment-msg-fan3")) { Launcher.signIn(name); Launcher.await { api.operateLike(LikeReq(topic.topicId, true)) } }

        // a user the author follows publishes a moment after the author last looked at the follow feed
        val friend = Launcher.signIn("moment-msg-friend")
        MomentPublishViewModel().pubMoment("Sunset walk", emptyList(), 0, 0).let { p -> p.observeForever { }; waitFor { p.value != null } }

        val author = Launcher.signIn("moment-msg-author")
        Launcher.server.state.follows.computeIfAbsent(author) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(friend)
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        // the home's moment tab counts the four unread messages
        waitFor { (main as FragmentActivity).supportFragmentManager.findDeep(HomeFragment::class.java)?.tlTab?.let { it.tabCount > 1 } == true }
        val tabs = (main as FragmentActivity).supportFragmentManager.findDeep(HomeFragment::class.java)!!
        val dot = tabs.tlTab.getTabAt(tabs.getTabs().indexOf(MOMENT_TAB))!!.customView!!.findViewById<ViewGroup>(R.id.dot_view)
        waitFor { dot.isShown && (0 until dot.childCount).any { (dot.getChildAt(it) as? TextView)?.text?.toString() == "4" } }
        // the count is drawn on the theme's dot style: a background at a size
        val count = dot.findViewById<TextView>(R.id.tv_dot)
        waitFor { count.background != null && count.width > 0 && count.height > 0 }
        // the server counts the follow feed's new moment: the moment page opens on its following tab, which
        // lists it, and the tab's dot goes once the feed is read
        waitFor { hiddenDot().isVisible() }
        tabs.tlTab.getTabAt(tabs.getTabs().indexOf(MOMENT_TAB))!!.select()
        waitFor { main.supportFragmentManager.findDeep(MomentFragment::class.java)?.isResumed == true }
        val momentPage = main.supportFragmentManager.findDeep(MomentFragment::class.java)!!
        val pager = momentPage.requireView().findViewById<ViewPager2>(R.id.moment_list_view_page)
        assertEquals(MomentFragment.TAB_INDEX_FOLLOW, pager.currentItem)
        waitFor { momentPage.childFragmentManager.fragments.filterIsInstance<MomentListFragment>()
            .any { it.momentSquareType == MomentListFragment.MOMENT_FRAGMENT_FOLLOW_TYPE && it.momentListData.any { m -> m.content.content?.text == "Sunset walk" } } }
        waitFor { !hiddenDot().isVisible() }
        val followDot = momentPage.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(MomentFragment.TAB_INDEX_FOLLOW)!!.customView!!.findViewById<View>(R.id.dot_view)
        assertFalse(followDot.isShown)
        Router.createRequest(main, "/moment/moment_msg").navigate()
        val messages = Launcher.follow() as MomentMessageListActivity
        val list = messages.findViewById<RecyclerView>(R.id.rv_like_list)
        fun items() = (list.adapter as MultiTypeListAdapter<*>).getCurrentItems().filterIsInstance<TopicDetailInfo>().filter { it.content.topicId == topic.topicId }
        waitFor { items().any { it.likeInfoList.orEmpty().any { like -> like.userInfo?.uid == fan } } }
        waitFor { items().any { it.replyInfo.orEmpty().any { reply -> reply.replyUid == fan && reply.content.text == "Keep going" } } }
        // each row says what the fans did: the likes of three, the first two named
        waitFor { Launcher.screenText(messages).lines().let { it.contains("moment-msg… commented on your moment") && it.any { l -> l.startsWith("moment-msg…,moment-msg-fan") && l.endsWith(" and others liked your moment") } } }
    }
}
