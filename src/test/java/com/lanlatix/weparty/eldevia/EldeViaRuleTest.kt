/*
 * Signs in, creates a room and sets it to mic-grab mode over the room HTTP API. It then enters the
 * room, taps the rule button of EldeViaRoomFragment and waits for a WebView in EldeViaRuleDialog.
 * It passes once that WebView's last loaded URL equals WebUrls.eldeViaRuleUrl.
 */
package com.lanlatix.weparty.eldevia

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.eldevia.help.EldeViaRuleDialog
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.migrab.EldeViaRoomFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import web.links.WebUrls

/** The mic-grab room's rule button shows and opens the rule page in a dialog. */
@RunWith(RobolectricTestRunner::class)
class EldeViaRuleTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first search that returns the view itself if it is a WebView, else the first match
     * among its children in order; a non-group view that is not a WebView gives null.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun ruleButtonOpensTheRulePage() {
        Launcher.signIn("mic-grab-rule-reader")
        val roomId = createRoom("Grab rules")
        // The mode is set on the server before entering, so that the entered room is a mic-grab
        // room with EldeViaRoomFragment.
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java)
                .setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(roomId, RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId, null))
        }
        val room = enterRoom(roomId, EldeViaRoomFragment::class.java)
        val rule = room.supportFragmentManager.findDeep(EldeViaRoomFragment::class.java)!!.requireView().findViewById<AppCompatImageView>(R.id.rule_btn)
        // A null drawable would mean the button has no picture.
        assertNotNull(rule.drawable)
        rule.performClick()
        var web: WebView? = null
        // The dialog and its view arrive asynchronously, so the search is repeated until a WebView
        // turns up; it is kept in web for the checks below.
        Launcher.waitFor { web = room.supportFragmentManager.findDeep(EldeViaRuleDialog::class.java)?.view?.webView(); web != null }
        // Loading also happens later, so the URL is only compared once one has been recorded.
        Launcher.waitFor { shadowOf(web).lastLoadedUrl != null }
        assertEquals(WebUrls.eldeViaRuleUrl, shadowOf(web).lastLoadedUrl)
    }
}
