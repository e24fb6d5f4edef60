package com.lanlatix.weparty.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H1: a signed-in start shows the home shell's tabs, and tapping a tab turns its page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun find(fm: FragmentManager): HomeFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is HomeFragment) return f
            if (f.isAdded) find(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    @Test
    fun signedInStartShowsTheHomeTabs() {
        Launcher.signIn("home-tabs-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager)?.view != null }
        val home = find(main.supportFragmentManager)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        assertEquals(home.tlTab.tabCount, home.vpContent.adapter!!.itemCount)
        val last = home.tlTab.tabCount - 1
        home.tlTab.getTabAt(last)!!.select()
        Launcher.idle()
        assertEquals(last, home.vpContent.currentItem)
        assertTrue(home.tlTab.selectedTabPosition == last)
    }
}
