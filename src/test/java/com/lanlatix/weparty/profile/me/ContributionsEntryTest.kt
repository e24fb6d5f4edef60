/*
 * Marks the signed-in user as a song anchor through MicGrabHandlers and opens the app. It finds
 * the HomeFragment, selects the last tab, and waits for MeFragment and then for the contributions
 * line. find searches fragment managers depth-first.
 */
package com.lanlatix.weparty.profile.me

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.ui.home.HomeFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.MicGrabHandlers

/** A signed singer of the mic-grab song library (game/mic_grab/song/isAnchor) finds the contributions entry on the Me tab. */
@RunWith(RobolectricTestRunner::class)
class ContributionsEntryTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the first fragment of the type in list order, searching child managers only of added
     * fragments; returns null when none matches.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    @Test
    fun signedSingerSeesTheContributionsEntry() {
        // The id returned by signIn is the user marked as an anchor.
        MicGrabHandlers.putSongAnchor(Launcher.server, Launcher.signIn("singer"))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager, HomeFragment::class.java)?.view != null }
        val home = find(main.supportFragmentManager, HomeFragment::class.java)!!
        // Fires the window's pre-draw listeners once before waiting on the tabs.
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        // The last tab is used, counted from tabCount rather than a fixed index.
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()

        Launcher.waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.view != null }
        // The entry must be a whole line equal to the app's string.
        Launcher.waitFor { Launcher.screenText(main).lines().contains(main.getString(R.string.profile_contributions)) }
    }
}
