/*
 * Signs in an owner who creates a room, then a visitor who enters it. The visitor opens the
 * play-centre panel from the bottom bar and taps its super gift entrance. The test follows the
 * started intent to the web activity, launches it, and checks that its WebView loaded the super
 * gift URL. Each wait polls the UI or the launcher's queue of started intents, because the panel,
 * the intent and the page load all arrive asynchronously.
 */
package com.lanlatix.weparty.room

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.playcenter.CalneNorPanelFragment
import com.lanlatix.weparty.webview.WebViewActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import web.links.WebUrls

/**
 * In a room, the play centre's super gift entrance opens the full-screen web page (/web/full_screen)
 * on the super gift page.
 */
@RunWith(RobolectricTestRunner::class)
class PlayCenterSuperGiftTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun superGiftEntranceOpensTheSuperGiftPage() {
        Launcher.signIn("super-gift-owner")
        val roomId = createRoom("Super gifts")
        Launcher.signIn("super-gift-visitor")
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        // Waits until the bottom bar fragment is attached and offers the play-centre item.
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER)!!.performClick()
        val superGift = room.getString(R.string.room_super_gift)
        var panel: CalneNorPanelFragment? = null
        // The panel is looked up under the bottom bar's child fragments. The wait ends only when
        // its dialog shows and the super gift label is present.
        Launcher.waitFor {
            panel = bottom!!.childFragmentManager.findDeep(CalneNorPanelFragment::class.java)
            panel?.dialog?.isShowing == true && findText(panel!!.requireView(), superGift) != null
        }
        // the entrance cell (the row holding the title) takes the tap
        var cell: View = findText(panel!!.requireView(), superGift)!!
        // Climbs from the label's TextView to the nearest ancestor that has a click listener,
        // which is the cell that handles the tap.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()

        var opened: Intent? = null
        // Drains started intents and skips any that are not for WebViewActivity. An empty queue
        // breaks out, so waitFor polls again later.
        Launcher.waitFor {
            while (opened == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == WebViewActivity::class.java.name) opened = next
            }
            opened != null
        }
        // Launches the activity from the captured intent, so its view tree and WebView are built.
        val page = Launcher.start(opened!!)
        var web: WebView? = null
        // Waits for a WebView to exist and for Robolectric's shadow to record a loaded URL.
        Launcher.waitFor { web = webView(page.window.decorView); web != null && shadowOf(web).lastLoadedUrl != null }
        assertEquals(WebUrls.superGiftUrl, shadowOf(web).lastLoadedUrl)
    }

    /**
     * Depth-first search that returns the first WebView, or null if the tree holds none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /**
     * Returns the first TextView whose text equals the label exactly; non-text leaves give null.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
