package com.lanlatix.weparty.room

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.backpack.BackpackActivity
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.jaldevik.globalbroadcast.RoomGlobalBroadcastFragment
import com.lanlatix.weparty.room.playcenter.CalneNorPanelFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In a room, the bottom bar's play-centre item opens the play-centre panel with the party
 * entrances; tapping the backpack entrance closes the panel and opens the backpack.
 */
@RunWith(RobolectricTestRunner::class)
class PlayCenterPanelTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun backpackEntranceOpensTheBackpack() {
        Launcher.signIn("play-centre-owner")
        val roomId = createRoom("Play centre")
        Launcher.signIn("play-centre-visitor")
        // The home's start-up (MainStartUpFragment) starts the room module's managers, as for a
        // user who opens a room from the home.
        Launcher.start()
        val main = Launcher.follow() as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER)!!.performClick()
        val backpack = room.getString(R.string.room_backpack)
        var panel: CalneNorPanelFragment? = null
        Launcher.waitFor {
            panel = bottom!!.childFragmentManager.findDeep(CalneNorPanelFragment::class.java)
            panel?.dialog?.isShowing == true && texts(panel!!.requireView()).contains(backpack)
        }
        // the games' entrances read their names
        assertTrue(texts(panel!!.requireView()).containsAll(listOf("Red packet", "Lucky number", "PK", "Mic PK", "Betting PK")))
        // the entrance cell (the row holding the title) takes the tap
        var cell: View = findText(panel!!.requireView(), backpack)!!
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()

        var opened: Intent? = null
        Launcher.waitFor {
            while (opened == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == BackpackActivity::class.java.name) opened = next
            }
            opened != null && bottom!!.childFragmentManager.findDeep(CalneNorPanelFragment::class.java) == null
        }
        Launcher.start(opened!!)

        // The broadcast entry opens the global broadcast switches under their title (the switches
        // were never loaded, so the panel stayed empty and wordless).
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER)!!.performClick()
        val broadcast = room.getString(R.string.room_global_broadcast)
        Launcher.waitFor {
            panel = bottom!!.childFragmentManager.findDeep(CalneNorPanelFragment::class.java)
            panel?.dialog?.isShowing == true && findText(panel!!.requireView(), broadcast) != null
        }
        cell = findText(panel!!.requireView(), broadcast)!!
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
        val switches = listOf(room.getString(R.string.room_global_broadcast_setting), room.getString(R.string.room_send_gift_global_broadcast))
        Launcher.waitFor { room.supportFragmentManager.findDeep(RoomGlobalBroadcastFragment::class.java)?.view?.let { texts(it).containsAll(switches) } == true }
        // in words ('Global broadcast setting', 'Send gift global broadcast')
        assertEquals(listOf("Broadcast settings", "Gift broadcasts"), switches)
        // each switch's row shows its title at the start and its switch at the end
        val row = findText(room.supportFragmentManager.findDeep(RoomGlobalBroadcastFragment::class.java)!!.requireView(), switches[0])!!.parent as View
        val title = row.findViewById<View>(R.id.tv_title)
        val switch = row.findViewById<View>(R.id.choice_switch)
        assertTrue(title.width > 0 && switch.width > 0 && switch.height > 0 && switch.left >= title.right)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
