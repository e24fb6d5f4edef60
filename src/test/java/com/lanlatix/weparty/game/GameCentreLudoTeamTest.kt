/*
 * Runs the room owner's game-centre flow end to end under Robolectric. It signs in, creates a
 * room, writes the Ludo version file, enters the room, opens the game centre from the bottom bar,
 * taps the team Ludo entry and confirms the create dialog. It then checks the room's game entry in
 * the server state and that the team seats template is shown. Fragments and dialogs attach after
 * the taps, so every lookup runs inside Launcher.waitFor. Each lookup keeps the found instance in
 * a var so that the next step acts on that same object.
 */
package com.lanlatix.weparty.game

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.game.download.GameDownloadPaths
import com.lanlatix.weparty.R
import com.lanlatix.weparty.ludo.dialog.LudoCreateDialog
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.game.RoomGameCenterPanelFragment
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoTeamMatchingSeatsTemplate
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.zalvovo.data.Game
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomGameHandlers

/**
 * The room owner opens the bottom bar's game centre and taps its team Ludo entry: the Ludo create
 * dialog opens for a team game, and its confirm sets a team game up (roomGame/init), whose team
 * matching seats the room then shows.
 */
@RunWith(RobolectricTestRunner::class)
class GameCentreLudoTeamTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, so Launcher.stop is always
     * called.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun teamLudoEntrySetsUpATeamGame() {
        // Sign-in comes first because createRoom and enterRoom act as whoever is signed in.
        Launcher.signIn("game-centre-owner")
        val roomId = createRoom("Game centre")
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        // The version file is written before entering, so it already exists when the room opens.
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        // The fragment is assigned inside the loop, and the wait ends only once it also offers the
        // game button.
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME) != null
        }
        // The wait above makes both non-null here.
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME)!!.performClick()
        // The title is read from the string resource, so the match follows the running locale.
        val team = room.getString(R.string.game_hub_ludo_team)
        var panel: RoomGameCenterPanelFragment? = null
        // The wait needs both the shown dialog and the team title, because the entries can appear
        // after the dialog does.
        Launcher.waitFor {
            panel = bottom!!.childFragmentManager.findDeep(RoomGameCenterPanelFragment::class.java)
            panel?.dialog?.isShowing == true && findText(panel!!.requireView(), team) != null
        }
        // the games' entrances read their names, not the strings' names
        for (name in listOf("Ludo", "Ludo Team", "UNO", "Ralsatra")) org.junit.Assert.assertNotNull(name, findText(panel!!.requireView(), name))
        // The entrance cell (the row holding the title) takes the tap.
        var cell: View = findText(panel!!.requireView(), team)!!
        // The tap goes to the nearest ancestor of the title that has a click listener, starting
        // with the title itself.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()

        var dialog: LudoCreateDialog? = null
        // The dialog is looked up in the room's fragment manager, not the panel's, and the wait
        // needs its view to exist before confirm is tapped.
        Launcher.waitFor { dialog = room.supportFragmentManager.findDeep(LudoCreateDialog::class.java); dialog?.view != null }
        dialog!!.requireView().findViewById<View>(com.lanlatix.weparty.gamehub.ludo.R.id.confirm_btn).performClick()

        // A lambda is used so that each call reads the room's current info map. The cast is
        // unchecked because the map's values are untyped.
        @Suppress("UNCHECKED_CAST")
        val game = { Launcher.server.state.rooms[roomId]!!.info[RoomGameHandlers.GAME] as Map<String, Any>? }
        Launcher.waitFor { game() != null }
        // Both sides go through Number.toLong, so the check holds whether the stored number is an
        // Int or a Long.
        assertEquals(Game.LUDO.type.toLong(), (game()!!["game"] as Number).toLong())
        assertEquals(LudoGameType.TEAM.type.toLong(), (game()!!["gameType"] as Number).toLong())
        Launcher.waitFor { room.supportFragmentManager.findDeep(LudoTeamMatchingSeatsTemplate::class.java)?.view?.isShown == true }
    }

    /**
     * The search is depth-first in child order, matches exact text only, and returns null when
     * nothing matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
