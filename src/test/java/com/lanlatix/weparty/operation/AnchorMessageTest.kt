package com.lanlatix.weparty.operation

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.webview.WebViewActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import server.standin.ConfigHandlers
import web.links.WebUrls

/**
 * A message the server holds for the anchor (config/getAnchorMessage; here the super gift energy
 * box) shows on the home screen; its button opens the family level page and replies that it was
 * read (config/replyAnchorMessage), so the server drops it. In a room, the high-potential conversion
 * reward push (HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY) shows its reward.
 */
@RunWith(RobolectricTestRunner::class)
class AnchorMessageTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun FragmentActivity.dialogs(): List<CommonDialog> {
        val found = mutableListOf<CommonDialog>()
        fun walk(fm: androidx.fragment.app.FragmentManager) {
            for (f in fm.fragments) {
                if (f is CommonDialog) found += f
                if (f.isAdded) walk(f.childFragmentManager)
            }
        }
        walk(supportFragmentManager)
        return found
    }

    @Test
    fun energyBoxMessageShowsAndIsRepliedTo() {
        val uid = Launcher.signIn("anchor-message-user")
        ConfigHandlers.putAnchorMessage(Launcher.server, uid, mapOf("id" to 31L, "type" to 1, "content" to ""))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val title = main.getString(R.string.room_super_gift)
        var box: CommonDialog? = null
        Launcher.waitFor {
            box = main.dialogs().firstOrNull { d -> d.dialog?.isShowing == true && textOf(d).contains(title) }
            box != null
        }
        while (Launcher.nextStarted() != null) Unit
        Launcher.tapText(box!!.dialog!!.window!!.decorView, main.getString(R.string.common_go))

        Launcher.waitFor { ConfigHandlers.anchorMessages(Launcher.server, uid).isEmpty() }
        var page: android.content.Intent? = null
        Launcher.waitFor {
            while (page == null) page = (Launcher.nextStarted() ?: break).takeIf { it.component?.className == WebViewActivity::class.java.name }
            page != null
        }
        assertTrue(page!!.getStringExtra("extra_url") == WebUrls.familyLevelUrl)

        // In a room, the server's high-potential conversion reward push slides its reward across;
        // frames held, so its 3.6 s slide in, hold and slide out stays on the screen.
        val room = enterRoom(createRoom("Reward hall"))
        ShadowChoreographer.setPaused(true)
        Launcher.waitFor { Launcher.server.push(uid, "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY", mapOf("name" to "Coins", "amount" to 300)) }
        Launcher.waitFor { Launcher.screenText(room).contains("Coins") }
        assertTrue(Launcher.screenText(room).contains("300"))
    }

    private fun textOf(dialog: CommonDialog): String {
        val texts = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.dialog!!.window!!.decorView)
        return texts.joinToString("\n")
    }
}
