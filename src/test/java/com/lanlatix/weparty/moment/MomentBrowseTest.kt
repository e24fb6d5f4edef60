package com.lanlatix.weparty.moment

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.data.Result2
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
import java.time.Duration

/** MO1: the moments tab's square lists what users published, newest first. */
@RunWith(RobolectricTestRunner::class)
class MomentBrowseTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun publish(text: String) {
        val published = MomentPublishViewModel().pubMoment(text, emptyList(), 0, 0)
        published.observeForever { }
        Launcher.waitFor { published.value != null }
        assertTrue(published.value is Result2.Success)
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
        Launcher.signIn("moment-browse-author")
        Launcher.app()
        publish("an older moment")
        publish("the newest moment")
        Launcher.signIn("moment-browse-reader")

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
    }
}
