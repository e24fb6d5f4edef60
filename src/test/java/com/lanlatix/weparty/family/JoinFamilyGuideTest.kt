/*
 * Checks the join guide that a user in no family sees on another family's home page. The owner
 * creates a free-join family and the test server is given a join reward. A newcomer's family info
 * is then fetched, and the app opens the family home for that family. The test polls until the
 * JoinFamilyGuideDialog is showing, checks the reward name and tip text, and taps the join button.
 * It then waits for FamilyModule to report the family's id and for the dialog to be gone.
 */
package com.lanlatix.weparty.family

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.guide.JoinFamilyGuideDialog
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.FamilyModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.FamilyHandlers

/**
 * Join guide: a user in no family opens a family's home page; the join guide
 * (/family/family_join_guide) shows the gifts of a first family, and its join button joins it.
 */
@RunWith(RobolectricTestRunner::class)
class JoinFamilyGuideTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun guideShowsTheFirstFamilyGiftsAndJoins() {
        Launcher.signIn("guide-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        // The reward name set here is the text the dialog's reward_name view is expected to show.
        FamilyHandlers.putJoinReward(Launcher.server, "Family frame", "")
        val newcomer = Launcher.signIn("guide-newcomer")
        // The newcomer's own family (none), as the app's family pages ask for it.
        Launcher.await { familyManager.getUserFamilyInfo(newcomer, null) }

        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home").putLong("family_id", family.id).navigate()
        val home = Launcher.follow() as FragmentActivity
        var guide: JoinFamilyGuideDialog? = null
        // The dialog is looked up on each poll, since it may be added after the home opens; it
        // counts only once it is actually showing.
        Launcher.waitFor {
            guide = home.supportFragmentManager.fragments.firstOrNull { it is JoinFamilyGuideDialog } as JoinFamilyGuideDialog?
            guide?.dialog?.isShowing == true
        }
        // The dialog's views live in its own window, not the activity's, so lookups go through
        // this decor view.
        val window = guide!!.dialog!!.window!!.decorView
        Launcher.waitFor { window.findViewById<TextView>(R.id.reward_name)?.text?.toString() == "Family frame" }
        assertEquals("Join a family to get these rewards", window.findViewById<TextView>(R.id.tv_tips).text.toString())

        // The button is found by the app's common_join string, so the tap follows the app's own
        // wording.
        Launcher.tapText(window, home.getString(com.lanlatix.weparty.R.string.common_join))
        // Joining is confirmed through FamilyModule's stored family id, not through the screen.
        Launcher.waitFor { FamilyModule.getFamilyId() == family.id }
        // After joining, no guide dialog may remain added.
        assertTrue(home.supportFragmentManager.fragments.none { it is JoinFamilyGuideDialog && it.isAdded })
    }
}
