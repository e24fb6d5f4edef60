package com.lanlatix.weparty.moment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.moment.usermoment.personal.MomentPersonalActivity
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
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

/**
 * A user's profile shows their moments row across the page with the count; the row opens their
 * personal moments page, which lists that user's moments only, without those for friends only.
 */
@RunWith(RobolectricTestRunner::class)
class MomentPersonalTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun publish(text: String, see: Int = 0) {
        val published = MomentPublishViewModel().pubMoment(text, emptyList(), see, 0)
        published.observeForever { }
        Launcher.waitFor { published.value is Result2.Success }
    }

    @Test
    fun personalPageListsTheAuthorsMoments() {
        val author = Launcher.signIn("mp-author")
        Launcher.app()
        publish("my first moment")
        publish("my second moment")
        // one for friends only, which another user who is not a friend does not see
        publish("for my friends", com.lanlatix.weparty.moment.data.MomentVisibleRange.VISIBLE_TO_FRIEND.value)
        Launcher.signIn("mp-other")
        publish("someone else's moment")

        // the author's profile shows the moments row across the page, with the count; the row opens the page
        val profile = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", author))
        val rows = profile.findViewById<RecyclerView>(AppR.id.profileRv)
        var count: TextView? = null
        Launcher.waitFor { count = rows.findViewById(AppR.id.tv_count); count?.text?.toString() == "2" }
        val row = generateSequence<View>(count) { it.parent as? View }.first { it.parent === rows }
        assertTrue(row.width > 0 && row.width == (rows.parent as View).width)
        row.findViewById<View>(AppR.id.b_moments).performClick()
        var opened: Intent? = null
        Launcher.waitFor {
            while (opened == null) opened = (Launcher.nextStarted() ?: break).takeIf { it.component?.className == MomentPersonalActivity::class.java.name }
            opened != null
        }
        val page = Launcher.start(opened!!)
        val list = (page as MomentPersonalActivity).supportFragmentManager.findFragmentById(R.id.fcv_content) as MomentListFragment
        // the list's pull-to-refresh starts the load on the looper's clock
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.momentListData.size >= 2
        }
        // the top bar names the author (moment/feed/personal's user)
        Launcher.waitFor { Launcher.screenText(page).contains("mp-author") }
        assertEquals(listOf("my second moment", "my first moment"), list.momentListData.map { it.content.content?.text })
    }
}
