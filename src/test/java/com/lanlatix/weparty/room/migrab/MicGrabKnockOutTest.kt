package com.lanlatix.weparty.room.migrab

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.MicGrabHandlers
import java.time.Duration

/**
 * The timed rounds of a mic-grab game where a player has one health. The lead sings the first
 * song and nobody grabs it; the owner grabs the second but lets the singing time run out, so the
 * judgement knocks the owner out and the results rank the owner after the other player.
 */
@RunWith(RobolectricTestRunner::class)
class MicGrabKnockOutTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aRoundNobodyGrabsThenAFailedSingerIsKnockedOut() {
        val rival = Launcher.signIn("mic-grab-rival")
        val me = Launcher.signIn("mic-grab-starter")
        val roomId = createRoom("Grab or out")
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java)
                .setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(roomId, RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId, null))
        }
        MicGrabHandlers.putSong(Launcher.server, mapOf("songId" to 1L, "songName" to "Lead Song", "author" to "Band",
            "lyric" to listOf("one", "two"), "partOneDuration" to 2))
        MicGrabHandlers.putSong(Launcher.server, mapOf("songId" to 2L, "songName" to "Grab Song", "author" to "Band",
            "lyric" to listOf("three", "four")))
        MicGrabHandlers.setHealth(Launcher.server, 1)
        MicGrabHandlers.useTestClock(Launcher.server)
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = enterRoom(roomId, EldeViaRoomFragment::class.java)
        MicGrabHandlers.putReadyPlayer(Launcher.server, roomId, rival)

        val panel = { room.supportFragmentManager.findDeep(EldeViaFragment::class.java)?.view }
        val op = { panel()?.findViewById<TextView>(R.id.btn_op) }
        tapWhen(op) { it.isShown && it.width > 0 && it.isEnabled && it.text == room.getString(R.string.mic_grab_sit_and_prepare) }
        tapWhen(op) { it.isShown && it.isEnabled && it.text == room.getString(R.string.mic_grab_start_game) }

        // round 1: the lead sings the first song, then the grab window ends with no grab
        waitFor { panel()?.findViewById<TextView>(R.id.tv_name)?.let { it.isShown && it.text == "Lead Song" } == true }
        val result = { panel()?.findViewById<TextView>(R.id.tv_result) }
        waitFor { result()?.let { it.isShown && it.text == room.getString(R.string.mic_grab_result_no_body_grab) } == true }
        assertEquals("Nobody grabbed the mic", result()!!.text.toString())

        // round 2: the owner grabs, never finishes, and is judged out
        val grab = { room.findViewById<View>(R.id.btn_mic_grab) }
        val grabText = room.getString(R.string.room_mic_grab_button_grab)
        tapWhen(grab) { it.isShown && it.isClickable && grabText in Launcher.screenText(room) }
        waitFor { result()?.let { it.isShown && it.text == room.getString(R.string.mic_grab_evaluate_out) } == true }
        assertEquals("Knocked out", result()!!.text.toString())

        var results: EldeViaResultFullScreenDialog? = null
        waitFor {
            results = room.supportFragmentManager.findDeep(EldeViaResultFullScreenDialog::class.java)
            results?.view?.isShown == true
        }
        assertEquals(listOf(rival, me), results!!.resultList!!.map { it.playerId })
        assertEquals(1, results!!.resultList!!.last().grabSuccessNum)
        // the results count down to their close in words ('Mic grab result dialog count down 5')
        org.junit.Assert.assertTrue(results!!.requireView().findViewById<TextView>(R.id.tv_count_down).text.startsWith("Closes in "))
        // the results' top background and title have their pictures
        for (id in listOf(R.id.iv_top_bg, R.id.iv_title))
            assertNotNull(results!!.requireView().findViewById<ImageView>(id).drawable)
        // the room goes to the background (its state saved) before the countdown ends: the results still close when it runs out
        // (the countdown reads the wall clock, so the looper's clock is kept from running ahead of it)
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(room, Bundle())
        waitFor { Thread.sleep(100); results!!.dialog?.isShowing != true }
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
