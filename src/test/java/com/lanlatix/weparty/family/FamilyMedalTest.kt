/*
 * Creates a free-join family, stores a season medal for it in the test server through
 * FamilyHandlers, then signs in a visitor and taps a FamilyTagView for the family to open its mini
 * card. The test waits for the card's medal list to load and lay out one row, then checks the
 * medal's size and where its season label sits on the picture. It then taps the medal and waits
 * for FamilyMedalDialog, inside the card's child fragment manager, to build its view, whose
 * season, place and header picture it checks.
 */
package com.lanlatix.weparty.family

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.weparty.family.home.fragment.FamilyMiniFragment
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.view.FamilyTagView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.FamilyHandlers

/** A visitor's family mini card lists the family's season medals; a tapped medal opens its dialog with the season and place. */
@RunWith(RobolectricTestRunner::class)
class FamilyMedalTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun miniCardMedalOpensItsSeasonAndPlace() {
        Launcher.signIn("medal-family-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Medal Keepers", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        // The 3 and 7 given here come back in the dialog as 'Season 3' and 'No.7'; the picture URL
        // points at the test server.
        FamilyHandlers.putMedal(Launcher.server, family.id, 3, 7, Launcher.server.httpUrl() + "medal-s3.png", "")

        Launcher.signIn("medal-family-visitor")
        Launcher.start()
        val activity = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        // The badge view is never attached to the screen; clicking it is enough to open the card
        // as fragment 'family_mini'.
        FamilyTagView(activity).apply { setTagInfo(family.id, 1, "chat") }.performClick()
        Launcher.idle()
        val card = activity.supportFragmentManager.findFragmentByTag("family_mini") as FamilyMiniFragment
        val medals = card.requireView().findViewById<RecyclerView>(R.id.medals_list)
        // Both counts must be 1, because loaded data alone does not guarantee a row view that can
        // be measured.
        Launcher.waitFor { medals.adapter?.itemCount == 1 && medals.childCount == 1 }
        assertEquals(ResourceUtil.getString(R.string.family_medals), card.requireView().findViewById<TextView>(R.id.medals_title_tv).text)
        val medal = medals.getChildAt(0).findViewById<View>(R.id.medal_view)
        assertTrue("medal ${medal.width}x${medal.height}", medal.width > 0 && medal.height > 0)
        // the season's words sit on the medal's picture, centred below its top
        val picture = medal.findViewById<View>(R.id.medal_iv)
        val season = medal.findViewById<TextView>(R.id.season_tv)
        // The season text and its width arrive after the row binds, so the position checks wait
        // for both.
        Launcher.waitFor { season.text.isNotEmpty() && season.width > 0 }
        assertEquals("SEASON 3", season.text.toString())
        // Centres are compared as left plus right sums, which are twice each centre, so a
        // tolerance of 2 allows a 1 px shift. For example, a picture at 0..100 (sum 100) and a
        // season label at 20..81 (sum 101) pass.
        assertTrue(picture.width > 0 && season.top > picture.top && Math.abs((season.left + season.right) - (picture.left + picture.right)) <= 2)
        medal.performClick()
        Launcher.idle()

        var dialog: FamilyMedalDialog? = null
        // The dialog belongs to the card's childFragmentManager, not the activity's. The wait also
        // needs its view built before requireView is called.
        Launcher.waitFor { dialog = card.childFragmentManager.fragments.filterIsInstance<FamilyMedalDialog>().firstOrNull(); dialog?.view != null }
        val view = dialog!!.requireView()
        // The card shows 'SEASON 3' while the dialog shows 'Season 3' for the same season.
        assertEquals("Season 3", view.findViewById<TextView>(R.id.season_tv).text.toString())
        assertEquals("No.7", view.findViewById<TextView>(R.id.rank_tv).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.family_medal_view).visibility)
        // the dialog's header picture is shown with a size
        val header = view.findViewById<ImageView>(R.id.header_iv)
        assertNotNull(header.drawable)
        // A drawable alone is not enough; the wait also requires the header to be shown with a
        // non-zero laid-out size.
        Launcher.waitFor { header.isShown && header.width > 0 && header.height > 0 }
    }
}
