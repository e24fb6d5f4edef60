package com.lanlatix.weparty.room.migrab

import android.os.Looper
import android.view.View
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.jaldevik.eldevia.EldeViaJaldeVikFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A user enters a room in the mic-grab mode; the room screen opens the mic-grab room page
 * with its seats, chat panel and bottom bar, each laid out on the page.
 */
@RunWith(RobolectricTestRunner::class)
class MicGrabRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aMicGrabRoomOpensWithItsSeatsChatAndBottomBar() {
        Launcher.signIn("mic-grab-owner")
        val roomId = createRoom("Sing along")
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java)
                .setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(roomId, RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId, null))
        }
        Launcher.signIn("mic-grab-singer")
        val page = enterRoom(roomId, EldeViaRoomFragment::class.java)
            .supportFragmentManager.findFragmentById(R.id.fl_room) as EldeViaRoomFragment
        val children = page.childFragmentManager
        waitFor {
            children.findFragmentById(R.id.mic_seat_fragment) is EldeViaJaldeVikFragment &&
                children.findFragmentById(R.id.chat_message_fragment) is ChatMessageFragment &&
                children.findFragmentById(R.id.bottom_operate_fragment) is EldeViaBottomOperateFragment &&
                listOf(R.id.mic_seat_fragment, R.id.chat_message_fragment, R.id.bottom_operate_fragment)
                    .all { shown(page.requireView().findViewById(it)) }
        }
        // its empty seats say so ('Mic grab seat empty name')
        waitFor { Launcher.screenText(page.requireActivity()).lines().contains("Empty seat") }
        // the exit button, the online members' mark and the room's background show their pictures
        for (id in listOf(R.id.exit_btn, R.id.iv_online, R.id.room_bg))
            org.junit.Assert.assertTrue(page.requireView().findViewById<android.widget.ImageView>(id).let { shown(it) && it.drawable != null })
        // the exit button asks in words ('Mic grab exit game tips')
        page.requireView().findViewById<View>(R.id.exit_btn).performClick()
        fun words(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString()) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { words(g.getChildAt(it)) } } ?: emptyList()
        waitFor { children.fragments.any { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let(::words)?.contains("Leave the mic grab game?") == true } }
    }

    private fun shown(view: View) = view.isShown && view.width > 0 && view.height > 0

    /** Launcher.waitFor with the looper's clock moving, for work posted with a delay. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
