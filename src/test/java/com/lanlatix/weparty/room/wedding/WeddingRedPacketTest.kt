package com.lanlatix.weparty.room.wedding

import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.jaldevik.wedding.WeddingRoomSeatsTemplate
import com.lanlatix.weparty.room.wedding.dialog.WeddingRedPacketResultDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.standin.CoupleHandlers
import server.standin.OssHandlers
import java.nio.ByteBuffer
import java.time.Duration

/**
 * A room in the wedding seat layout shows the wedding red packet with the coins in it (the
 * server's wedding info), and coins put into the red packet (CP_WEDDING_ADD_COINS_NOTIFY) show there.
 * Coins that reach a level start the packet's count-down (CP_WEDDING_UPGRADE_NOTIFY); when the packet
 * then opens (CP_WEDDING_REWARD_NOTIFY) its opening video (cp_wedding_red_packet.mp4) plays,
 * and at the video's end the result dialog shows what the user got.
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
        // the heart between the couple's seats shows its picture (the drawee's placeholder) with a size
        val heart = seats!!.requireView().findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_cp_love)
        waitFor { heart.hierarchy.hasPlaceholderImage() && heart.isShown && heart.width > 0 && heart.height > 0 }
        // the seats name their wedding roles ('Wedding identity groom', 'Wedding identity groomsmen')
        waitFor { Launcher.screenText(room).lines().containsAll(listOf("Groom", "Bride", "MC", "Groomsman", "Bridesmaid")) }

        CoupleHandlers.addWeddingCoins(Launcher.server, roomId, 1300)
        waitFor { value.text.toString() == "1500" }

        // the packet reached level 1 (CP_WEDDING_UPGRADE_NOTIFY): its count-down shows, and runs out after a minute
        val countdown = seats!!.requireView().findViewById<TextView>(R.id.tv_countdown)
        waitFor { countdown.isShown && !value.isShown }
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            value.isShown && !countdown.isShown
        }

        // then it opens; its one-second opening video is in the app's bucket
        OssHandlers.putObject(Launcher.server, OssHandlers.CDN_BUCKET, "big_img/cp/cp_wedding_red_packet.mp4", mp4(1000), "video/mp4")
        CoupleHandlers.putWeddingRedPacketReward(Launcher.server, 1, 1, listOf(CoupleHandlers.reward(0, 1, "Coins", "", 0, 88)))
        CoupleHandlers.openWeddingRedPacket(Launcher.server, roomId)
        // the video starts (the looper's clock held while it is fetched), and the result dialog follows its end,
        // not the effect view's 15 s limit
        Launcher.waitFor { ShadowLog.getLogsForTag("tag_effect_view_we").any { it.msg == "onPlayStart" } }
        val started = SystemClock.uptimeMillis()
        var result: WeddingRedPacketResultDialog? = null
        waitFor { result = room.supportFragmentManager.findDeep(WeddingRedPacketResultDialog::class.java); result?.dialog?.isShowing == true }
        assertTrue(SystemClock.uptimeMillis() - started < 15_000)
        // the owner, the packet's only grabber, is its first and got the level's coins
        val dialog = result!!.requireView()
        assertEquals("Congratulations", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("You won rewards from the Lv.1 wedding red packet", dialog.findViewById<TextView>(R.id.tv_tips).text.toString())
        assertEquals("wedding-room-owner", dialog.findViewById<TextView>(R.id.tv_name_top1).text.toString())
        val rewards = dialog.findViewById<RecyclerView>(R.id.rv_rewards)
        waitFor { rewards.childCount == 1 }
        // its heart and close mark show
        assertTrue(dialog.findViewById<ImageView>(R.id.iv_heart).let { it.isShown && it.drawable != null })
        val close = dialog.findViewById<ImageView>(R.id.iv_close)
        assertTrue(close.isShown && close.drawable != null)
        close.performClick()
        waitFor { !result!!.isAdded }
    }

    /** An MP4 file of [ms] milliseconds: its file type and its movie header (moov/mvhd, timescale 1000). */
    private fun mp4(ms: Int): ByteArray = ByteBuffer.allocate(136)
        .putInt(20).put("ftypisom".toByteArray()).putInt(0x200).put("isom".toByteArray())
        .putInt(116).put("moov".toByteArray())
        .putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms)
        .putInt(0x10000).putShort(0x100).array()

    /** Launcher.waitFor with the looper's clock moving, for work posted with a delay. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
