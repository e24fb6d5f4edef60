package com.lanlatix.weparty.room.migrab

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.eldevia.EldeViaFragment
import com.lanlatix.weparty.eldevia.result.EldeViaResultFullScreenDialog
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.MicGrabHandlers
import java.time.Duration

/**
 * A mic-grab round. The room's owner sits down and gets ready beside another ready player,
 * starts the game (the album shows with its title; the lead singer's, judging and health lines have
 * theirs), grabs the mic, sings and finishes; the results show the owner's grab and song.
 */
@RunWith(RobolectricTestRunner::class)
class MicGrabRoundTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerGrabsSingsAndSeesTheResults() {
        val rival = Launcher.signIn("mic-grab-rival")
        val me = Launcher.signIn("mic-grab-starter")
        val roomId = createRoom("Grab the mic")
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java)
                .setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(roomId, RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId, null))
        }
        MicGrabHandlers.putSong(Launcher.server, mapOf("songId" to 3L, "songName" to "Sun Song", "author" to "Band",
            "lyric" to listOf("one", "two", "three", "four")))
        MicGrabHandlers.useTestClock(Launcher.server)
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = enterRoom(roomId, EldeViaRoomFragment::class.java)
        MicGrabHandlers.putReadyPlayer(Launcher.server, roomId, rival)

        // the game panel: sit down and get ready, then start once two players are ready
        val panel = { room.supportFragmentManager.findDeep(EldeViaFragment::class.java)?.view }
        val op = { panel()?.findViewById<TextView>(R.id.btn_op) }
        tapWhen(op) { it.isShown && it.width > 0 && it.isEnabled && it.text == room.getString(R.string.mic_grab_sit_and_prepare) }
        tapWhen(op) { it.isShown && it.isEnabled && it.text == room.getString(R.string.mic_grab_start_game) }
        // the round's song album, then the lead singer's line
        waitFor { panel()?.findViewById<TextView>(R.id.tv_album)?.let { it.isShown && it.text == room.getString(R.string.mic_grab_album_title) } == true }
        for ((id, text) in listOf(R.id.tv_leader_sing_desc to R.string.mic_grab_leader_singing, R.id.tv_evaluating to R.string.mic_grab_evaluating,
                R.id.tv_healthy_desc to R.string.mic_grab_healthy)) assertEquals(room.getString(text), panel()!!.findViewById<TextView>(id).text.toString())
        // in words ('Mic grab album title', 'Mic grab leader singing')
        assertEquals(listOf("Album", "Lead singer", "Judging…", "Health"), listOf(R.id.tv_album, R.id.tv_leader_sing_desc, R.id.tv_evaluating,
            R.id.tv_healthy_desc).map { panel()!!.findViewById<TextView>(it).text.toString() })

        // the room's button grabs the mic, then finishes the song
        val grab = { room.findViewById<View>(R.id.btn_mic_grab) }
        val grabText = room.getString(R.string.room_mic_grab_button_grab)
        val finishText = room.getString(R.string.room_mic_grab_button_finish)
        assertEquals(listOf("Grab", "Finish"), listOf(grabText, finishText))
        tapWhen(grab) { it.isShown && it.isClickable && grabText in Launcher.screenText(room) }
        tapWhen(grab) { it.isShown && it.isClickable && finishText in Launcher.screenText(room) }

        // the panel shows the judgement, then the game's results open
        val judged = room.getString(R.string.mic_grab_evaluate_success)
        waitFor { panel()?.findViewById<TextView>(R.id.tv_result)?.let { it.isShown && it.width > 0 && it.text == judged } == true }
        assertEquals("Well sung!", judged)

        var results: EldeViaResultFullScreenDialog? = null
        waitFor {
            results = room.supportFragmentManager.findDeep(EldeViaResultFullScreenDialog::class.java)
            results?.view?.isShown == true
        }
        val mine = results!!.resultList!!.first { it.playerId == me }
        assertEquals(1, mine.rank)
        assertEquals(1, mine.grabSuccessNum)
    }

    /** Waits until the view is there and [ready], then taps it. */
    private fun <V : View> tapWhen(view: () -> V?, ready: (V) -> Boolean) {
        waitFor { view()?.let(ready) == true }
        view()!!.performClick()
    }

    /** Launcher.waitFor with the looper's clock and the game's phases moving together, for work posted with a delay. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        MicGrabHandlers.advance(Launcher.server, 100)
        condition()
    }
}
