package com.lanlatix.weparty.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.ui.tab.MESSAGE_TAB
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in start shows the home shell's tabs, and tapping a tab turns its page; a message
 * that reaches the user meanwhile puts the dot on the message tab.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first search of the fragment tree that returns the first HomeFragment found, or null
     * if there is none.
     */
    private fun find(fm: FragmentManager): HomeFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is HomeFragment) return f
            // Only added fragments are searched, because childFragmentManager throws on a fragment
            // that is not attached to a host.
            if (f.isAdded) find(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    @Test
    fun signedInStartShowsTheHomeTabs() {
        val friend = Launcher.signIn("home-tabs-friend")
        val me = Launcher.signIn("home-tabs-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager)?.view != null }
        val home = find(main.supportFragmentManager)!!
        // Robolectric never draws, so pre-draw listeners are fired by hand to run any work the
        // home defers to pre-draw.
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        // Each tab must have exactly one pager page; a mismatch would let a tab select a page that
        // does not exist.
        assertEquals(home.tlTab.tabCount, home.vpContent.adapter!!.itemCount)
        // The last tab's index, for example 3 when there are four tabs.
        val last = home.tlTab.tabCount - 1
        home.tlTab.getTabAt(last)!!.select()
        // Lets the selection reach the pager before its current item is read.
        Launcher.idle()
        assertEquals(last, home.vpContent.currentItem)
        assertTrue(home.tlTab.selectedTabPosition == last)

        // The tab's position is MESSAGE_TAB's index in getTabs; if the tab were missing the index
        // would be -1, getTabAt would return null, and the test would fail here.
        val dot = home.tlTab.getTabAt(home.getTabs().indexOf(MESSAGE_TAB))!!.customView!!.findViewById<View>(R.id.dot_view)
        assertEquals(View.GONE, dot.visibility)
        // A token from a separate sign-in for the friend, so the HTTP request is sent as the
        // friend.
        val token = Launcher.server.state.signIn(friend, "friend-device").token()
        val sent = Request.Builder().url(Launcher.server.httpUrl() + "im/session/send_msg").header("token", token)
            .post("""{"peerUid":$me,"message":"{\"type\":0,\"content\":\"hi\"}"}""".toRequestBody("application/json".toMediaType())).build()
        // A synchronous call; closing the response releases the connection.
        OkHttpClient().newCall(sent).execute().close()
        Launcher.waitFor { dot.visibility == View.VISIBLE }
        // The theme's dot style draws the dot: a background at a size, not a blank square.
        val drawn = dot.findViewById<TextView>(R.id.tv_dot)
        assertTrue(drawn.background != null)
        // The size is polled because it only becomes non-zero after a layout pass.
        Launcher.waitFor { drawn.width > 0 && drawn.height > 0 }
    }
}
