package com.lanlatix.weparty.moment

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.api.MomentApi
import app.moment.databinding.MomentSquareItemBinding
import app.moment2.CommentReq
import app.moment2.ContentReq
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.dialog.MomentInputDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.usermoment.square.MomentListFragment
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StoreHandlers
import java.time.Duration

/**
 * The moments tab's square lists what users published, newest first; a card shows an official
 * author's mark, the frame and moment background the author wears, and the moment's comments, and
 * the reader comments from the card and follows its author, whose moments the following tab then
 * lists (moment/feed/follow), its next page by the last page's score.
 */
@RunWith(RobolectricTestRunner::class)
class MomentBrowseTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun publish(text: String): NewTopic {
        val published = MomentPublishViewModel().pubMoment(text, emptyList(), 0, 0)
        published.observeForever { }
        Launcher.waitFor { published.value != null }
        assertTrue(published.value is Result2.Success)
        return ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic
    }

    /** Runs the main looper, with its clock, until the condition holds; fails after 20 s. */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun feedOf(fm: FragmentManager, type: Int): MomentListFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is MomentListFragment && f.momentSquareType == type) return f
            if (f.isAdded) feedOf(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun squareOf(fm: FragmentManager) = feedOf(fm, MomentListFragment.MOMENT_FRAGMENT_SQUARE_TYPE)

    private fun followingOf(fm: FragmentManager) = feedOf(fm, MomentListFragment.MOMENT_FRAGMENT_FOLLOW_TYPE)

    @Test
    fun squareListsThePublishedMoments() {
        // an official author who wears an avatar frame and a moment background from the store
        val author = Launcher.signIn("moment-browse-author")
        Launcher.server.state.users[author]!!.profile["role"] = UserRole.OFFICIAL.role
        val art = Launcher.server.httpUrl() + "goods/decor.png"
        for (type in listOf(StoreGoodType.FRAME, StoreGoodType.MOMENT_BACKGROUND)) {
            StoreHandlers.ownedGoods(Launcher.server, author).add(HashMap<String, Any>(mapOf("goodsId" to 1500L + type.type, "uid" to author,
                "goodsType" to type.type, "status" to 1, "expireTime" to -1L, "url" to art, "previewUrl" to art, "dynamicResourceUrl" to "", "name" to "Decor")))
        }
        Launcher.app()
        // fourteen old ones, enough for the following feed's second page
        for (i in 1..14) publish("moment $i").also { Thread.sleep(2) }
        publish("an older moment")
        val newest = publish("the newest moment")
        val reader = Launcher.signIn("moment-browse-reader")
        Launcher.await { App.instance.networkService.create(MomentApi::class.java).addReply(CommentReq(ContentReq("Nice one", null), newest.topicId, null, null)) }

        val host = Launcher.start() as FragmentActivity
        val tab = Router.getFragment("/moment/home") as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { squareOf(tab.childFragmentManager)?.momentListData?.isNotEmpty() == true }
        val square = squareOf(tab.childFragmentManager)!!
        val shown = square.momentListData.map { it.content.content?.text }
        assertEquals(listOf("the newest moment", "an older moment", "moment 14"), shown.take(3))
        // the rows are laid out in the square's list
        val list = square.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.lanlatix.weparty.moment.R.id.rv_moment)
        waitFor { list.childCount >= 2 }
        assertTrue(list.adapter!!.itemCount >= 2)
        assertTrue(square.momentListData.all { it is TopicDetailInfo })
        fun replyText(row: View) = row.findViewById<TextView>(R.id.expand_content_tv).text.toString()
        // the newest card shows the author's official mark, frame and moment background, and its comment
        val card = MomentSquareItemBinding.bind(list.getChildAt(0))
        waitFor { card.replyView.isShown && replyText(card.reply1).endsWith("Nice one") }
        assertTrue(card.userInfoView.binding.officialView.isShown && card.userInfoView.binding.officialView.drawable != null)
        assertTrue(card.userInfoView.binding.avatarFrameView.isShown && card.backgroundView.isShown)
        // a name longer than ten characters is cut with an ellipsis
        assertEquals("moment-bro…", card.userInfoView.binding.nameView.text.toString())
        // the reader comments from the card (the comment on the moment itself answers uid 0)
        card.likeTypeView.clComment.performClick()
        var input: MomentInputDialog? = null
        waitFor { input = square.childFragmentManager.fragments.filterIsInstance<MomentInputDialog>().firstOrNull(); input?.dialog?.isShowing == true }
        input!!.dialog!!.findViewById<EditText>(R.id.edit_text).setText("Me too")
        input!!.dialog!!.findViewById<View>(R.id.send_btn).performClick()
        waitFor { card.reply2.isShown && replyText(card.reply2).endsWith("Me too") }
        // the reader follows the author from the card; the following tab lists the author's moments, and
        // its next page (those older than the last page's score) the oldest
        assertTrue(card.userInfoView.binding.followView.let { it.isShown && it.background != null })
        card.userInfoView.binding.followView.performClick()
        waitFor { Launcher.server.state.follows[reader]?.contains(author) == true }
        tab.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        fun following() = followingOf(tab.childFragmentManager)?.momentListData.orEmpty().map { it.content.content?.text }
        waitFor { following().size == 15 }
        val more = followingOf(tab.childFragmentManager)!!.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        waitFor { more.state == RefreshState.None && more.autoLoadMore() }
        waitFor { following().size > 15 }
        assertEquals(listOf("the newest moment", "an older moment") + (14 downTo 1).map { "moment $it" }, following())
        // a moment the reader publishes goes first on the square, which the tab shows again
        publish("the reader's moment")
        waitFor { square.momentListData.firstOrNull()?.content?.content?.text == "the reader's moment" && tab.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.moment_list_view_page).currentItem == 0 }
    }
}
