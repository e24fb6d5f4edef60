package com.lanlatix.weparty.room.wedding

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.jaldevik.wedding.WeddingRoomSeatsTemplate
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.CoupleHandlers
import java.time.Duration

/**
 * G18: a room in the wedding seat layout shows the wedding red packet with the coins in it (the
 * server's wedding info), and coins put into the red packet (CP_WEDDING_ADD_COINS_NOTIFY) show there.
 */
@RunWith(RobolectricTestRunner::class)
class WeddingRedPacketTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun theWeddingRoomShowsItsRedPacketFilling() {
        Launcher.signIn("wedding-room-owner")
        val roomId = createRoom("Our wedding")
        CoupleHandlers.addWeddingCoins(Launcher.server, roomId, 200)
        Launcher.await {
            App.instance.networkService.create(RoomHttpApi::class.java)
                .setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(roomId, 12, null))
        }
        // the home screen's start-up (its room managers) runs before the room is entered, as it does for a user
        Launcher.start()
        val home = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        waitFor { home.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }
        val room = enterRoom(roomId)

        var seats: WeddingRoomSeatsTemplate? = null
        waitFor { seats = room.supportFragmentManager.findDeep(WeddingRoomSeatsTemplate::class.java); seats?.view != null }
        val value = seats!!.requireView().findViewById<TextView>(R.id.tv_red_packet_value)
        waitFor { value.isShown && value.text.toString() == "200" }

        CoupleHandlers.addWeddingCoins(Launcher.server, roomId, 1300)
        waitFor { value.text.toString() == "1500" }
    }

    /** Launcher.waitFor with the looper's clock moving, for work posted with a delay. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
