/*
 * Gives the signed-in user SVIP level 3 on the server, with a level 3 config that turns on
 * privateChatTheme, then starts the home and waits until LevelModule holds level 3's info. Only
 * then does it open the 1:1 chat with the peer through the router. In the chat, the more menu
 * leads to the SVIP theme row, which opens the theme panel. Tapping a background tile sets the
 * chat's background and MessageLocalService.svipChatBgPath, and tapping the add tile starts
 * ImageSelectActivity for a result.
 */
package com.lanlatix.weparty.message

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.message.theme.SessionDetailThemePanelFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.LevelHandlers

/** M: an SVIP 3 user opens a 1:1 chat's more menu, picks the SVIP theme and chooses a background, which the chat shows; the add tile opens the picture picker. */
@RunWith(RobolectricTestRunner::class)
class ChatThemeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aChosenThemeBecomesTheChatBackground() {
        val peer = Launcher.signIn("chat-theme-peer")
        val me = Launcher.signIn("chat-theme-me")
        // The level is written straight into the server state's profile, so the app sees it only
        // after the sign-in below.
        Launcher.server.state.users[me]!!.profile["svipLevel"] = 3
        // Level 3's config must allow privateChatTheme for the menu's SVIP theme row to be checked
        // at all.
        LevelHandlers.putSvipConfig(Launcher.server, 3, mapOf("level" to 3, "privateChatTheme" to true))
        Launcher.signIn("chat-theme-me")
        // the home's start-up fetches the SVIP levels' configs
        Launcher.start()
        Launcher.follow()
        // The chat is opened only after level 3's info is loaded.
        Launcher.waitFor { com.lanlatix.weparty.module.level.LevelModule.getLevelInfo(3) != null }
        // Empties what nextStarted() still holds from the start-up before the chat is opened.
        while (Launcher.nextStarted() != null) continue
        Router.instance.createRequest(Launcher.app(), "/session_list").putExtra("extra_to_uid", peer).start()
        val chat = Launcher.follow() as SessionDetailActivity

        chat.findViewById<View>(R.id.more_iv).performClick()
        var menu: DialogFragment? = null
        // The menu is looked up by its tag on every pass, because the dialog fragment is added
        // after the click; the wait ends once its dialog is showing.
        Launcher.waitFor { menu = chat.supportFragmentManager.findFragmentByTag("IMSessionMoreDialog") as DialogFragment?; menu?.dialog?.isShowing == true }
        val row = menu!!.dialog!!.findViewById<View>(R.id.key_im_svip_theme)
        // A height above zero shows the row was laid out before it is clicked.
        assertEquals(true, row.height > 0)
        row.performClick()
        var panel: SessionDetailThemePanelFragment? = null
        Launcher.waitFor { panel = chat.supportFragmentManager.findFragmentByTag(SessionDetailThemePanelFragment.TAG) as SessionDetailThemePanelFragment?; panel?.view != null }
        val themes = panel!!.requireView().findViewById<RecyclerView>(R.id.rv_themes)
        // the add tile, the default background and the two SVIP backgrounds
        Launcher.waitFor { themes.childCount == 4 && themes.getChildAt(2).height > 0 }
        // By the order above, index 2 is the first SVIP background.
        themes.getChildAt(2).performClick()
        Launcher.waitFor { chat.findViewById<android.widget.ImageView>(R.id.iv_bg).drawable != null }
        assertEquals("svip_chat_default_bg_1", MessageLocalService.svipChatBgPath)

        // the add tile asks for a picture of the user's own
        themes.getChildAt(0).performClick()
        // The picker is started for a result on the chat, so it is read from the chat's
        // Robolectric shadow.
        assertEquals(ImageSelectActivity::class.java.name, shadowOf(chat).nextStartedActivityForResult.intent.component?.className)
    }
}
