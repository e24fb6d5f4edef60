package com.lanlatix.weparty.room.wedding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.jaldevik.wedding.WeddingRoomSeatsTemplate
import com.lanlatix.weparty.room.wedding.floatview.WeddingRedPackHeadlineFloatView
import floatview.FloatView
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.standin.CoupleHandlers
import java.time.Duration

/**
 * When a wedding room's red packet reaches a level (CP_WEDDING_UPGRADE_NOTIFY), a user outside the
 * room sees its headline with the room owner's name, which slides away after a few seconds; going in
 * while the packet counts down, the user finds the count-down on the room's seats.
 */
@RunWith(RobolectricTestRunner::class)
class WeddingRedPacketHeadlineTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aGuestAtHomeSeesTheRedPacketsHeadline() {
        Launcher.signIn("wedding-host")
        val roomId = createRoom("Our wedding")
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java)
                .setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(roomId, 12, null))
        }
        val guest = Launcher.signIn("wedding-guest")
        Launcher.start()
        val home = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { home.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        Launcher.waitFor { Launcher.server.state.online(guest) }

        // while the headline is looked for, animation frames wait for the clock (by default they move it themselves,
        // and the headline would come and go within one idle); then they run as usual
        ShadowChoreographer.setPaused(true)
        CoupleHandlers.addWeddingCoins(Launcher.server, roomId, 1000)
        var headline: WeddingRedPackHeadlineFloatView? = null
        Launcher.waitFor {
            headline = WindowManagerProxy.windowModeManager.findFloatView(FloatView.TYPE_WEDDING_RED_PACKET_HEADLINE) as WeddingRedPackHeadlineFloatView?
            headline?.let { it.isShown && texts(it).contains("wedding-host") } == true
        }
        ShadowChoreographer.setPaused(false)
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            WindowManagerProxy.windowModeManager.findFloatView(FloatView.TYPE_WEDDING_RED_PACKET_HEADLINE) == null
        }

        // the guest goes in while the packet counts down: the room's seats show the seconds left (showRedPackageTime)
        val room = enterRoom(roomId)
        var seats: WeddingRoomSeatsTemplate? = null
        Launcher.waitFor { seats = room.supportFragmentManager.findDeep(WeddingRoomSeatsTemplate::class.java); seats?.view != null }
        val countdown = seats!!.requireView().findViewById<TextView>(R.id.tv_countdown)
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            countdown.isShown && countdown.text.toString().removeSuffix("s").toIntOrNull().let { it != null && it in 1..59 }
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
