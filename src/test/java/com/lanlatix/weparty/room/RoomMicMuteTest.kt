package com.lanlatix.weparty.room

import android.Manifest
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.widget.OperateBox
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.service.KeepForegroundService
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A visitor sitting on a seat turns their own mic off with the bottom bar's mic item; the room
 * is told (mic/reportUserMicStatus), and the visitor's seat shows the mic as muted by its user.
 * The bottom bar's speaker item shows the room's sound on from the entry, and off once tapped.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMicMuteTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun seatedVisitorMutesTheirMic() {
        Launcher.signIn("mic-mute-owner")
        val roomId = createRoom("Hush")
        val visitor = Launcher.signIn("mic-mute-visitor")
        val server = Launcher.server.state.rooms[roomId]!!
        server.seats.first { it["index"] == 2 }["micUid"] = visitor
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val stoppedServices = { generateSequence { shadowOf(Launcher.app()).nextStoppedService }.toList() }
        stoppedServices()
        val room = enterRoom(roomId)
        Launcher.waitFor { seats(room.window.decorView).any { it.isShown && it.jaldeVikInfo?.micUid == visitor } }

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_MIC)?.isShown == true
        }
        // a seated user's fuller bar has the compact input icon, with its picture (the layout named none)
        Launcher.waitFor { bottom!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_input_box).let { it.isShown && it.drawable != null } }
        val speaker = bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_SPEAKER) as OperateBox.ItemView
        val speakerIcon = { shadowOf(speaker.iconView!!.drawable).createdFromResId }
        assertEquals(R.drawable.room_operate_speaker_opened_white_36_ic, speakerIcon())
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_MIC)!!.performClick()

        val seat = server.seats.first { it["index"] == 2 }
        Launcher.waitFor { seat["userMute"] == true }
        Launcher.waitFor { seats(room.window.decorView).first { it.jaldeVikInfo?.micUid == visitor }.jaldeVikInfo!!.userMute }

        speaker.performClick()
        Launcher.waitFor { speakerIcon() == R.drawable.room_operate_speaker_closed_white_36_ic }
        // the granted mic keeps the room's keep-alive service running
        assertTrue(stoppedServices().none { it.component?.className == KeepForegroundService::class.java.name })
    }
}
