/*
 * Seeds an upcoming party as one user, then signs in as another user and opens the home's party
 * tab. The tab must show that party's card. cards collects the PartyView items from the view tree.
 * The test clicks the single card's operation button, waits for the subscribed mark, and checks
 * its images. It then moves the party pager to its second page and waits until
 * SubscriptionPartyFragment holds exactly one card. The h1000dp screen gives the list room to lay
 * out.
 */
package com.lanlatix.weparty.party.square

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.party.manager.partyActivityManager
import com.lanlatix.weparty.party.view.PartyView
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.PARTY_TAB
import com.lanlatix.weparty.ui.tab.allTabs
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home's party tab lists an upcoming party; subscribing on its card puts it on the Subscribed page. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class PartyTabSubscribeTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first walk that collects each PartyView without looking inside it; any other non-group
     * view adds nothing.
     */
    private fun cards(view: View): List<PartyView> = when (view) {
        is PartyView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun partyTabSubscribesToAnUpcomingParty() {
        Launcher.signIn("party-tab-host")
        // The first user creates the party; the second sign-in makes the viewer someone else.
        Launcher.await { partyActivityManager.saveActivityConfig(PartyActivityConfigInfo(0, System.currentTimeMillis() / 1000 + 86_400, 2, "", "", "Tomorrow quiz", "", false)) }
        Launcher.signIn("party-tab-guest")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(HomeFragment::class.java)?.view != null }
        val home = main.supportFragmentManager.findDeep(HomeFragment::class.java)!!
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        home.tlTab.getTabAt(allTabs.indexOf(PARTY_TAB))!!.select()
        fun page(): View? = main.supportFragmentManager.findDeep(PartyHomeFragment::class.java)?.view
        // Each pass moves the main looper's clock on 50 ms so delayed layout and pager work runs,
        // then looks for the text. A missing page counts as false and keeps the wait going.
        fun settle(text: String) = Launcher.waitFor {
            shadowOf(main.mainLooper).idleFor(Duration.ofMillis(50))
            page()?.let { Launcher.screenText(main).contains(text) } == true
        }
        settle("Tomorrow quiz")

        // single() fails unless exactly one card is shown.
        cards(page()!!).single().findViewById<View>(R.id.btn_operation).performClick()
        Launcher.waitFor { cards(page()!!).single().findViewById<View>(R.id.cl_has_subscribe).visibility == View.VISIBLE }
        // the subscribed mark and the countdown's clock show their pictures
        with(cards(page()!!).single()) { assertTrue(listOf(R.id.iv_has_subscribe, R.id.iv_clock).all { findViewById<android.widget.ImageView>(it).let { v -> v.isShown && v.drawable != null } }) }
        // Jumps to pager index 1 without scrolling.
        page()!!.findViewById<ViewPager2>(R.id.party_list_view_page).setCurrentItem(1, false)
        // The subscribed page loads its own list, so the clock keeps moving until that page shows
        // one card.
        Launcher.waitFor {
            shadowOf(main.mainLooper).idleFor(Duration.ofMillis(50))
            main.supportFragmentManager.findDeep(SubscriptionPartyFragment::class.java)?.view?.let { cards(it).size } == 1
        }
    }
}
