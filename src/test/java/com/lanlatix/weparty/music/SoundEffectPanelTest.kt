/*
 * Sets up a room whose level allows sound effects, then enters it as the owner. From there it
 * opens the play centre, then the sound effect panel, checks each effect's label and plays one.
 * Each step waits on a condition before the next one acts, because the fragment or dialog it needs
 * is added asynchronously. findDeep searches nested fragment managers, and findText searches the
 * view tree for a label.
 */
package com.lanlatix.weparty.music

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.music.dialog.SoundEffectPanelDialog
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.playcenter.CalneNorPanelFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomLevelHandlers

/**
 * The owner of a room whose level grants sound effects opens the play centre's sound effect entry
 * (/music/sound_effect): the panel shows its four effects, each a cell with its word, and tapping
 * one plays it and closes the panel.
 */
@RunWith(RobolectricTestRunner::class)
class SoundEffectPanelTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerPlaysAnEffectFromThePlayCentre() {
        Launcher.signIn("sound-effect-owner")
        val roomId = createRoom("Applause room")
        RoomLevelHandlers.putLevelConfig(Launcher.server, 2, 1, mapOf("labelLevel" to 1))
        // Only level 2's config carries roomSoundEffect, so the entry depends on the room reaching
        // that level.
        RoomLevelHandlers.putLevelConfig(Launcher.server, 2, 2, mapOf("labelLevel" to 2, "roomSoundEffect" to true))
        // level 2 (its config, room config 77, grants the sound effects)
        RoomLevelHandlers.putRoomScore(Launcher.server, roomId, 100)
        // The configs and the score are put in place before entering, so they are ready when the
        // room loads.
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            // The wait covers both the fragment and its play centre button, since the button can
            // appear after the fragment.
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER)!!.performClick()
        // The entry is found by its resource text rather than by an id.
        val entry = room.getString(com.lanlatix.weparty.R.string.room_sound_effect)
        var panel: CalneNorPanelFragment? = null
        Launcher.waitFor {
            panel = bottom!!.childFragmentManager.findDeep(CalneNorPanelFragment::class.java)
            // The panel is sought in the bottom fragment's child manager. It must be showing and
            // must already contain the entry's label.
            panel?.dialog?.isShowing == true && findText(panel!!.requireView(), entry) != null
        }
        var cell: View = findText(panel!!.requireView(), entry)!!
        // The matched label may not take taps itself, so the loop climbs its parents until it
        // reaches the cell that has a click listener.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()

        var effects: SoundEffectPanelDialog? = null
        // The effects dialog is looked up from the activity's manager, not from the panel's.
        Launcher.waitFor { effects = room.supportFragmentManager.findDeep(SoundEffectPanelDialog::class.java); effects?.dialog?.isShowing == true }
        // each effect's cell shows its word
        val view = effects!!.requireView()
        // The order of the ids fixes the order of the words compared below.
        val words = listOf(R.id.ll_applause, R.id.ll_awkward, R.id.ll_laughter, R.id.ll_victory).map {
            // Each cell's first child is taken as its label.
            val word = (view.findViewById<ViewGroup>(it).getChildAt(0) as TextView)
            // The label must be shown and laid out, not merely present.
            assertTrue(word.isShown && word.width > 0)
            word.text.toString()
        }
        assertEquals(listOf("Applause", "Awkward", "Laughter", "Victory"), words)
        view.findViewById<View>(R.id.ll_applause).performClick()
        // The condition also holds once the dialog is gone entirely, not only when it is hidden.
        Launcher.waitFor { effects!!.dialog?.isShowing != true }
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        // The search is depth-first and returns the first exact text match in child order, or null
        // if there is none.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
