/*
 * Gives the signed-in user 3 packages, starts the app and routes to the invite reward page,
 * launching the InviteRewardActivity intent taken from the started ones. Once the pager has two
 * pages, the test shows the second, waits for a visible big-supporter fragment and reads the whole
 * screen's text for the count and the title.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.operation.invite.BigSupportInviteFragment
import com.lanlatix.weparty.operation.invite.InviteRewardActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.NewGuestHandlers

/**
 * For a user the server counts as a big supporter, the invite reward page (/operation/inviteReward)
 * adds the big-supporter tab, which shows the invite packages the user has left to give.
 */
@RunWith(RobolectricTestRunner::class)
class BigSupportInviteTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun View.pager(): ViewPager2? = this as? ViewPager2
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).pager() } }

    @Test
    fun bigSupporterSeesTheInvitePackagesLeft() {
        val uid = Launcher.signIn("big-supporter")
        // 3 fills both numbers of the count string below, since none has been given away yet.
        NewGuestHandlers.putBigSupporter(Launcher.server, uid, 3, listOf(mapOf("rewardResourceType" to 1, "rewardResourceId" to 11, "rewardNum" to 100)))
        val main = Launcher.start()
        Router.createRequest(main, "/operation/inviteReward").start()
        var intent: Intent? = null
        Launcher.waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == InviteRewardActivity::class.java.name) intent = next
            }
            intent != null
        }
        val page = Launcher.start(intent!!) as InviteRewardActivity

        val pager = page.window.decorView.pager() ?: error("no pages shown")
        // The big-supporter tab is the second page, so two pages means it has been added.
        Launcher.waitFor { pager.adapter?.itemCount == 2 }
        pager.setCurrentItem(1, false)
        Launcher.waitFor { page.supportFragmentManager.fragments.any { it is BigSupportInviteFragment && it.view?.isShown == true } }
        val left = page.getString(com.lanlatix.weparty.operation.R.string.operation_big_support_invite_record_count, "3", "3")
        Launcher.waitFor { Launcher.screenText(page).contains(left) }
        assertTrue(Launcher.screenText(page).contains(page.getString(com.lanlatix.weparty.operation.R.string.operation_big_support_invite_title)))
        // Checked again after the switch, so the page count is still two.
        assertEquals(2, pager.adapter?.itemCount)
    }
}
