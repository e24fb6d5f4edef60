/*
 * Seeds one unread gift notice for the signed-in user through MessageHandlers, then walks the home
 * screen to the message tab and checks that the gift row's count reads 1, that tapping the row
 * opens GiftNoticeMessageActivity showing the sender, and that the count drops to 0 once that page
 * finishes. Each lookup waits for the one before it: HomeFragment's view, then its tabs, then
 * MessageListFragment's view, then the row's view holder.
 */
package com.lanlatix.weparty.message

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.message.model.CommonMessageItem
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.common.giftnotice.GiftNoticeMessageActivity
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.MESSAGE_TAB
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.MessageHandlers

/**
 * A gift notice the user has not read shows on the message tab's gift notice row, with its
 * number; the row opens the gift notices, and once they are read the row shows none unread.
 */
@RunWith(RobolectricTestRunner::class)
class GiftNoticeRowTest {
    /**
     * JUnit runs this after the test whether it passes or fails.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftNoticeRowOpensTheNotices() {
        val me = Launcher.signIn("gift-row-receiver")
        // The nickname in this sender JSON is the text the opened page is later awaited on.
        MessageHandlers.commonMessage(Launcher.server, me, 1, "Gift", """{"userId":4242,"shortId":777,"nickname":"Kind Gifter","goodNum":2}""", "")

        // If the start hands off to another activity, follow() returns that one; otherwise the
        // started activity is used.
        val main = (Launcher.start().let { Launcher.follow() ?: it }) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(HomeFragment::class.java)?.view != null }
        val home = main.supportFragmentManager.findDeep(HomeFragment::class.java)!!
        // Runs the window's pre-draw listeners by hand before the tab count is polled.
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        // Looks up the index from getTabs(), so the right tab is selected whatever order the tabs
        // are in.
        home.tlTab.getTabAt(home.getTabs().indexOf(MESSAGE_TAB))!!.select()
        Launcher.waitFor { main.supportFragmentManager.findDeep(MessageListFragment::class.java)?.view != null }
        val list = main.supportFragmentManager.findDeep(MessageListFragment::class.java)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_chat_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>
        // single() throws on zero or several CommonMessageItem rows, so every call also checks
        // there is exactly one gift row.
        fun row() = adapter.getCurrentItems().filterIsInstance<CommonMessageItem>().single()
        Launcher.waitFor { row().count == 1 }
        // The position is taken once, so the row must not move before it is clicked.
        val at = adapter.getCurrentItems().indexOf(row())
        // A view holder exists only after the RecyclerView has laid out that position.
        Launcher.waitFor { list.findViewHolderForAdapterPosition(at) != null }
        assertTrue(Launcher.screenText(main).contains("You have new gift notices"))
        // Empties the queue of started activities, so the follow() after the click returns the
        // page the row opens and not an earlier one.
        while (Launcher.nextStarted() != null) continue
        val item = list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.layout_chat_item)
        assertTrue(item.width > 0 && item.height > 0)
        item.performClick()
        val page = Launcher.follow() ?: error("the row opened nothing")
        assertTrue("$page", page is GiftNoticeMessageActivity)
        Launcher.waitFor { Launcher.screenText(page).contains("Kind Gifter") }
        // Finishing the page and then idling lets the finish run before the row's count is polled
        // again.
        page.finish()
        Launcher.idle()
        // back on the tab, the notice counts as read
        Launcher.waitFor { row().count == 0 }
    }
}
