package com.lanlatix.weparty.moment

import android.content.Intent
import android.os.Looper
import app.common.data.Result2
import com.lanlatix.weparty.moment.usermoment.personal.MomentPersonalActivity
import com.lanlatix.weparty.moment.usermoment.square.MomentListFragment
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** MO4: a user's personal moments page (the profile's moments row opens it) lists that user's moments only. */
@RunWith(RobolectricTestRunner::class)
class MomentPersonalTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun publish(text: String) {
        val published = MomentPublishViewModel().pubMoment(text, emptyList(), 0, 0)
        published.observeForever { }
        Launcher.waitFor { published.value is Result2.Success }
    }

    @Test
    fun personalPageListsTheAuthorsMoments() {
        val author = Launcher.signIn("mp-author")
        Launcher.app()
        publish("my first moment")
        publish("my second moment")
        Launcher.signIn("mp-other")
        publish("someone else's moment")

        // as ProfileMomentViewBinder's route request builds it
        val page = Launcher.start(Intent(Launcher.app(), MomentPersonalActivity::class.java).putExtra("extra_target_uid", author))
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
