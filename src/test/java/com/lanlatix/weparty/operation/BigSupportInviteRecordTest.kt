/*
 * Makes the inviter a big supporter with 3 packages of 50, then has a second user fetch the
 * inviter's invite info and take one package through the API, so one of the 3 is used. Signed back
 * in as the inviter, the test routes to the invite reward page, starts the InviteRewardActivity
 * intent it picks from the started ones and moves the two-page pager to its second page. It checks
 * the count left on screen, clicks the reward row and finds the records dialog among the tab's
 * child fragments.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.operation.invite.BigSupportInviteFragment
import com.lanlatix.weparty.operation.invite.BigSupportRewardRecordDialog
import com.lanlatix.weparty.operation.invite.InviteRewardActivity
import com.lanlatix.weparty.room.createRoom
import launcher.Launcher
import com.lanlatix.weparty.operation.invite.BigRichInviteApi
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.NewGuestHandlers

/**
 * /operation/bigSupportInvite/record: on the big-supporter tab the reward row opens the reward
 * records, which list, under their heading, the invitee who took a package and the packages given and left.
 */
@RunWith(RobolectricTestRunner::class)
class BigSupportInviteRecordTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the first ViewPager2 found depth-first from this view, or null.
     */
    private fun View.pager(): ViewPager2? = this as? ViewPager2
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).pager() } }

    /**
     * Collects TextView texts depth-first; any other leaf gives an empty list.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun recordsListTheInviteeWhoTookAPackage() {
        val inviter = Launcher.signIn("record-inviter")
        // 3 is the total behind the line "Total 3, used 1, left 2" once one package is taken.
        NewGuestHandlers.putBigSupporter(Launcher.server, inviter, 3, listOf(mapOf("rewardResourceType" to 0, "rewardResourceId" to 1, "rewardNum" to 50)))
        val roomId = createRoom("Record room")
        // The invitee opened the inviter's link and took a package (as BigSupportInviteRewardTest does through the room).
        Launcher.signIn("record-invitee")
        val api = App.instance.networkService.create(BigRichInviteApi::class.java)
        // Fetched while the invitee is signed in, so isInvitee must be true before the package is
        // taken.
        val info = Launcher.await { api.getNewUserInviteRewardInfo(inviter.toString(), roomId.toString()) } as Result2.Success
        assertTrue(info.data.data!!.isInvitee)
        assertTrue(Launcher.await { api.takeBigRichInviteReward() } is Result2.Success)

        // Signs in again under the inviter's name, so the page opened below is the inviter's.
        Launcher.signIn("record-inviter")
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
        // Two pages means the big-supporter tab has been added; index 1 is that tab, set without
        // smooth scrolling so no animation has to finish.
        Launcher.waitFor { pager.adapter?.itemCount == 2 }
        pager.setCurrentItem(1, false)
        var tab: BigSupportInviteFragment? = null
        Launcher.waitFor {
            // Only a tab whose view is shown counts, since the pager can hold fragments that are
            // off screen.
            tab = page.supportFragmentManager.fragments.firstOrNull { it is BigSupportInviteFragment && it.view?.isShown == true } as BigSupportInviteFragment?
            tab != null
        }
        // The count string filled with "2" and "3", the figures left after one of three packages
        // was taken.
        val left = page.getString(R.string.operation_big_support_invite_record_count, "2", "3")
        Launcher.waitFor { Launcher.screenText(page).contains(left) }

        tab!!.requireView().findViewById<View>(R.id.cl_reward_detail).performClick()
        var records: BigSupportRewardRecordDialog? = null
        Launcher.waitFor {
            // The records dialog is looked up in the tab's child fragment manager, not the
            // activity's.
            records = tab!!.childFragmentManager.fragments.firstOrNull { it is BigSupportRewardRecordDialog } as BigSupportRewardRecordDialog?
            records?.dialog?.isShowing == true
        }
        val shown = records!!.dialog!!.window!!.decorView
        // The invitee's name comes with the records, so it signals that the list has loaded.
        Launcher.waitFor { texts(shown).contains("record-invitee") }
        assertTrue(texts(shown).contains("Total 3, used 1, left 2"))
        // the records' heading (its layout held no text)
        assertTrue(texts(shown).contains("Your invite records"))
    }
}
