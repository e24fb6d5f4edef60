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
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.dialog.MomentInputDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.usermoment.square.MomentListFragment
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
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
 * MO1: the moments tab's square lists what users published, newest first; a card shows an official
 * author's mark, the frame and moment background the author wears, and the moment's comments, and
 * the reader comments from the card.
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

    private fun squareOf(fm: FragmentManager): MomentListFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is MomentListFragment && f.momentSquareType == MomentListFragment.MOMENT_FRAGMENT_SQUARE_TYPE) return f
            if (f.isAdded) squareOf(f.childFragmentManager)?.let { return it }
        }
        return null
    }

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
        publish("an older moment")
        val newest = publish("the newest moment")
        Launcher.signIn("moment-browse-reader")
        Launcher.await { App.instance.networkService.create(MomentApi::class.java).addReply(CommentReq(ContentReq("Nice one", null), newest.topicId, null, null)) }

        val host = Launcher.start() as FragmentActivity
        val tab = Router.getFragment("/moment/home") as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { squareOf(tab.childFragmentManager)?.momentListData?.isNotEmpty() == true }
        val square = squareOf(tab.childFragmentManager)!!
        val shown = square.momentListData.map { it.content.content?.text }
        assertEquals(listOf("the newest moment", "an older moment"), shown)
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
    }
}
